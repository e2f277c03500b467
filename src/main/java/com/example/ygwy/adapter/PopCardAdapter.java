/*
 * Lists bank cards in a popup with the bank name, the full unmasked number, and a radio button
 * whose checked state mirrors the item's checked flag.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.WalletBean;

import java.util.List;

public class PopCardAdapter extends BaseQuickAdapter<WalletBean.DataBean.ListsBean, BaseViewHolder> {

    public PopCardAdapter(Context mContext, int layoutResId, List<WalletBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.DataBean.ListsBean item) {
        helper.setText(R.id.bank_name, item.getBank_name());
        helper.setText(R.id.bank_num, item.getBank_num());
        // The radio button shows only what isChecked holds. To change the selection, update the
        // flags and rebind the rows.
        helper.setChecked(R.id.bank_radio, item.isChecked());
    }
}
