/*
 * Finds CashCenterActivity's four bound views by id and assigns them to its fields, searching from
 * the window's decor view when given only the activity. A missing id or a view of another type
 * fails at bind time. unbind sets the fields to null once and throws if called again.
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

public class CashCenterActivity_ViewBinding implements Unbinder {
  private CashCenterActivity target;

  public CashCenterActivity_ViewBinding(CashCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashCenterActivity_ViewBinding(CashCenterActivity target, View source) {
    this.target = target;

    // Assigning directly requires the activity's fields to be non-private, as they are.
    target.cashRecycleView = Utils.findRequiredViewAsType(source, R.id.cashRecycleView, "field 'cashRecycleView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CashCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashRecycleView = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
