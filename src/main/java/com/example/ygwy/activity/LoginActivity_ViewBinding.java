/*
 * Binds LoginActivity's annotated fields to views in its layout and sends clicks on the close,
 * forget-password, login and register views to clickBtn. The one-argument constructor searches
 * from the activity's decor view. unbind clears the fields and listeners, and may be called only
 * once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only the clickable views are kept, so unbind can remove their listeners; the two EditText
   * fields have no listener and need no entry.
   */
  private View loginCloseView;

  private View forgetPasswordView;

  private View btnLoginView;

  private View textRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the quoted text naming
    // the field and method in the message; castView then checks that the view has the field's
    // type.
    view = Utils.findRequiredView(source, R.id.login_close, "field 'login_close' and method 'clickBtn'");
    target.login_close = Utils.castView(view, R.id.login_close, "field 'login_close'", ImageView.class);
    loginCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate login requests
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'clickBtn'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickBtn'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'text_register' and method 'clickBtn'");
    target.text_register = Utils.castView(view, R.id.text_register, "field 'text_register'", TextView.class);
    textRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_close = null;
    target.login_phone = null;
    target.login_password = null;
    target.forget_password = null;
    target.btn_login = null;
    target.text_register = null;

    // Listeners are cleared so the views no longer reference the activity through the anonymous
    // listeners.
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    textRegisterView.setOnClickListener(null);
    textRegisterView = null;
  }
}
