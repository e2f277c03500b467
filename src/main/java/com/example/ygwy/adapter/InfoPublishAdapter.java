/*
 * Binds published-information records to rows. Glide loads each record's image into the row
 * picture, and the title, key text, source and time go into their text views.
 */
package com.example.ygwy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.InfoPublishBean;

import java.util.List;

public class InfoPublishAdapter extends BaseQuickAdapter<InfoPublishBean.DataBean.ListBean, BaseViewHolder> {

    public InfoPublishAdapter(Context mContext, int layoutResId, List<InfoPublishBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishBean.DataBean.ListBean item) {
        ImageView ivInfo = helper.getView(R.id.iv_info_publish);
        // Glide ties the load to mContext, which the constructor sets. Because loading is
        // asynchronous, the picture can appear after the text.
        Glide.with(mContext).load(item.getNews_img()).into(ivInfo);
        helper.setText(R.id.tv_title, item.getNews_title());
        // The content line shows the news_key field.
        helper.setText(R.id.tv_content, item.getNews_key());
        helper.setText(R.id.tv_source, item.getNews_source());
        helper.setText(R.id.tv_date, item.getNews_time());

    }
}
