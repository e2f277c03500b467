/*
 * Shows one popup option per wholes entry, writing its plug_link_name into the single text view
 * txt_pop. PopSecondAdapter and PopThirdAdapter do the same for the menu and dvsa lists.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.PopBean;

import java.util.List;

public class PopFirstAdapter extends BaseQuickAdapter<PopBean.DataBean.WholesBean, BaseViewHolder> {

    public PopFirstAdapter(Context mContext, int layoutResId, List<PopBean.DataBean.WholesBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean.DataBean.WholesBean item) {
        // The layout passed to the constructor must contain a view with id txt_pop, because this
        // is the only view the row binds.
        helper.setText(R.id.txt_pop, item.getPlug_link_name());
    }
}
