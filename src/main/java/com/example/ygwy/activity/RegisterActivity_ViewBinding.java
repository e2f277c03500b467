/*
 * Connects RegisterActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on six of them to clickBtn; unbind undoes both. The constructor needs the
 * activity's layout already set so the ids can be found. unbind can run only once: it clears the
 * activity's view fields, then detaches and forgets each click listener, and a second call throws.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View registerCloseView;

  private View getCodeView;

  private View passwordHideView;

  private View passwordShowView;

  private View etTypeView;

  private View btnFinishView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an exception naming this field and method when the id is missing.
    // castView checks the view's class before the assignment.
    view = Utils.findRequiredView(source, R.id.register_close, "field 'register_close' and method 'clickBtn'");
    target.register_close = Utils.castView(view, R.id.register_close, "field 'register_close'", ImageView.class);
    registerCloseView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly and passes the
    // rest to clickBtn with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", EditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    target.register_password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'register_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'clickBtn'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_hide, "field 'password_hide' and method 'clickBtn'");
    target.password_hide = Utils.castView(view, R.id.password_hide, "field 'password_hide'", LinearLayout.class);
    passwordHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'clickBtn'");
    target.password_show = Utils.castView(view, R.id.password_show, "field 'password_show'", LinearLayout.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_type, "field 'mEtType' and method 'clickBtn'");
    target.mEtType = Utils.castView(view, R.id.et_type, "field 'mEtType'", EditText.class);
    etTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'clickBtn'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the check above.
    this.target = null;

    target.register_close = null;
    target.register_phone = null;
    target.register_code = null;
    target.register_password = null;
    target.get_code = null;
    target.password_hide = null;
    target.password_show = null;
    target.mLlType = null;
    target.mEtType = null;
    target.btn_finish = null;

    // Removing the listeners means the views no longer reference the activity through clickBtn.
    registerCloseView.setOnClickListener(null);
    registerCloseView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    passwordHideView.setOnClickListener(null);
    passwordHideView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
