/*
 * Connects TaskFragment's annotated fields to views in the inflated layout and routes taps on the
 * three dropdown headers to clickBtn. The three header views are kept so that unbind can detach
 * their listeners. unbind then sets every bound field back to null, and a second unbind fails.
 */
package com.example.ygwy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TaskFragment target;

  /**
   * Kept so that unbind can remove the click listener of the first header; the next two fields do
   * the same for the other two headers.
   */
  private View viewFirstPopup;

  private View viewSecondPopup;

  private View viewThirdPopup;

  /**
   * Each lookup requires the id to exist in source, and the string names the field in the error
   * raised when the view is missing or has the wrong type.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    target.firstPopupTxt = Utils.findRequiredViewAsType(source, R.id.firstPopupTxt, "field 'firstPopupTxt'", TextView.class);
    target.secondPopupTxt = Utils.findRequiredViewAsType(source, R.id.secondPopupTxt, "field 'secondPopupTxt'", TextView.class);
    target.thirdPopupTxt = Utils.findRequiredViewAsType(source, R.id.thirdPopupTxt, "field 'thirdPopupTxt'", TextView.class);
    // One lookup serves both the field and the click wiring, so the field and the listener always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.firstPopup, "field 'firstPopup' and method 'clickBtn'");
    target.firstPopup = Utils.castView(view, R.id.firstPopup, "field 'firstPopup'", LinearLayout.class);
    viewFirstPopup = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the first one,
    // so a quick double tap cannot toggle a dropdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondPopup, "field 'secondPopup' and method 'clickBtn'");
    target.secondPopup = Utils.castView(view, R.id.secondPopup, "field 'secondPopup'", LinearLayout.class);
    viewSecondPopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdPopup, "field 'thirdPopup' and method 'clickBtn'");
    target.thirdPopup = Utils.castView(view, R.id.thirdPopup, "field 'thirdPopup'", LinearLayout.class);
    viewThirdPopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    // The list, loading page, footer and refresh layout are bound without listeners; TaskFragment
    // attaches its own listeners after binding.
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.taskRecyclerView, "field 'taskRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point TaskFragment's view fields are null.
    target.mLlMode = null;
    target.firstPopupTxt = null;
    target.secondPopupTxt = null;
    target.thirdPopupTxt = null;
    target.firstPopup = null;
    target.secondPopup = null;
    target.thirdPopup = null;
    target.taskRecyclerView = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;

    // Detaching the listeners stops the header views from keeping the fragment reachable through
    // target.
    viewFirstPopup.setOnClickListener(null);
    viewFirstPopup = null;
    viewSecondPopup.setOnClickListener(null);
    viewSecondPopup = null;
    viewThirdPopup.setOnClickListener(null);
    viewThirdPopup = null;
  }
}
