/*
 * Carries one identity string as an event payload; the string can be replaced through the setter
 * or the public field.
 */
package com.example.ygwy.event;

public class EventIdentity {

    public String mIsIdentity;

    public EventIdentity(String isIdentity) {
        mIsIdentity = isIdentity;
    }

    public String getIsIdentity() {
        return mIsIdentity;
    }

    public void setIsIdentity(String isIdentity) {
        mIsIdentity = isIdentity;
    }
}
