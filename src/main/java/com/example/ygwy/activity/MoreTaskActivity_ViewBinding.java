/*
 * Connects MoreTaskActivity's four view fields to views found by id, and clears them again on
 * unbind.
 */
package com.example.ygwy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;

public class MoreTaskActivity_ViewBinding implements Unbinder {
  private MoreTaskActivity target;

  public MoreTaskActivity_ViewBinding(MoreTaskActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MoreTaskActivity_ViewBinding(MoreTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.moreRecycleView = Utils.findRequiredViewAsType(source, R.id.collectRecyclerView, "field 'moreRecycleView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreTaskActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreRecycleView = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
