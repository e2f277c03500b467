/*
 * Feeds a ViewPager from a list of fragments supplied by the caller. getItem returns the fragment
 * at a position and getCount returns the list size. The instantiate, destroy and view-matching
 * overrides only delegate to FragmentPagerAdapter.
 */
package com.example.ygwy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mDatas = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // Keeps the caller's list itself rather than a copy, replacing the empty default, so items
        // added to it later change what getCount reports.
        mDatas = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if position falls outside the list.
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object );
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, object);
    }
}
