package com.example.ygwy.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager for the home gallery that turns to the next page by itself every few seconds, with
 * an adjustable page-turn speed.
 */
public class GalleryViewPager extends ViewPager {

    /**
     * Time between two automatic page turns, in milliseconds.
     */
    private int mDuration = 4000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps back to the first page after the last one.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            mHandler.postDelayed(this, mDuration);
        }
    };

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Starting again restarts the wait, so repeated calls still turn one page per interval.
     */
    public void startAutoCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
        mHandler.postDelayed(mCycleRunnable, mDuration);
    }

    /**
     * Makes a page turn take duration milliseconds by replacing ViewPager's private scroller. A
     * null interpolator gives the Scroller's default one.
     */
    public void setSliderTransformDuration(final int duration, Interpolator interpolator) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle with the page, so the handler does not outlive it.
        mHandler.removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }
}
