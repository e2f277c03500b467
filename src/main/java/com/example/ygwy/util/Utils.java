package com.example.ygwy.util;

import android.content.Context;
import android.content.Intent;

import com.example.ygwy.activity.LoginActivity;

/**
 * Small helpers shared by several screens.
 */
public class Utils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("1\\d{10}");
    }

    /**
     * Opens the login page for a user who is not logged in. No isExit extra is passed, so a login
     * that needs no further setup step just closes the login page and the caller is shown again
     * (a missing identity, bank card or pay password opens that screen instead). No result is sent
     * back: the login posts EventMineInformation, which TaskDetailActivity and PersonalFragment
     * listen for.
     */
    public static void jumpLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
