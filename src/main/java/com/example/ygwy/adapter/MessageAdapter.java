/*
 * Binds message records to rows, placing each message's title, time and content into the row's
 * three text views with no formatting.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean.ListBean, BaseViewHolder> {

    public MessageAdapter(Context mContext, int layoutResId, List<MessageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean.ListBean item) {
        // Each call overwrites the recycled row's previous text, so every field is set for every
        // row.
        helper.setText(R.id.messageTitle, item.getMessage_title());
        helper.setText(R.id.messageData, item.getMessage_time());
        helper.setText(R.id.messageContent, item.getMessage_content());
    }
}
