/*
 * Sets process-wide defaults for two UI libraries. A static initializer registers a factory that
 * SmartRefreshLayout calls to build the pull-to-refresh header for a layout. Because that
 * registration runs when the class loads, it is in place before any activity inflates a refresh
 * layout. onCreate stores the application in a static field and then configures LoadingLayout's
 * tip texts, images, colours and reload button.
 */
package com.example.ygwy;

import android.app.Application;
import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.weavey.loading.lib.LoadingLayout;

public class MyApplication  extends Application {
    static {
        // The creator runs whenever a layout needs a header, so the colour call below is applied
        // to each such layout as well.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.colorAccent);//全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context);
                header.setTextSizeTitle(12);
                header.setTextSizeTime(10);
                // This assigns a static field on ClassicsHeader rather than a property of this
                // header, so the label reaches every header built afterwards.
                ClassicsHeader.REFRESH_HEADER_LASTTIME = "找工作，无忧虑";
                return header;
            }
        });
    }
    public static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // mContext is assigned only here and is null until onCreate runs; it holds the Application
        // object itself.
        mContext = this;
        setLoadingLayout();
    }


    private void setLoadingLayout() {
        // Chained setters on the object returned by getConfig(). Colours and images are passed as
        // resource ids, and sizes as plain numbers.
        LoadingLayout.getConfig()
                .setErrorText("网络连接失败")
                .setEmptyText("暂无相关数据")
                .setNoNetworkText("无网络连接，请检查您的网络链接")

                .setErrorImage(R.mipmap.loading_error)
                .setEmptyImage(R.mipmap.loading_empty)
                .setNoNetworkImage(R.mipmap.loading_error)

                //全部文字的颜色，字体大小
                .setAllTipTextColor(R.color.colorPrimary)
                .setAllTipTextSize(14)

                //全部重试加载按钮字体大小，颜色
                .setReloadButtonText("重试")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.colorPrimary)

                //全部重试加载按钮的大小
                .setReloadButtonWidthAndHeight(140,40);
    }

}
