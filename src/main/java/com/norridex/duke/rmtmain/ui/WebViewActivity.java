/*
 * In-app browser that reads a page title, a URL and a type flag from the launching intent, sets up
 * the title bar, and loads the URL into a JavaScript-enabled WebView. Every link the page follows
 * stays in the same view, a progress bar tracks loading, and the page's own title replaces the
 * initial one. Back navigation, from the title bar or the hardware key, walks the WebView history
 * before closing the screen. The WebView is resumed, paused and destroyed along with the activity.
 */
package com.norridex.duke.rmtmain.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.ui.view.WebView1;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

@Route(path = "/rmt_main/WebView")
public class WebViewActivity extends BaseActivity {

  public TextView leftTextView;
  public TextView titleView;
  public TextView rightTextView2;
  public TextView rightTextView;
  private LinearLayout titleLeftLayout;
  private View leftImage1View;

  private WebView1 webView;
  private ProgressBar progressBar;
  private String title;
  private String url;
  /**
   * 0 by default; 1 replaces the history-aware back area with a close button that always finishes.
   */
  int pageType = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rmt_main_act_webview);
    title = getIntent().getStringExtra("title");
    url = getIntent().getStringExtra("url");
    pageType = getIntent().getIntExtra("type", 0);
    // initTitle binds the views that the listeners and setText calls below use, so it must run
    // first.
    initTitle();

    // Steps back through the WebView's history and finishes only once there is nothing left to go
    // back to.
    titleLeftLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
      }
    });
    
    leftImage1View = findViewById(R.id.title_left_img1);
    if (pageType == 1) {
      leftImage1View.setVisibility(View.VISIBLE);
      titleLeftLayout.setVisibility(View.GONE);
    }
    leftImage1View.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    titleView.setText(title);
    rightTextView.setVisibility(View.GONE);

    // The WebView and its clients are set up before the first loadUrl so that the progress and
    // title callbacks see that load.
    initWebView();

    loadPageUrl(url);
  }

  @Override
  public int getTitleLayoutId() {
    return 0;
  }



  @Override
  public void initTitle() {
    titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
    leftTextView = (TextView) findViewById(R.id.title_left_img);
    rightTextView = (TextView) findViewById(R.id.tv_title_right);
    rightTextView2 = (TextView) findViewById(R.id.tv_title_right0);
    titleView = (TextView) findViewById(R.id.title_tv);
  }

  private void initWebView() {
    webView = (WebView1) findViewById(R.id.webview);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }


      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.e("url===" + url);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading every URL in this view and returning true keeps all navigation inside this
        // activity instead of handing links to another app.
        view.loadUrl(url);
        return true;
      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100, and the bar is hidden once it reaches 100.
        progressBar.setProgress(newProgress);
        progressBar.postInvalidate();
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page title that ObjTool.isNotNull rejects leaves the title from the intent in place.
        if (ObjTool.isNotNull(title)) {
          titleView.setText(title);
        }
      }
    });
  }


  @Override
  protected void onResume() {
    // The WebView is resumed before the activity's own onResume and paused after its onPause, so
    // it is active only while the screen is in the foreground.
    webView.onResume();
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    webView.onPause();
  }

  private void loadPageUrl(String url) {
    // The null check covers a call made before initWebView has run or after onDestroy has cleared
    // the field.
    if (webView != null) {
      webView.loadUrl(url);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Destroying releases the WebView's resources, and nulling the field lets later checks see
    // that it is gone.
    webView.destroy();
    webView = null;
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The key is consumed only when there is history to go back to; otherwise default handling
    // closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键 时的操作
      webView.goBack();   //后退
      return true;    //已处理
    }
    return super.onKeyDown(keyCode, event);
  }
}
