/*
 * Binds WebViewActivity's WebView and progress bar fields to the views with matching ids and
 * clears them on unbind; construction fails if either view is missing or of the wrong class, and a
 * second unbind throws.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Uses the window's decor view as the source, so the content view must already be set.
   */
  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressWeb = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'mProgressWeb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressWeb = null;
  }
}
