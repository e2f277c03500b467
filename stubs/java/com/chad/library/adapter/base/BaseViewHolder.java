// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder with chainable setters addressed by view id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** The adapter that created this holder; child clicks go to its listener. */
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** Sends clicks on the view to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter, v, getLayoutPosition());
            }
        });
        return this;
    }
}
