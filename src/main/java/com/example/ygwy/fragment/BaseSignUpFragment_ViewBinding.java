/*
 * Binds BaseSignUpFragment's four view fields to views found by id under the given root, and nulls
 * them again on unbind. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind can run only once per binding, because a second call finds target null and throws.
 */
package com.example.ygwy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;

public class BaseSignUpFragment_ViewBinding implements Unbinder {
  private BaseSignUpFragment target;

  public BaseSignUpFragment_ViewBinding(BaseSignUpFragment target, View source) {
    this.target = target;

    target.mRcvBaseClient = Utils.findRequiredViewAsType(source, R.id.rcv_base_client, "field 'mRcvBaseClient'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mRcvBaseClient = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
