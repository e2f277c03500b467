// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A header with a state title and a second line below it.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    /** Text of the second line, read each time the header is shown. */
    public static String REFRESH_HEADER_LASTTIME = "上次更新";

    private final TextView mTitle;
    private final TextView mTime;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mTime = new TextView(context);
        mTime.setTextSize(12);
        addView(mTitle);
        addView(mTime);
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTitle.setTextSize(size);
        return this;
    }

    public ClassicsHeader setTextSizeTime(float size) {
        mTime.setTextSize(size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        mTitle.setTextColor(colors[1]);
        mTime.setTextColor(colors[1]);
    }

    @Override
    public void onPulling(boolean ready) {
        mTitle.setText(ready ? "释放立即刷新" : "下拉可以刷新");
        mTime.setText(REFRESH_HEADER_LASTTIME);
    }

    @Override
    public void onRefreshing() {
        mTitle.setText("正在刷新");
        mTime.setText(REFRESH_HEADER_LASTTIME);
    }
}
