/*
 * Shows a tabbed list of sign-up records: five BaseSignUpFragment pages in a ViewPager, each given
 * a "type" argument from mOrderState, with a MagicIndicator tab strip above them. onCreate binds
 * views, builds the fragments, sets the pager adapter, builds the indicator and then selects the
 * page named by the "id" intent extra. Page changes flow from the pager to the indicator through a
 * page-change listener, and tab clicks flow back by setting the pager's current item. Other code
 * can register a FragmentSkipInterface, and skipToFragment hands it the pager so it can switch
 * pages itself.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ygwy.R;
import com.example.ygwy.adapter.FragmentPageAdapter;
import com.example.ygwy.fragment.BaseSignUpFragment;
import com.example.ygwy.util.LogUtils;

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

public class SignUpActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.vp_order)
    ViewPager mVpOrder;
    private FragmentPageAdapter fragmentPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles, matched index for index with mOrderState; the length of this array sets both the
     * number of pages and the number of tabs.
     */
    private String[] mOrderTitleSort = new String[]{"全部", "已报名", "进行中", "已完成", "已结算"};
    /**
     * The "type" argument for each page; entry i goes with title i.
     */
    private int[] mOrderState = new int[]{0, 1, 2, 3, 4};
    private int mId;
    private FragmentSkipInterface mFragmentSkipInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("报名");
        // Index of the page to open first; with no extra it is 0, the first tab.
        mId = getIntent().getIntExtra("id", 0);
        LogUtils.e("xwz", "id" + mId);
        initFragment();
        setViewPagerAdapter();
        setIndicator();
        // Must come after setViewPagerAdapter, because a ViewPager with no adapter ignores the
        // request and would stay on page 0.
        mVpOrder.setCurrentItem(mId);
    }


    /**
     * Does nothing until setFragmentSkipInterface has registered a receiver.
     */
    public void skipToFragment() {
        if (null != mFragmentSkipInterface) {
            mFragmentSkipInterface.gotoFragment(mVpOrder);
        }
    }

    public void setFragmentSkipInterface(FragmentSkipInterface fragmentSkipInterface) {
        this.mFragmentSkipInterface = fragmentSkipInterface;
    }

    /**
     * Receives the pager itself, so the implementer chooses which page to show.
     */
    public interface FragmentSkipInterface {
        public void gotoFragment(ViewPager viewPager);
    }

    private void initFragment() {
        // Clearing first keeps a second call from adding a second set of five pages.
        if (mFragmentList.size() != 0)
            mFragmentList.clear();
        // One fragment per title, for example i = 2 gives the "进行中" page with type 2.
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            Bundle bundle = new Bundle();
            BaseSignUpFragment fragment = new BaseSignUpFragment();
            bundle.putInt("type", mOrderState[i]);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
    }

    private void setViewPagerAdapter() {
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpOrder.setAdapter(fragmentPageAdapter);
        // Forwards every scroll, selection and state event to the indicator, so the highlighted
        // tab follows swipes.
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
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the five titles evenly across the full width instead of letting them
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
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColorAccent));
                colorTransitionPagerTitleView.setText(mOrderTitleSort[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpOrder.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.textColorAccent));
                // Wrap-content mode makes the underline only as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagic.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagic, mVpOrder);
    }
}
