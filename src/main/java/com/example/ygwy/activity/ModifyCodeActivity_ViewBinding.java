/*
 * Wires ModifyCodeActivity's view fields and its single clickBtn handler to views under a root
 * view. For each of the five clickable views, the constructor finds the view, casts it into the
 * matching field, and sets a debouncing listener that forwards to clickBtn. The three EditTexts
 * are only found and assigned. The activity's switch on view id decides what each click does, so
 * every listener forwards the same way. unbind reverses all of this: it nulls the eight fields and
 * removes each of the five listeners.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class ModifyCodeActivity_ViewBinding implements Unbinder {
  private ModifyCodeActivity target;

  /**
   * One field per clickable view, in binding order: modify_close, get_code, password_hide,
   * password_show, btn_confirm. unbind needs them to detach the listeners after the activity
   * fields are cleared.
   */
  private View modifyCloseView;

  private View getCodeView;

  private View passwordHideView;

  private View passwordShowView;

  private View btnConfirmView;

  public ModifyCodeActivity_ViewBinding(ModifyCodeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyCodeActivity_ViewBinding(final ModifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under the root, and castView then checks the
    // widget class. A layout that swaps in a different widget type therefore fails at bind time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.modify_close, "field 'modify_close' and method 'clickBtn'");
    target.modify_close = Utils.castView(view, R.id.modify_close, "field 'modify_close'", ImageView.class);
    modifyCloseView = view;
    // A debouncing listener suppresses rapid repeat taps, which limits duplicate code or confirm
    // requests from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    // These three fields have no click handler, so they are only looked up and cast, with no
    // listener or saved view.
    target.modify_phone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'modify_phone'", EditText.class);
    target.modify_code = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modify_code'", EditText.class);
    target.modify_password = Utils.findRequiredViewAsType(source, R.id.modify_password, "field 'modify_password'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickBtn'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyCodeActivity target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modify_close = null;
    target.modify_phone = null;
    target.modify_code = null;
    target.modify_password = null;
    target.get_code = null;
    target.password_hide = null;
    target.password_show = null;
    target.btn_confirm = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    modifyCloseView.setOnClickListener(null);
    modifyCloseView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    passwordHideView.setOnClickListener(null);
    passwordHideView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
