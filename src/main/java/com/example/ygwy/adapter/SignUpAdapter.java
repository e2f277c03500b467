/*
 * Binds the user's sign-up records to rows: trade number as title, employer, hourly pay, status
 * text and icon, plus a status-driven action button and tag chips. convert picks the status color,
 * button caption and border for four status strings and registers the button for child clicks. It
 * then empties the tag container and rebuilds the tags through initTags, which fills only an empty
 * container.
 */
package com.example.ygwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.SignUpBean;
import com.example.ygwy.util.DisplayUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.view.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class SignUpAdapter extends BaseQuickAdapter<SignUpBean.DataBean.ListBean, BaseViewHolder> {

    public SignUpAdapter(Context mContext, int layoutResId, List<SignUpBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, SignUpBean.DataBean.ListBean item) {
        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView ellipsize = helper.getView(R.id.tv_ellipsize);

        // Shows the separate ellipsis view when the title is longer than five characters: "ABCDEF"
        // (six) shows it and "ABCDE" hides it. Both branches are needed because a recycled row
        // keeps its last visibility.
        if (item.getOut_trade_no().length() > 5){
            ellipsize.setVisibility(View.VISIBLE);
        }else {
            ellipsize.setVisibility(View.GONE);
        }
        helper.setText(R.id.signTitle, item.getOut_trade_no());
        helper.setText(R.id.signProject, item.getGong());
        helper.setText(R.id.signCost, item.getMoney() + "元/时");
        helper.setText(R.id.status, item.getStatus());
        // The status string is matched exactly against four values to choose the status color and
        // the button's caption, text color and border. For example, "进行中" gives the accent color
        // and the caption "申请完成". A status matching none of the four keeps whatever the recycled
        // row was last given.
        if (item.getStatus().equals("待录取")){
            LogUtils.e("xwz", "颜色变化");
            helper.setTextColor(R.id.status,mContext.getResources().getColor(R.color.colorPrice));
            helper.setText(R.id.pullDialog, "提醒录取");
            helper.setTextColor(R.id.pullDialog,mContext.getResources().getColor(R.color.colorPrice));
            helper.setBackgroundRes(R.id.pullDialog, R.drawable.text_border_red);
        }else if(item.getStatus().equals("进行中")){
            helper.setTextColor(R.id.status,mContext.getResources().getColor(R.color.colorAccent));
            helper.setText(R.id.pullDialog, "申请完成");
            helper.setTextColor(R.id.pullDialog,mContext.getResources().getColor(R.color.colorAccent));
            helper.setBackgroundRes(R.id.pullDialog, R.drawable.text_border_blue);
        }else if(item.getStatus().equals("已完成")){
            helper.setTextColor(R.id.status,mContext.getResources().getColor(R.color.colorEditText));
            helper.setText(R.id.pullDialog, "提醒结算");
            helper.setTextColor(R.id.pullDialog,mContext.getResources().getColor(R.color.colorAccent));
            helper.setBackgroundRes(R.id.pullDialog, R.drawable.text_border_blue);
        }else if (item.getStatus().equals("已结算")){
            helper.setTextColor(R.id.status,mContext.getResources().getColor(R.color.colorEditText));
            helper.setText(R.id.pullDialog, "已结算");
            helper.setTextColor(R.id.pullDialog,mContext.getResources().getColor(R.color.colorEditText));
            helper.setBackgroundRes(R.id.pullDialog, R.drawable.text_border_black);
        }
        // Registers the button so the adapter's item-child click listener receives its taps,
        // letting the screen act on the status-specific caption.
        helper.addOnClickListener(R.id.pullDialog);
        Glide.with(mContext).load(item.getProduct_url()).into((CircleImageView) helper.getView(R.id.signIcon));

        // Tags are parsed from a comma-separated extra parameter; a null value leaves no tags.
        llTag.removeAllViews();
        if (item.getExtra_param() != null) initTags(llTag, Arrays.asList(item.getExtra_param().split(",")));
    }



    /**
     * Builds one chip per tag only when the container is empty, which holds because convert
     * empties it just before. Each chip is a single line ending in an ellipsis, with 11 dp
     * converted to pixels and then to sp for the text size.
     */
    private void initTags(LinearLayout llTag, List<String> lables){
        if (llTag.getChildCount()==0){
            for (int i = 0; i < lables.size(); i++) {
                TextView mTextView = new TextView(mContext);
                mTextView.setText(lables.get(i));
                mTextView.setTextSize(DisplayUtils.px2sp(mContext, DisplayUtils.dip2px(11)));
                mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.text_border_blue));
                mTextView.setPadding(8, 3, 8, 3);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setLines(1);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParmas.rightMargin = DisplayUtils.dip2px(5);
                mTextView.setLayoutParams(layoutParmas);

                llTag.addView(mTextView);
            }
        }

    }
}
