/*
 * Page transform that shrinks and fades pager pages as they leave the centre. Scale falls from 1
 * at position 0 to a floor of 0.85, alpha follows scale linearly from 0.5 up to 1, and each page
 * is shifted sideways toward the centre by its shrink margin.
 */
package com.example.ygwy.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleGalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f, MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 && position > 1) {
            return;
        }
        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();

        // Position 0 gives scale 1 and position 0.1 gives 0.9. Position 0.5 would give 0.5, but it
        // is clamped to 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        page.setPivotY(0.5f*pageHeight);
        page.setPivotX(0.5f*pageWidth);
        if(position<0){
            page.setTranslationX(horzMargin - vertMargin / 2);
        }else{
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Maps scale 0.85..1 onto alpha 0.5..1. Scale 0.9 gives (0.05/0.15)*0.5+0.5, about 0.67.
        float alpha = (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)+MIN_ALPHA;
        page.setAlpha(alpha);
    }
}
