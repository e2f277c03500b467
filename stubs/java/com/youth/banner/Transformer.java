// Stand-in for the Banner 1.4.x library (not served by any registry): only the members this app calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
