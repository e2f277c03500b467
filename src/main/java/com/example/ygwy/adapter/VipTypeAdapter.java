/*
 * Lists VIP type entries as rows showing each entry's plug_linktype_name in txt_pop, the same view
 * id the popup option adapters use.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.VipTypeBean;

import java.util.List;

public class VipTypeAdapter extends BaseQuickAdapter<VipTypeBean.DataBean, BaseViewHolder> {

    public VipTypeAdapter(Context mContext, int layoutResId, List<VipTypeBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTypeBean.DataBean item) {
        // Only this name is bound, so the layout passed to the constructor must contain a view
        // with id txt_pop.
        helper.setText(R.id.txt_pop, item.getPlug_linktype_name());
    }
}
