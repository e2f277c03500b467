/*
 * Binds InfoPublishActivity's footer, loading layout, refresh layout and news list by id through
 * ButterKnife, and clears them in unbind.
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

public class InfoPublishActivity_ViewBinding implements Unbinder {
  private InfoPublishActivity target;

  public InfoPublishActivity_ViewBinding(InfoPublishActivity target) {
    // Searches the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public InfoPublishActivity_ViewBinding(InfoPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted text
    // names the field in that error.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcvInfoPublish = Utils.findRequiredViewAsType(source, R.id.rcv_info_publish, "field 'mRcvInfoPublish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoPublishActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this mLoading is null, which the activity's callbacks check before use.
    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mRcvInfoPublish = null;
  }
}
