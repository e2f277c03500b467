/*
 * Hooks NoviceWelfareActivity's back button to its clickBtn method, and keeps that view so unbind
 * can detach the listener.
 */
package com.example.ygwy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class NoviceWelfareActivity_ViewBinding implements Unbinder {
  private NoviceWelfareActivity target;

  private View backView;

  public NoviceWelfareActivity_ViewBinding(NoviceWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoviceWelfareActivity_ViewBinding(final NoviceWelfareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBtn'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not call clickBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
