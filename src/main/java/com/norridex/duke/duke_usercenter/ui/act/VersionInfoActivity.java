/*
 * Shows the app's version description. It fetches a VersionInfoBean through
 * AnnouncementApi.getVersionInfo, wraps its app_desc HTML in a styled page and loads it into a
 * WebView. The base class's loading view follows the request. startLoading runs before each
 * request, and loadFailed runs on a network error or a bad response. stopLoading runs when
 * WebPageClient reports the page finished, and a reload click requests again. The title text comes
 * from the "title" intent extra. The left layout steps back through WebView history before
 * finishing, while the second back view finishes at once.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.norridex.duke.duke_usercenter.model.VersionInfoBean;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.PhoneUtil;

import okhttp3.Call;

/**
 * Callers must use this path string exactly as written.
 */
@Route(path = "/duek_usercenter/VersionInfo")
public class VersionInfoActivity extends BaseActivity implements BaseLoadingView.OnReloadClickListener {

    private LinearLayout titleLeftLayout;
    public TextView titleLeftImg;
    public TextView titleText;
    public TextView titleRightText0;
    public TextView titleRightText;
    private View titleBackView;

    private WebView webView;
    private ProgressBar loadingProgress;
    /**
     * Starts at 480 and is replaced by adjustWebWidth: if px2dip returns 360 for the screen width,
     * webWidth becomes 340.
     */
    private int webWidth = 480;
    private String placeholder = "";
    private String title;
    private VersionInfoBean versionInfo;

