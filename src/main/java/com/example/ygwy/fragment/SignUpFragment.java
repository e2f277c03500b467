/*
 * Shows five swipeable tabs. Each tab is a BaseSignUpFragment that receives its status through a
 * "type" argument, and the tabs sit in a ViewPager with a MagicIndicator title strip above.
 * onCreateView binds the views, then builds the pages, the pager adapter and the indicator in that
 * order, because the adapter needs the page list and the indicator links to the pager last. Pager
 * scroll and selection events are passed to the indicator, and tapping a title moves the pager to
 * that tab.
 */
package com.example.ygwy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ygwy.R;
import com.example.ygwy.adapter.FragmentPageAdapter;
import com.example.ygwy.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SignUpFragment extends Fragment {

    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.vp_order)
    ViewPager mVpOrder;
    private Context mContext;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * The titles and the states are read in parallel by index, so both arrays must keep the same
     * length. The title count sets both the number of pages and the number of tabs.
     */
    private String[] mOrderTitleSort = new String[]{"全部", "已报名", "进行中", "已完成", "已结算"};
    private int[] mOrderState = new int[]{0, 1, 2, 3, 4};
    private FragmentPageAdapter fragmentPageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtils.setTextDark(mContext, true);

        initFragment();
        setViewPagerAdapter();
        setIndicator();
        return view;
    }

    private void initFragment() {
        // onCreateView can run again on the same instance after its view is destroyed, and this
        // list outlives the view. Without the clear, a second pass would hold ten pages instead of
        // five.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            BaseSignUpFragment baseSignUpFragment = new BaseSignUpFragment();
            Bundle bundle = new Bundle();
            // The page at index i gets mOrderState[i]; for example, the third page gets type 2.
            bundle.putInt("type", mOrderState[i]);
            baseSignUpFragment.setArguments(bundle);
            mFragmentList.add(baseSignUpFragment);
        }
    }

    private void setViewPagerAdapter() {
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // the activity's.
        fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        mVpOrder.setAdapter(fragmentPageAdapter);
        // Forwards each pager callback to the indicator so the tab underline follows a swipe while
        // it happens.
        mVpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagic.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagic.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagic.onPageScrollStateChanged(state);
            }
        });
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the five titles evenly across the width instead of making the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.textColorAccent));
                simplePagerTitleView.setText(mOrderTitleSort[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because index is final, each title's listener keeps its own tab
                        // position.
                        mVpOrder.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.textColorAccent));
                // The underline's width follows the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        mMagic.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagic, mVpOrder);
    }

}
