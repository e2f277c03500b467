/*
 * Shows one popup option per menu entry, putting its plug_link_name into the txt_pop text view,
 * the same view id the other popup option adapters fill.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.PopBean;

import java.util.List;

public class PopSecondAdapter extends BaseQuickAdapter<PopBean.DataBean.MenuBean, BaseViewHolder> {

    public PopSecondAdapter(Context mContext, int layoutResId, List<PopBean.DataBean.MenuBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean.DataBean.MenuBean item) {
        // The layout passed to the constructor must contain a view with id txt_pop, because this
        // is the only view the row binds.
        helper.setText(R.id.txt_pop, item.getPlug_link_name());
    }
}
