/*
 * Shows one popup option per dvsa entry, writing its plug_link_name into txt_pop, the same view id
 * the first and second popup adapters fill.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.PopBean;

import java.util.List;

public class PopThirdAdapter extends BaseQuickAdapter<PopBean.DataBean.DvsaBean, BaseViewHolder> {

    public PopThirdAdapter(Context mContext, int layoutResId, List<PopBean.DataBean.DvsaBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean.DataBean.DvsaBean item) {
        // The layout passed to the constructor must contain a view with id txt_pop, because this
        // is the only view the row binds.
        helper.setText(R.id.txt_pop, item.getPlug_link_name());
    }
}
