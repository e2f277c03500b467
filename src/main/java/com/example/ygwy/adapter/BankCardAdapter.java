/*
 * Binds wallet bank-card records to list rows. The card background alternates by row position, and
 * the card number is masked so only its first and last four characters stay visible.
 */
package com.example.ygwy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.WalletBean;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<WalletBean.DataBean.ListsBean, BaseViewHolder> {
    public BankCardAdapter(Context mContext, int layoutResId, List<WalletBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.DataBean.ListsBean item) {

        // Even layout positions get the orange card and odd ones get the red card, so positions 0,
        // 1, 2 show orange, red, orange.
        switch (helper.getLayoutPosition()%2){
            case 0:
                helper.setBackgroundRes(R.id.bankcard_img,R.drawable.bankcard_orage);
                break;
            case 1:
                helper.setBackgroundRes(R.id.bankcard_img,R.drawable.bankcard_red);
                break;
        }
        // Expects a number of at least four characters. For example, "6222021234567890" becomes
        // "6222 **** **** 7890".
        String bankNum = item.getBank_num().substring(0, 4)+" **** **** "+item.getBank_num().substring(item.getBank_num().length()-4);//只显示银行卡号首尾四位
        helper.setText(R.id.bankName,item.getBank_name());
        helper.setText(R.id.bankcardNum, bankNum);
    }
}
