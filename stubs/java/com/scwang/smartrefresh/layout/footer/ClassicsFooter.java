// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A footer from XML with one title line. SmartRefreshLayout shows it while pulling up, while
 * loading and once no more data is left, and hides it otherwise.
 */
public class ClassicsFooter extends LinearLayout {

    private final TextView mTitle;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mTitle.setText("上拉加载更多");
        addView(mTitle);
    }

    public ClassicsFooter setAccentColorId(int colorRes) {
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        mTitle.setTextSize(size);
        return this;
    }

    /** Shows the pull state; ready means a release now starts loading. */
    public void onPulling(boolean ready) {
        mTitle.setText(ready ? "释放立即加载" : "上拉加载更多");
    }

    public void onLoading() {
        mTitle.setText("正在加载");
    }

    public void onNoMoreData() {
        mTitle.setText("没有更多数据");
    }
}
