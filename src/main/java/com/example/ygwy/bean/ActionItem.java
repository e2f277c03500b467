/*
 * Pairs a title with an int resource id for one entry; the one-argument constructor leaves the id
 * at its default 0.
 */
package com.example.ygwy.bean;

/**
 * item项的实体类
 */
public class ActionItem {

    public CharSequence mTitle;
    public int mResourcesId;

    public ActionItem(CharSequence title, int resourceId) {
        mResourcesId = resourceId;
        mTitle = title;
    }

    public ActionItem(CharSequence title) {
        mTitle  = title;
    }

}