    @Override
    public int getLoadingViewId() {return R.id.loadingview; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_txt_img);
        initData();
    }

    void initData(){
        // mContext is set first because the callbacks, toasts and showHtml use it.
        mContext = this;
        title = getIntent().getStringExtra("title");
        initTitleBar();
        initWebView();
        // Runs last so that the WebView exists before a response calls showHtml.
        loadVersionInfo();
    }


    public void initWebView() {
        webView = (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebPageClient());

    }

    /************************************************************************
     * 底层加载的view点击重新加载回调
     ***********************************************************************/
    @Override
    public void onClickReload() {
        // A reload repeats only the request; the width from the first load is kept.
        requestVersion();
    }


    /**
     * 初始化头部
     */
    protected void initTitleBar() {
        titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        titleLeftImg = (TextView) findViewById(R.id.title_left_img);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleRightText0 = (TextView) findViewById(R.id.tv_title_right0);
        titleText = (TextView) findViewById(R.id.title_tv);

        titleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Links opened inside the loaded page add history entries, which this button walks
                // back through before it closes the screen.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            }
        });
        titleBackView = findViewById(R.id.title_left_img1);
        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText(title);
        titleRightText.setVisibility(View.GONE);

    }


    /**
     * 计算宽度并请求版本信息
     */
    public void loadVersionInfo() {
        adjustWebWidth();
        requestVersion();
    }

    void requestVersion(){
        // The loading state ends in stopLoading after the page renders, or in loadFailed.
        startLoading();
        AnnouncementApi.getInstance().getVersionInfo(versionCallback);
    }

    JsonCallback<SingleResult<VersionInfoBean>> versionCallback = new JsonCallback<SingleResult<VersionInfoBean>>() {

        @Override
        public void onResponse(SingleResult<VersionInfoBean> response, int id) {
            handleResult(response,id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The network error is shown both in the loading view and as a toast.
            loadFailed(getString(R.string.common_http_error));
            AppTool.tsMsg(mContext,getString(R.string.common_http_error));
        }

        public void handleResult(SingleResult<VersionInfoBean> response, int id) {
            // A null response is only logged; neither loadFailed nor stopLoading is called here.
            if (response == null) {
                LogUtils.e("--------->response==null");
                return;
            }
            // Success needs code 0 and non-null data; code 0 with null data goes to loadFailed
            // with the server message.
            if (response.getCode() == 0 && response.getData() != null) {
                versionInfo = response.getData();
                showDesc();
            }else{
                loadFailed(response.getMessage());
            }
        }
    };


    void showDesc(){
        if(versionInfo != null){
            showHtml(versionInfo.getApp_desc());
        }
    }



    /**
     * Concatenates a video element with an mp4 source; width 340 and height 200 give "<video
     * width="340" height="200" poster="...". The arguments are inserted as given.
     */
    private static String buildVideoHtml(String thumbImage, String videoUrl,int width, int height) {
        StringBuffer sb = new StringBuffer();
        sb.append("<video width=\"")
                .append(width)
                .append("\" height=\"")
                .append(height)
                .append("\" poster=\"")
                .append(thumbImage)
                .append("\"    preload=\"preload\" controls=\"controls\" > ")
                .append("<source src=\"")
                .append(videoUrl)
                .append("\" type=\"video/mp4\" />")
                .append("   </video>");
        return sb.toString();
    }


    /** 显示html */
    void showHtml(String html){
        // The viewport is set to the device width, and images are scaled to the full width and
        // centred. The body font size is the dp18 dimension passed through px2dip and written as a
        // px value.
        String head = "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />"
                +"<style> img{width:100%;height:auto;"
                +"px;   display: block;\tmargin:0 auto;} "
                + " body {background-color: #FFFFFF; font-size: "
                + PhoneUtil.px2dip(mContext,getResources().getDimension(R.dimen.dp18)) +"px; color:#444444;   line-height:150%; letter-spacing:1px}"
                + "</style>"
                + "</head><body>";

        html = head +html + "</body></HTML>";
        // Loaded as inline data with no base URL or history URL, as text/html in utf-8.
        webView.loadDataWithBaseURL(null, html,"text/html", "utf-8", null);
        webView.requestFocus();
    }



    /**
     * 给web注入可以点击的图片
     */
    private void injectImageClick() {
        // Called after each page finishes, it gives every img an onclick that passes its src to
        // window.imagelistner.openImage.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{    objs[i].onclick=function()" + "      {"
                + "          window.imagelistner.openImage(this.src);" + "      }" + "  }" + "})()");
    }

    /**
     * 处理图片显示的方法: 注入js函数监听(处理webview中图片点击放大的情况)
     */
    private void injectImageListener() {
        // Each image adds "src@alt;;" to one list string; for example, two images give
        // "a.png@x;;b.png@y;;". A click passes that string and an index to
        // window.imagelistner.openPics.
        webView.loadUrl("javascript:(function(){" // 用javascript语句方式
                + "var objs = document.getElementsByTagName('img'); " + "\tvar imgsStr ='';"
                + "\tfor(var j=0;j<objs.length;j++){" + "        imgsStr+=objs[j].src+'@'+objs[j].alt+';;';"
                + "\t\tvar nowsrc=objs[j].src;" + "\t\tobjs[j].onclick=function(){"
                + "\t\t\tfor(var jj=0;jj<objs.length;jj++){" + "\t\t\t\tif(nowsrc == objs[jj].src){"
                + "\t\t\t\t window.imagelistner.openPics(imgsStr,jj);" + "\t\t\t\t\t\tbreak;" + "\t\t\t}"
                + "\t\t\t}" + "\t}" + "\t}" + "})()");
    }


    /**
     * 重新定义webview中的图片宽
     */
    void adjustWebWidth(){

        // Display.getWidth gives the width in pixels, which is then converted with px2dip.
        int screenWidth = getScreenWidth(mContext);
        webWidth = PhoneUtil.px2dip(mContext,screenWidth);
        webWidth = webWidth - 20;
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    @Override
    public int getTitleLayoutId() {
        // Returns 0 because the title bar is wired by initTitleBar through its own views.
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 实现webview接口加载完成执行的交互方法
     */
    private class WebPageClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again at page start and finish so the injected javascript:
            // URLs can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // 注入js函数监听
            injectImageClick();
            // The loading view is hidden only once the page has rendered, so it covers both the
            // request and the rendering.
            stopLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * 提供给js调用的接口，处理图片点击事件（分为单张和多张，args为图片地址）
     */
    public class JsImageBridge {
        private Context context;
        public JsImageBridge(Context context) {
            this.context = context;
        }
        public void openImage(String img) {

        }

        public void openPics(String imgs, String index) {

        }
    }
}
