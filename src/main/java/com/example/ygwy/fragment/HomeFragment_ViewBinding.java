/*
 * Connects HomeFragment's annotated fields to views in its layout and sends clicks on ten views to
 * clickBtn. The constructor looks up each required view, assigns it to its field, and keeps a
 * reference to every view that gets a click listener. unbind undoes all of this and may run only
 * once.
 */
package com.example.ygwy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.example.ygwy.gallery.GalleryViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null in unbind, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The View fields below are kept only so unbind can remove their click listeners.
   */
  private View jxMoreView;

  private View ivPublishView;

  private View ivIntroduceView;

  private View searchViewView;

  private View firstGridViewView;

  private View secondGridViewView;

  private View thirdGridViewView;

  private View fourthGridViewView;

  private View fifthGridViewView;

  private View tjMoreView;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is absent from source, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", Banner.class);
    target.gridModuleView = Utils.findRequiredViewAsType(source, R.id.gridModuleView, "field 'gridModuleView'", LinearLayout.class);
    // jx_more is both a field and a click source, so it is looked up once and then cast to
    // RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.jx_more, "field 'jxLayout' and method 'clickBtn'");
    target.jxLayout = Utils.castView(view, R.id.jx_more, "field 'jxLayout'", RelativeLayout.class);
    jxMoreView = view;
    // A debouncing listener ignores a second click that arrives before the first one's handling
    // has finished, so a quick double tap runs clickBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    target.galleryViewPager = Utils.findRequiredViewAsType(source, R.id.smallBanner, "field 'galleryViewPager'", GalleryViewPager.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.taskRecyclerView, "field 'taskRecyclerView'", RecyclerView.class);
    // Views that only take clicks have no field; the local view variable is reused for each of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'clickBtn'");
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduce, "method 'clickBtn'");
    ivIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'clickBtn'");
    searchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstGridView, "method 'clickBtn'");
    firstGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondGridView, "method 'clickBtn'");
    secondGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdGridView, "method 'clickBtn'");
    thirdGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourthGridView, "method 'clickBtn'");
    fourthGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifthGridView, "method 'clickBtn'");
    fifthGridViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tj_more, "method 'clickBtn'");
    tjMoreView = view;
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
    HomeFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.topBanner = null;
    target.gridModuleView = null;
    target.jxLayout = null;
    target.galleryViewPager = null;
    target.taskRecyclerView = null;

    // Removing each listener stops these views from holding the fragment through clickBtn after
    // unbinding.
    jxMoreView.setOnClickListener(null);
    jxMoreView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    ivIntroduceView.setOnClickListener(null);
    ivIntroduceView = null;
    searchViewView.setOnClickListener(null);
    searchViewView = null;
    firstGridViewView.setOnClickListener(null);
    firstGridViewView = null;
    secondGridViewView.setOnClickListener(null);
    secondGridViewView = null;
    thirdGridViewView.setOnClickListener(null);
    thirdGridViewView = null;
    fourthGridViewView.setOnClickListener(null);
    fourthGridViewView = null;
    fifthGridViewView.setOnClickListener(null);
    fifthGridViewView = null;
    tjMoreView.setOnClickListener(null);
    tjMoreView = null;
  }
}
