/*
 * Shows a web page in a WebView with a progress bar, taking the address, a title and a type code
 * from the launching Intent. setWebView configures the settings and installs a chrome client that
 * moves the progress bar, a view client that shows the bar on page start, hides it on finish and
 * keeps http and https links inside the view while handing other schemes to outside apps, and a
 * download listener that also hands the link off. Back walks the WebView's history first; when
 * none is left, the type code decides how the screen leaves.
 */
package com.example.ygwy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ygwy.R;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.progress_web)
    ProgressBar   mProgressWeb;
    @BindView(R.id.webView)
    WebView       mWebView;
    /**
     * Address from the "link" extra, replaced by a fixed default when the extra is missing or
     * empty.
     */
    private String mLink;
    /**
     * The "type" extra, 0 when absent; only the value 100 changes the back behaviour.
     */
    private int    mType;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mLink = getIntent().getStringExtra("link");
        mType = getIntent().getIntExtra("type", 0);
        if (TextUtils.isEmpty(mLink))
            mLink = "https://www.baidu.com/";
        mTitle = getIntent().getStringExtra("title");
        mRlBaseTitle.setVisibility(View.VISIBLE);
        // The title extra may be absent, in which case the title view shows no text.
        baseTitle.setText(mTitle);
        // Matches the 0 to 100 range that onProgressChanged reports.
        mProgressWeb.setMax(100);
        // Settings and clients are installed before loadUrl so the first load already uses them.
        setWebView();
        mWebView.loadUrl(mLink);
    }

    private void setWebView() {

        WebSettings settings= mWebView.getSettings();


        // 设置缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Every load goes to the network instead of the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // 是否自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         // 大于等于4.4
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 开启硬件加速
          mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 是否可以执行JS脚本
          settings.setJavaScriptEnabled(true);
        // 是否启用插件
          settings.setPluginState(WebSettings.PluginState.ON);
          settings.setSupportZoom(true);
          settings.setBuiltInZoomControls(true);
          settings.setDisplayZoomControls(false);
          // With the wide viewport and overview mode the page is laid out at its own viewport
          // width and zoomed out to fit the screen.
          settings.setUseWideViewPort(true);
          settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
          settings.setLoadWithOverviewMode(true);
          settings.setDatabaseEnabled(true);
          settings.setSavePassword(true);
          settings.setDomStorageEnabled(true);
          mWebView.setSaveEnabled(true);
          mWebView.setKeepScreenOn(true);
        // 显示进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressWeb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only true on devices below 4.4, where setWebView turned image loading off; it is
                // switched on once and stays on.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                // The bar is shown again by the next onPageStarted, so each followed link or
                // redirect shows progress anew.
                mProgressWeb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressWeb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
              // http and https links load in this WebView; returning true keeps the default
              // handling from opening another browser.
              if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                  return true;
              }
              // 其他自定义的scheme
                else {
                  // Any other scheme goes to an outside app through ACTION_VIEW; when no app can
                  // handle it the exception is printed, and returning true in both cases stops the
                  // WebView from trying to load it itself.
                  try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  return true;

              }
            }
        });

        // Downloads are not performed in the app; the link is opened through ACTION_VIEW, and a
        // failure to find a handler is only printed.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // 下载链接交给外部应用打开
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and consumes the key while a previous page
        // exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                // With type 100 the result is set to RESULT_OK and leaving is left to the default
                // back handling in super.onKeyDown; any other type finishes here, before super
                // runs.
                if (mType == 100)
                    setResult(RESULT_OK);
                else
                    finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
