package com.example.ygwy.util;

import android.app.Activity;
import android.content.Intent;

import com.example.ygwy.activity.BaseActivity;
import com.example.ygwy.activity.LoginActivity;
import com.example.ygwy.event.EventExit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks server answers for an expired login and logs the user out. Every request's onNext passes
 * its answer to loginFaild and calls logout when it returns true.
 */
public class LoginOutUtils {

    /**
     * The code the server sends when the login is no longer valid, e.g.
     * {"code":401,"msg":"登录已失效，请重新登录"}.
     */
    private static final int CODE_LOGIN_INVALID = 401;

    private static LoginOutUtils sInstance;

    private LoginOutUtils() {
    }

    public static synchronized LoginOutUtils getInstense() {
        if (sInstance == null) {
            sInstance = new LoginOutUtils();
        }
        return sInstance;
    }

    /**
     * True when the answer's code says the login has expired; an answer that is not a JSON object
     * counts as not failed.
     */
    public boolean loginFaild(String json) {
        try {
            return new JSONObject(json).optInt("code") == CODE_LOGIN_INVALID;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Does what the logout confirm in SettingActivity does: clears the preferences, posts
     * EventExit, closes every BaseActivity by broadcast and opens the login page with isExit "1",
     * so a new login goes on to MainActivity.
     */
    public void logout(Activity activity) {
        SPUtils.clear(activity);
        EventBus.getDefault().post(new EventExit());
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("isExit", "1");
        activity.sendBroadcast(new Intent(BaseActivity.ACTION_FINISH_ACTIVITY));
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
