package com.example.ygwy.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Handles the answer to a runtime permission request.
 */
public class PermissionUtils {

    /**
     * Tells the user when storage access was refused.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(activity, "未获得存储权限");
            }
        }
    }
}
