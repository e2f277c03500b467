/*
 * Pager adapter that shows a gallery as an endless strip. It reports Integer.MAX_VALUE pages,
 * folds each pager position onto a subclass item through getGallerySize and getItemView, and adds
 * that view to the container or removes it from there.
 */
package com.example.ygwy.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class GalleryAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getGallerySize must not return 0, or the modulo throws. The indexes passed on run from 1
        // to size, not from 0: with size 3, position 3 gives 0, which becomes 3, and position 4
        // gives 1.
        int realPosition = position%getGallerySize();
        if (realPosition<=0){
            realPosition += getGallerySize();
        }
        View view = getItemView(realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public abstract int getGallerySize();

    public abstract View getItemView(int realPosition);
}
