/*
 * Binds collected task records to rows: title, publisher name, hourly price with a "元/时" suffix,
 * an icon loaded by Glide, and a row of tag chips. convert empties the tag container and then
 * passes the split key list to initTags, which builds one styled TextView per tag. The container
 * must be emptied first because initTags adds chips only to an empty container.
 */
package com.example.ygwy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ygwy.R;
import com.example.ygwy.bean.TaskBean;
import com.example.ygwy.util.DisplayUtils;

import java.util.Arrays;
import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<TaskBean.DataBean.ListBean, BaseViewHolder> {
    public CollectAdapter(Context mContext, int layoutResId, List<TaskBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.DataBean.ListBean item) {
        LinearLayout llTag = helper.getView(R.id.ll_tag);

        helper.setText(R.id.signTitle, item.getNews_title());
        helper.setText(R.id.signProject, item.getAdmin_realname());
        // The price is joined as given, so "30" shows as "30元/时".
        helper.setText(R.id.signCost, item.getNews_cpprice() + "元/时");
        // Glide loads asynchronously into the icon view, replacing the image the recycled row
        // showed before.
        Glide.with(mContext).load(item.getNews_auto()).into((ImageView) helper.getView(R.id.signIcon));

        // Tags are read from a comma-separated string, so "a,b" gives two tags; a null key leaves
        // the row without tags.
        llTag.removeAllViews();
        // split drops trailing empty strings, so "a,b," also yields two tags, while an empty key
        // yields one empty tag.
        if (item.getNews_key() != null) initTags(llTag, Arrays.asList(item.getNews_key().split(",")));
    }

    /**
     * Adds chips only when the container has no children, which is why convert empties it first.
     * Otherwise a recycled row would keep its previous item's tags and no new ones would be added.
     */
    private void initTags(LinearLayout llTag, List<String> lables){
        if (llTag.getChildCount()==0){
            for (int i = 0; i < lables.size(); i++) {
                TextView mTextView = new TextView(mContext);
                mTextView.setText(lables.get(i));
                // Converts 11 dp to pixels and then to sp, because the one-argument setTextSize
                // reads its value as sp.
                mTextView.setTextSize(DisplayUtils.px2sp(mContext, DisplayUtils.dip2px(11)));
                mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.text_border_blue));
                // These padding values are raw pixels, unlike the right margin below, which is
                // converted from 5 dp.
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
