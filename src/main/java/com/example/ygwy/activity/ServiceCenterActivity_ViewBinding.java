/*
 * Binds the ServiceCenterActivity layout to the activity. Eight TextView fields are looked up,
 * cast and assigned. Those eight and six more views (the online and phone service entries and four
 * layouts) each get a click listener that sends every tap to the one target.clickBtn method, which
 * has to tell them apart by view id. Each clicked view is also kept in a private field so unbind
 * can later detach its listener. The constructor does all the binding at once, and after unbind
 * the target's view fields are null.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

/**
 * 用于快捷绑定R文件与Activity或Fragment或Adapter中的注释
 */

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and nulled by unbind, which treats null as
   * already unbound.
   */
  private ServiceCenterActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout that lacks any of the fourteen ids makes
   * construction throw rather than leave a null field.
   */
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method only so that a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.rwFirst, "field 'rwFirst' and method 'clickBtn'");
    // castView checks that the found view is a TextView before it is assigned to the activity
    // field.
    target.rwFirst = Utils.castView(view, R.id.rwFirst, "field 'rwFirst'", TextView.class);
    // Kept apart from target.rwFirst because unbind clears the activity field and still needs this
    // reference to remove the listener.
    rwFirstView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen views share this handler; clickBtn gets the tapped view and must branch on
        // its id.
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rwSecond, "field 'rwSecond' and method 'clickBtn'");
    target.rwSecond = Utils.castView(view, R.id.rwSecond, "field 'rwSecond'", TextView.class);
    rwSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsFirst, "field 'jsFirst' and method 'clickBtn'");
    target.jsFirst = Utils.castView(view, R.id.jsFirst, "field 'jsFirst'", TextView.class);
    jsFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsSecond, "field 'jsSecond' and method 'clickBtn'");
    target.jsSecond = Utils.castView(view, R.id.jsSecond, "field 'jsSecond'", TextView.class);
    jsSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txFirst, "field 'txFirst' and method 'clickBtn'");
    target.txFirst = Utils.castView(view, R.id.txFirst, "field 'txFirst'", TextView.class);
    txFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txSecond, "field 'txSecond' and method 'clickBtn'");
    target.txSecond = Utils.castView(view, R.id.txSecond, "field 'txSecond'", TextView.class);
    txSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsFirst, "field 'tsFirst' and method 'clickBtn'");
    target.tsFirst = Utils.castView(view, R.id.tsFirst, "field 'tsFirst'", TextView.class);
    tsFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsSecond, "field 'tsSecond' and method 'clickBtn'");
    target.tsSecond = Utils.castView(view, R.id.tsSecond, "field 'tsSecond'", TextView.class);
    tsSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    // From here on the views have no activity field, only a click binding, so the private field is
    // the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.online_service, "method 'clickBtn'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_service, "method 'clickBtn'");
    phoneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "method 'clickBtn'");
    layoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "method 'clickBtn'");
    layoutClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_embody, "method 'clickBtn'");
    layoutEmbodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_complaint, "method 'clickBtn'");
    layoutComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  /**
   * Clears the eight activity fields first, then removes each of the fourteen listeners and drops
   * the stored views.
   */
  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rwFirst = null;
    target.rwSecond = null;
    target.jsFirst = null;
    target.jsSecond = null;
    target.txFirst = null;
    target.txSecond = null;
    target.tsFirst = null;
    target.tsSecond = null;

    // Listeners are removed because each one captures target; left in place they would keep the
    // activity reachable from the views.
    rwFirstView.setOnClickListener(null);
    rwFirstView = null;
    rwSecondView.setOnClickListener(null);
    rwSecondView = null;
    jsFirstView.setOnClickListener(null);
    jsFirstView = null;
    jsSecondView.setOnClickListener(null);
    jsSecondView = null;
    txFirstView.setOnClickListener(null);
    txFirstView = null;
    txSecondView.setOnClickListener(null);
    txSecondView = null;
    tsFirstView.setOnClickListener(null);
    tsFirstView = null;
    tsSecondView.setOnClickListener(null);
    tsSecondView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    phoneServiceView.setOnClickListener(null);
    phoneServiceView = null;
    layoutTaskView.setOnClickListener(null);
    layoutTaskView = null;
    layoutClearView.setOnClickListener(null);
    layoutClearView = null;
    layoutEmbodyView.setOnClickListener(null);
    layoutEmbodyView = null;
    layoutComplaintView.setOnClickListener(null);
    layoutComplaintView = null;
  }

  /**
   * Holders for the clicked views, filled only by the constructor and nulled only by unbind.
   */
  private View rwFirstView;

  private View rwSecondView;

  private View jsFirstView;

  private View jsSecondView;

  private View txFirstView;

  private View txSecondView;

  private View tsFirstView;

  private View tsSecondView;

  private View onlineServiceView;

  private View phoneServiceView;

  private View layoutTaskView;

  private View layoutClearView;

  private View layoutEmbodyView;

  private View layoutComplaintView;
}
