/*
 * Binds OnlineServiceActivity's six view fields and connects the back, "more" and send buttons to
 * its clickBtn method. Both constructors search by id under a source view, defaulting to the
 * window's decor view, so they must run after setContentView. The three clickable views are kept
 * in fields so unbind can detach their listeners after clearing the activity's view fields. unbind
 * may be called only once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  private View btnMoreView;

  private View btnSendView;

  private View backView;

  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineServiceActivity_ViewBinding(final OnlineServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageLv = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMessageLv'", ListView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", EditText.class);
    // The "more" and send buttons are both fields and click targets, so each is found once, then
    // cast to Button, stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'moreBtn' and method 'clickBtn'");
    // castView throws if the view found under the id is not a Button, and the quoted text names
    // the field in that error.
    target.moreBtn = Utils.castView(view, R.id.btn_more, "field 'moreBtn'", Button.class);
    btnMoreView = view;
    // Each button gets its own debouncing listener; all three forward to the same clickBtn, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'clickBtn'");
    target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
    // Back is only a click target, not a field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBtn'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is set to
    // null; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageLv = null;
    target.editLayout = null;
    target.sendMessage = null;
    target.moreBtn = null;
    target.sendBtn = null;
    target.more = null;

    // Detaching each listener drops the listener's reference to the activity, and the view fields
    // are then nulled.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
