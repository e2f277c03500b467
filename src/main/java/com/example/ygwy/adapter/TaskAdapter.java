/*
 * Binds home-page job listings to rows: title, hourly price, a location-and-headcount line, time,
 * company name, a circular logo loaded by Glide, and tag chips. convert empties the tag container
 * before calling initTags, because initTags adds chips only to an empty container.
 */
package com.example.ygwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.HomeBean;
import com.example.ygwy.util.DisplayUtils;
import com.example.ygwy.view.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<HomeBean.DataBean.ListBean, BaseViewHolder> {
    public TaskAdapter(Context mContext, int layoutResId, List<HomeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.ListBean item) {
        LinearLayout llTag = helper.getView(R.id.ll_tag);

        helper.setText(R.id.txtJob, item.getNews_title());
        helper.setText(R.id.txtPrice, item.getNews_cpprice() + "元/时");
        // Joins two fields around a fixed separator and headcount text, so "A" and "5" give "A |
        // 招聘5人".
        helper.setText(R.id.txtPlaceNum, item.getNews_columnviceid()+" | 招聘"+item.getNews_tag()+"人");
        helper.setText(R.id.txtData, item.getNews_time());
        helper.setText(R.id.txtCompany, item.getGong());
        Glide.with(mContext).load(item.getAdmin_avatar()).into((CircleImageView) helper.getView(R.id.companyLogo));

        // Without this, a recycled row would keep its old chips and initTags would skip adding the
        // new ones.
        llTag.removeAllViews();
        // "a,b" gives two chips and a null key gives none. split drops trailing empty parts, so
        // "a,b," also gives two.
        if (item.getNews_key() != null) initTags(llTag, Arrays.asList(item.getNews_key().split(",")));
    }

    /**
     * Each chip is a one-line TextView that ends in an ellipsis when too long, with a 5 dp right
     * margin. The padding values 8 and 3 are raw pixels.
     */
    private void initTags(LinearLayout llTag, List<String> lables){
        if (llTag.getChildCount()==0){
            for (int i = 0; i < lables.size(); i++) {
                TextView mTextView = new TextView(mContext);
                mTextView.setText(lables.get(i));
                mTextView.setTextSize(DisplayUtils.px2sp(mContext, DisplayUtils.dip2px(11)));
                mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                mTextView.setBackgroundResource(R.drawable.text_border_blue);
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
