/*
 * Fills each cash-withdrawal row with the record's time, amount, bank name and status, copying the
 * bean's strings straight into the row's text views with no formatting.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.CashCenterBean;

import java.util.List;

public class CashCenterAdapter extends BaseQuickAdapter<CashCenterBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public CashCenterAdapter(Context context, int layoutResId, List<CashCenterBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * BaseQuickAdapter calls this for every bound row, and each setText replaces the text the
     * recycled row showed before, so all four fields are set every time.
     */
    @Override
    protected void convert(BaseViewHolder helper, CashCenterBean.DataBean.ListBean item) {
        helper.setText(R.id.cash_time, item.getTime());
        helper.setText(R.id.cash_price, item.getCash_price());
        helper.setText(R.id.cash_bank, item.getCash_name());
        helper.setText(R.id.cash_status, item.getCash_status());
    }
}
