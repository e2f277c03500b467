/*
 * Connects PhotoPreviewActivity's four view fields to views found under a root view, and routes
 * taps on the back, filter and save views to the activity's onClick. The constructor does every
 * lookup at once and keeps the three clickable views so unbind can detach their listeners. unbind
 * then clears the fields, and calling it a second time throws.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.example.ygwy.view.ScaleView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View ivBackView;

  private View ivFilterView;

  private View tvSavePhotoView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set; that
   * is why onCreate calls ButterKnife.bind(this) after setContentView.
   */
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message, and castView also throws when the view has another type.
    target.mPhotoHeadView = Utils.findRequiredViewAsType(source, R.id.photo_head_view, "field 'mPhotoHeadView'", ScaleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_photo, "field 'mTvSavePhoto' and method 'onClick'");
    target.mTvSavePhoto = Utils.castView(view, R.id.tv_save_photo, "field 'mTvSavePhoto'", TextView.class);
    tvSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // target is cleared just below, so a second call finds null and fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoHeadView = null;
    target.mIvBack = null;
    target.mIvFilter = null;
    target.mTvSavePhoto = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvSavePhotoView.setOnClickListener(null);
    tvSavePhotoView = null;
  }
}
