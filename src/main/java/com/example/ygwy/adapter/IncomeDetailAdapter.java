/*
 * Fills each income-detail row with the record's update time, price and trade number, copying the
 * bean's strings into the row views unchanged.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.IncomeBean;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public IncomeDetailAdapter(Context context, int layoutResId, List<IncomeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBean.DataBean.ListBean item) {
        helper.setText(R.id.income_time, item.getUpdate_time());
        helper.setText(R.id.income_price, item.getPrice());
        // The content view shows the record's out_trade_no value, not a description text.
        helper.setText(R.id.income_content, item.getOut_trade_no());
    }
}
