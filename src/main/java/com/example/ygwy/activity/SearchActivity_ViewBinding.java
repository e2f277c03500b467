/*
 * Connects SearchActivity's annotated fields to views found under a source view, and routes clicks
 * on the back and tv_search views to clickBtn through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source, so it must run after setContentView.
 * unbind reverses each field assignment and listener.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released, and a second unbind
   * then throws.
   */
  private SearchActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;
  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout and the fields must agree.
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_Search'", EditText.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBtn'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on search
    // leads to a single clickBtn call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickBtn'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.et_Search = null;
    target.searchRecyclerView = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
