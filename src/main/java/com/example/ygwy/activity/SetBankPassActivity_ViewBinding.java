/*
 * Connects SetBankPassActivity to its layout. The two EditText fields are required lookups, and
 * the finish button sends debounced taps to clickBtn. unbind may be called only once; it nulls the
 * fields and detaches the button listener.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

/**
 * 用于快捷绑定R文件与Activity或Fragment或Adapter中的注释
 */

public class SetBankPassActivity_ViewBinding implements Unbinder {
  private SetBankPassActivity target;

  public SetBankPassActivity_ViewBinding(SetBankPassActivity target) {
    // Uses the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SetBankPassActivity_ViewBinding(SetBankPassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'mEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetBankPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPass = null;
    target.mEtConfirm = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }

  /**
   * Only reference to the finish button, kept so unbind can remove its listener.
   */
  private View btnFinishView;
}
