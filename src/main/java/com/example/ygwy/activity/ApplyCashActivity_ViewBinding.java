/*
 * Connects ApplyCashActivity's annotated fields and click handler to its views. The one-argument
 * constructor searches from the window's decor view, so it must run after setContentView; each
 * lookup is required and fails at bind time if an id is missing or the view has another type.
 * unbind clears the fields and listeners and may run only once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class ApplyCashActivity_ViewBinding implements Unbinder {
  private ApplyCashActivity target;

  /**
   * Kept so unbind can later remove the click listeners.
   */
  private View viewBtnApplyCrash;
  private View viewTvAll;

  public ApplyCashActivity_ViewBinding(ApplyCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCashActivity_ViewBinding(final ApplyCashActivity target, View source) {
    this.target = target;

    View view;
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bankNum, "field 'bankNum'", TextView.class);
    target.editCash = Utils.findRequiredViewAsType(source, R.id.editCash, "field 'editCash'", EditText.class);
    target.walletPrice = Utils.findRequiredViewAsType(source, R.id.walletPrice, "field 'walletPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_crash, "method 'clickBtn'");
    viewBtnApplyCrash = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset; both
    // buttons go to clickBtn, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'clickBtn'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCashActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llApply = null;
    target.bankName = null;
    target.bankNum = null;
    target.editCash = null;
    target.walletPrice = null;

    viewBtnApplyCrash.setOnClickListener(null);
    viewBtnApplyCrash = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
