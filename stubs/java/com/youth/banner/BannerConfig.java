// Stand-in for the Banner 1.4.x library (not served by any registry): only the members this app calls.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Banner style: a row of dots, one per image, the current one opaque. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred along the bottom edge. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
