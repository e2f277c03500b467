/*
 * Binds SettingActivity's layout. Four display views are required typed lookups, rel_xieyi is both
 * a field and a click source, and iconLayout, rel_identity and exitAccount are click-only. Every
 * tap goes through a debounced listener to clickBtn, which dispatches on view id. unbind may run
 * once; it nulls the five activity fields and detaches the four listeners.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.example.ygwy.view.CircleImageView;

/**
 * 用于快捷绑定R文件与Activity或Fragment或Adapter中的注释
 */

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks the view in one step; a missing id or a wrong
    // view type throws during binding.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.setting_nickname, "field 'nickName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.setting_number, "field 'number'", TextView.class);
    target.add_card = Utils.findRequiredViewAsType(source, R.id.add_card, "field 'add_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_xieyi, "field 'rel_xieyi' and method 'clickBtn'");
    target.rel_xieyi = Utils.castView(view, R.id.rel_xieyi, "field 'rel_xieyi'", RelativeLayout.class);
    // Kept apart from target.rel_xieyi so unbind can still remove the listener after clearing the
    // field.
    relXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    // These three views exist only for their click binding, so the private fields below are their
    // only references.
    view = Utils.findRequiredView(source, R.id.iconLayout, "method 'clickBtn'");
    iconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_identity, "method 'clickBtn'");
    relIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitAccount, "method 'clickBtn'");
    exitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.nickName = null;
    target.number = null;
    target.add_card = null;
    target.rel_xieyi = null;

    // Removing the listeners drops their captured reference to the activity.
    relXieyiView.setOnClickListener(null);
    relXieyiView = null;
    iconLayoutView.setOnClickListener(null);
    iconLayoutView = null;
    relIdentityView.setOnClickListener(null);
    relIdentityView = null;
    exitAccountView.setOnClickListener(null);
    exitAccountView = null;
  }

  private View relXieyiView;

  private View iconLayoutView;

  private View relIdentityView;

  private View exitAccountView;
}
