/*
 * Connects TaskDetailActivity's annotated fields and click method to its layout. The constructor
 * looks up each view by id in the source view, casts it to the field's type and assigns it. It
 * then attaches click listeners to the sign-up and collect views, and both forward to clickBtn.
 * unbind reverses this by nulling every field and removing both listeners, and it may run only
 * once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.example.ygwy.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  private View signUpView;
  private View collectView;

  /**
   * With no source given, the activity's window decor view is searched, so the content view must
   * already be set. TaskDetailActivity calls setContentView before binding.
   */
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so a broken layout surfaces at bind time.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txtJob, "field 'txtJob'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPerson = Utils.findRequiredViewAsType(source, R.id.txtPerson, "field 'txtPerson'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txtPlace, "field 'txtPlace'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtWorkDetail = Utils.findRequiredViewAsType(source, R.id.txtWorkDetail, "field 'txtWorkDetail'", TextView.class);
    target.txtWorkContent = Utils.findRequiredViewAsType(source, R.id.txtWorkContent, "field 'txtWorkContent'", TextView.class);
    target.txtWorkNotice = Utils.findRequiredViewAsType(source, R.id.txtWorkNotice, "field 'txtWorkNotice'", TextView.class);
    target.txtTaskNotice = Utils.findRequiredViewAsType(source, R.id.txtTaskNotice, "field 'txtTaskNotice'", TextView.class);
    target.companyIcon = Utils.findRequiredViewAsType(source, R.id.companyIcon, "field 'companyIcon'", CircleImageView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txtCompany, "field 'txtCompany'", TextView.class);
    target.mRcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'mRcvTag'", RecyclerView.class);
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
    target.txtSign = Utils.findRequiredViewAsType(source, R.id.txtSign, "field 'txtSign'", TextView.class);
    // R.id.signUp is both the signUp field and a click target, so one lookup serves both. The view
    // is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.signUp, "field 'signUp' and method 'clickBtn'");
    target.signUp = Utils.castView(view, R.id.signUp, "field 'signUp'", LinearLayout.class);
    signUpView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap calls clickBtn
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    // The collect view is bound only for its click; the favourite icon inside it comes from the
    // separate collectImg field.
    view = Utils.findRequiredView(source, R.id.collect, "method 'clickBtn'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoading = null;
    target.txtJob = null;
    target.txtPrice = null;
    target.txtPerson = null;
    target.txtStatus = null;
    target.txtPlace = null;
    target.txtDate = null;
    target.txtWorkDetail = null;
    target.txtWorkContent = null;
    target.txtWorkNotice = null;
    target.txtTaskNotice = null;
    target.companyIcon = null;
    target.txtCompany = null;
    target.mRcvTag = null;
    target.collectImg = null;
    target.txtSign = null;
    target.signUp = null;

    // Removing the listeners drops the anonymous classes' references to the activity once the
    // bindings are cleared.
    signUpView.setOnClickListener(null);
    signUpView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
