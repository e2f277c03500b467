/*
 * Binds XieYiActivity's single text view to the layout view with id tv_xieyi_msg, failing at
 * construction if it is missing or not a TextView, and nulls it on unbind, which may run only
 * once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  /**
   * Uses the window's decor view as the source, so setContentView must run before binding.
   */
  public XieYiActivity_ViewBinding(XieYiActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public XieYiActivity_ViewBinding(XieYiActivity target, View source) {
    this.target = target;

    target.xieyiMsg = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_msg, "field 'xieyiMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    XieYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyiMsg = null;
  }
}
