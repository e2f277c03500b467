package com.example.ygwy.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts between dp, px and sp.
 */
public class DisplayUtils {

    /**
     * Uses the system display metrics, so no context is needed.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The result goes to TextView.setTextSize, which takes sp.
     */
    public static float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }
}
