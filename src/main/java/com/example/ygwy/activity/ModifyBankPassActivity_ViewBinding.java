/*
 * Connects ModifyBankPassActivity's three EditText fields and its clickBtn handler to views under
 * a root view. The constructor fills the fields and routes finish-button clicks through a
 * debouncing listener. unbind clears every field and detaches that listener.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class ModifyBankPassActivity_ViewBinding implements Unbinder {
  private ModifyBankPassActivity target;

  /**
   * Kept only so unbind can remove the listener from the finish button.
   */
  private View btnFinishView;

  public ModifyBankPassActivity_ViewBinding(ModifyBankPassActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyBankPassActivity_ViewBinding(final ModifyBankPassActivity target, View source) {
    this.target = target;

    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'mEtNew'", EditText.class);
    target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'mEtOld'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'mEtConfirm'", EditText.class);
    View view;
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
    ModifyBankPassActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNew = null;
    target.mEtOld = null;
    target.mEtConfirm = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
