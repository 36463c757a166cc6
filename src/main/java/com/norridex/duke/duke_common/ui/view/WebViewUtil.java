/*
 * Builds styled HTML pages for article text in a WebView, configures a Tbs WebView, and offers a
 * flow for saving an image the user long-presses. For articles, the body font size is converted
 * with PhoneUtil.px2dip and written into a CSS block, the text is wrapped in a body, and the page
 * is loaded against an about:blank base. When insertJs is set, jQuery from the app assets is added
 * and every img tag calls window.JSInterface.showImage with its src, so a JavaScript interface of
 * that name must already be registered on the WebView. Saving runs from a long-click listener to
 * promptSaveImage, then showSaveImageDialog, then downloadAndSaveImage, which hands the URL to
 * DownloadManager2 and finally asks the media scanner to index the file. The class keeps no state
 * of its own; every save path writes into DownloadManager2.downloadDir.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.download.DownloadManager2;
import com.norridex.duke.duke_common.model.FileItem;
import com.flyco.dialog.widget.NormalDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.evnoto.util.LogUtils;
import com.evnoto.util.PhoneUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.yixia.weibo.sdk.util.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WebViewUtil{
    /**
     * Loads the page only and leaves WebView settings and clients as they are, so the injected
     * script runs only if the caller has already enabled JavaScript, for example through
     * setupArticleView. Text goes into the body without escaping, so markup in it is rendered as
     * HTML. A lone newline stays a raw newline and collapses to a space, while "a\n\nb" becomes
     * "a<p></p>b", a paragraph break.
     */
    public static void loadArticleHtml(final int fontSize, String text, final boolean insertJs, final Context context, WebView articleWeb) {
        // The string opens by closing the img rule that pageContent starts, so it is valid CSS
        // only when spliced in at exactly that point.
        String styleStr = "px; margin:0 auto;}  body {background-color: #FFFFFF;font-size: " + PhoneUtil.px2dip(context, fontSize) + "px; color:#222222;   line-height:150%; letter-spacing:1px}";
        String pageContent = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                "<style> img{max-width:100%;height:auto;" + styleStr + "    p,h3{\n" +
                "            margin:0; padding:0;}\n" +
                "    /**\n" +
                "     * private\n" +
                "     */\n" +
                "    #content,\n" +
                "    #content a { color: #222; }\n" +
                "    #content {\n" +
                "        padding: 0 14px;\n" +
                "        font-family: Helvetica;\n" +
                "        font-weight: lighter;\n" +
                "        line-height: 1.8;\n" +
                "    }\n" +
                "    #content a {\n" +
                "        text-decoration: none;\n" +
                "        -webkit-tap-highlight-color: transparent;\n" +
                "    }\n" +
                "    #content{font-size: %@px;}\n" +
                "    #content h3 { font-size: %@px; }\n" +
                "    #content p,\n" +
                "    #content h3 { margin-bottom: 15px; }\n" +
                "    #content .text-gray { font-size: %@px; }\n" +
                "    \n" +
                "    blockquote {\n" +
                "        background: #e8f0f5;\n" +
                "        padding: 10px 10px 10px 20px;\n" +
                "        margin: 10px 0 10px 0;\n" +
                "        border-radius: 2px;\n" +
                "    }\n" +
                "    /**\n" +
                "     * public\n" +
                "     */\n" +
                "    /* reset */\n" +
                "    .article-content {\n" +
                "        text-align: justify;\n" +
                "        word-wrap: break-word;\n" +
                "    }\n" +
                "    \n" +
                "    /* skin */\n" +
                "    .article-content a {\n" +
                "        padding-bottom: 1px;\n" +
                "        font-weight: bold;\n" +
                "        border-bottom: 2px solid #ffde00;\n" +
                "    }\n" +
                "    .article-content h3 {\n" +
                "        padding-left: 10px;\n" +
                "        line-height: 1.4;\n" +
                "        border-left: 2px solid #ffde00;\n" +
                "    }\n" +
                "    \n" +
                "    /* text */\n" +
                "    .text-gray { color: #888; }\n" +
                "    \n" +
                "    /* box */\n" +
                "    .box-blue,\n" +
                "    .box-yellow,\n" +
                "    .box-green {\n" +
                "        padding: 8px 12px;\n" +
                "        border-radius: 5px;\n" +
                "    }\n" +
                "    .box-blue   { background-color: #cbf1ff; }\n" +
                "    .box-yellow { background-color: #fff000; }\n" +
                "    .box-green  { background-color: #b3ff8d; }" +
                "blockquote {\n" +
                "    background: #e8f0f5;\n" +
                "    padding: 10px 10px 10px 20px;\n" +
                "    margin: 10px 0 10px 0;\n" +
                "    border-radius: 2px;\n" +
                "}</style>" +
                "</head>" +
                "<body>" +
                text.replace("\n\n", "<p></p>") +
                "</body></html>";
        // String.replace swaps every match, not just the first, so every "<img" in the article
        // text gets the onclick handler. The onclick relies on jQuery having loaded, which is why
        // the script tag goes in before the head closes. Passing null as the history URL keeps no
        // entry for this page.
        articleWeb.loadDataWithBaseURL("about:blank", insertJs ? pageContent.replace("</head>", "<script type=\"text/javascript\" charset=\"utf-8\" src=\"file:///android_asset/jquery-1.7.1.min.js\"></script><script type=\"text/javascript\">" +
                        "</script>"  +
                        "\n</head>")
                        .replace("<img", "<img " +
                                "onclick=\"javascript: window.JSInterface.showImage($(this).attr('src'));\"") : pageContent
                , "text/html", "utf-8", null);

        // Gives the WebView input focus once the page has been queued.
        articleWeb.requestFocus();
    }


    /**
     * Does the same page building as loadArticleHtml, but first sets the settings and installs new
     * view and chrome clients. Every call replaces both clients. The body line-height here is the
     * unitless 1.5 rather than 150%, so nested elements scale the spacing to their own font size
     * instead of inheriting one fixed computed height.
     */
    public static void setupArticleView(final int fontSize, String text, final boolean insertJs, final Context context, WebView articleWeb) {

        // enable the javascript engine.
        articleWeb.getSettings().setJavaScriptEnabled(true);
        articleWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        articleWeb.getSettings().setLoadWithOverviewMode(true);
        // Turns on DOM storage, which pages need for localStorage and sessionStorage.
        articleWeb.getSettings().setDomStorageEnabled(true);

        // Every navigation the page tries is taken out of the WebView and given to another app, so
        // the article itself stays on screen.
        articleWeb.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("override url: " + url);
                // mailto and tel links go straight to an ACTION_VIEW intent. If no app can handle
                // one, the exception is only printed and the tap does nothing visible.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting an activity from a context that is not an Activity throws unless
                // FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns true on every path, so the WebView never loads a link itself, http and
                // https included.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("onPageFinished");
            }

        });

        // A plain chrome client leaves JavaScript dialogs and progress on their default handling.
        articleWeb.setWebChromeClient(new WebChromeClient());

        // Identical to the string in loadArticleHtml except for the body line-height. A change to
        // the stylesheet has to be made in both methods.
        String styleStr = "px; margin:0 auto;}  body {background-color: #FFFFFF;font-size: " + PhoneUtil.px2dip(context, fontSize) + "px; color:#222222;   line-height:1.5; letter-spacing:1px}";
        String pageContent = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                "<style> img{max-width:100%;height:auto;" + styleStr + "    p,h3{\n" +
                "            margin:0; padding:0;}\n" +
                "    /**\n" +
                "     * private\n" +
                "     */\n" +
                "    #content,\n" +
                "    #content a { color: #222; }\n" +
                "    #content {\n" +
                "        padding: 0 14px;\n" +
                "        font-family: Helvetica;\n" +
                "        font-weight: lighter;\n" +
                "        line-height: 1.8;\n" +
                "    }\n" +
                "    #content a {\n" +
                "        text-decoration: none;\n" +
                "        -webkit-tap-highlight-color: transparent;\n" +
                "    }\n" +
                "    #content{font-size: %@px;}\n" +
                "    #content h3 { font-size: %@px; }\n" +
                "    #content p,\n" +
                "    #content h3 { margin-bottom: 15px; }\n" +
                "    #content .text-gray { font-size: %@px; }\n" +
                "    \n" +
                "    blockquote {\n" +
                "        background: #e8f0f5;\n" +
                "        padding: 10px 10px 10px 20px;\n" +
                "        margin: 10px 0 10px 0;\n" +
                "        border-radius: 2px;\n" +
                "    }\n" +
                "    /**\n" +
                "     * public\n" +
                "     */\n" +
                "    /* reset */\n" +
                "    .article-content {\n" +
                "        text-align: justify;\n" +
                "        word-wrap: break-word;\n" +
                "    }\n" +
                "    \n" +
                "    /* skin */\n" +
                "    .article-content a {\n" +
                "        padding-bottom: 1px;\n" +
                "        font-weight: bold;\n" +
                "        border-bottom: 2px solid #ffde00;\n" +
                "    }\n" +
                "    .article-content h3 {\n" +
                "        padding-left: 10px;\n" +
                "        line-height: 1.4;\n" +
                "        border-left: 2px solid #ffde00;\n" +
                "    }\n" +
                "    \n" +
                "    /* text */\n" +
                "    .text-gray { color: #888; }\n" +
                "    \n" +
                "    /* box */\n" +
                "    .box-blue,\n" +
                "    .box-yellow,\n" +
                "    .box-green {\n" +
                "        padding: 8px 12px;\n" +
                "        border-radius: 5px;\n" +
                "    }\n" +
                "    .box-blue   { background-color: #cbf1ff; }\n" +
                "    .box-yellow { background-color: #fff000; }\n" +
                "    .box-green  { background-color: #b3ff8d; }" +
                "blockquote {\n" +
                "    background: #e8f0f5;\n" +
                "    padding: 10px 10px 10px 20px;\n" +
                "    margin: 10px 0 10px 0;\n" +
                "    border-radius: 2px;\n" +
                "}</style>" +
                "</head>" +
                "<body>" +
                text.replace("\n\n", "<p></p>") +
                "</body></html>";
        articleWeb.loadDataWithBaseURL("about:blank", insertJs ? pageContent.replace("</head>", "<script type=\"text/javascript\" charset=\"utf-8\" src=\"file:///android_asset/jquery-1.7.1.min.js\"></script><script type=\"text/javascript\">" +
                        "</script>"  +
                        "\n</head>")
                        .replace("<img", "<img " +
                                "onclick=\"javascript: window.JSInterface.showImage($(this).attr('src'));\"") : pageContent
                , "text/html", "utf-8", null);

        articleWeb.requestFocus();
    }





    /**
     * Works like setTbsImageLongClickListener_no but for the Tbs WebView class, so the hit type is
     * compared with raw numbers. The WebView's own context is cast to Activity, so it must have
     * been created with an Activity context or the cast throws on the first long-press.
     */
    public static void setTbsImageLongClickListener(final Context mContext,final com.tencent.smtt.sdk.WebView mWebView) {

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                com.tencent.smtt.sdk.WebView.HitTestResult result = mWebView.getHitTestResult();

                int type = result.getType();

                // 仅处理图片(5)和图片链接(8)
                if (type != 5 && type != 8)
                    return false;
                // For the two accepted types, getExtra carries the image URL. Returning true
                // consumes the long-press, so no default context menu appears. Any other type
                // returns false and the press passes on.
                promptSaveImage((Activity)mWebView.getContext(),result.getExtra());

                return true;
            }

        });

    }

    /**
     * Sets up a Tbs WebView for general web pages: JavaScript, zoom, wide viewport with overview
     * layout, geolocation, file access and no HTTP cache. It then installs a chrome client that
     * mostly defers to the defaults. Call it before loading any URL so the settings apply from the
     * first page.
     */
    public static void configureTbsWebView(Context context, com.tencent.smtt.sdk.WebView webview) {

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // enable the javascript engine.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setSupportZoom(true);

        // The mixed-content mode exists only from API 21. On those versions HTTP resources may
        // load inside HTTPS pages in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.getSettings().setUseWideViewPort(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setGeolocationEnabled(true);

        // LOAD_NO_CACHE makes every page request go to the network. The content-cache switch below
        // is set separately, through the settings extension.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // getSettingsExtension can return null, so the content cache is switched on only when the
        // extension is present.
        if(webview.getSettingsExtension()!=null){
            webview.getSettingsExtension().setContentCacheEnable(true);
        }

        // SINGLE_COLUMN together with the wide viewport and overview mode fits content to the
        // screen width, which lessens horizontal scrolling.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowFileAccess(true);


        // Apart from the progress hook, each override only calls super, so icons, titles, alerts,
        // geolocation prompts and file choosing all behave as in the base client.
        webview.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedIcon(com.tencent.smtt.sdk.WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);


            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
            }

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            // The empty body means page-load progress is received but not shown anywhere.
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
            }


            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {


                super.openFileChooser(valueCallback, s, s1);
            }



        });


    }

    /**
     * Variant for the platform WebView that uses the named HitTestResult constants. It has the
     * same Activity-context precondition and the same consume-on-image behaviour.
     */
    public static void setTbsImageLongClickListener_no(Context context, final WebView mWebView) {

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mWebView.getHitTestResult();

                int type = result.getType();

                if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                    return false;
                promptSaveImage((Activity)mWebView.getContext(),result.getExtra());

                return true;
            }

        });

    }





    /**
     * The try block covers only building and showing the dialog. A failure there shows the failure
     * toast on the application context. Download errors happen later, inside callbacks, and never
     * reach this catch.
     */
    public static void promptSaveImage(final Activity activity, final String imgUrl) {


        try{
            showSaveImageDialog(activity,imgUrl);
        }catch (Exception e){
            ToastHelper.showToast(CommonApplication.getAppContext(), "保存失败");
            e.printStackTrace();
        }


    }


    //将bitmap转为uri
    public Uri insertBitmapIntoMediaStore(Context context, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }


    //base64转bitmap
    public static Bitmap decodeBase64Bitmap(String data) {
        byte[] bytes = Base64.decode(data.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }



    /**
     * Shows a confirm dialog with no title. Button texts, sizes and colours are matched by array
     * index, so index 0 is the left cancel button and index 1 the right confirm button. The click
     * listeners are attached after show(), in that same left-then-right order.
     */
    public static void showSaveImageDialog(final Context context,final String imgUrl){
        final NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("保存图片？")//
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))//
                .btnTextSize(new float[]{15.5f, 15.5f})//
                .btnText(new String[]{"取消", "确定"})//
                .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})//
                .btnPressColor(Color.parseColor("#eeeeee"))
                .widthScale(0.85f)
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .show();
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {

             // Runs on each confirm, before downloadAndSaveImage, so FileDownloader has a context
             // before DownloadManager2 starts its task. The dialog is dismissed only after the
             // download has been queued.
             FileDownloader.setup(context);
                downloadAndSaveImage(  imgUrl);

                dialog.dismiss();
            }
        });
    }


    /**
     * 下载图片并通知媒体库
     */
    public static void downloadAndSaveImage(final String imgUrl) {

        ToastHelper.showToast(CommonApplication.getAppContext(), "存储地址" + DownloadManager2.downloadDir);
        List<FileItem> imageItems = new ArrayList<>();
        FileItem imageItem = new FileItem();
        imageItem.setFileurl(imgUrl);
        imageItems.add(imageItem);
        DownloadManager2.create().startDownloads(imageItems, new DownloadManager2.DownloadCallback() {//下载文件
            @Override
            public void onComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
                ToastHelper.showToast(CommonApplication.getAppContext(), "下载完成" + DownloadManager2.downloadDir);
                // The application's base context is used here, so no Activity has to still be
                // alive when the download finishes. task.getPath() is the file the downloader
                // wrote.
                scanMediaFile(CommonApplication.getInstance().getBaseContext(),task.getPath());
            }
        });
    }


    // 通知媒体库扫描文件
    private static void scanMediaFile(final Context context, final String filePath) {
        // Returns quietly when the file is missing, for example when the path was never written,
        // so no scan request is sent for it.
        if (!BitmapFileUtil.isFileExist(filePath)){
            return;
        }
        // 发送广播
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri fileUri = Uri.fromFile(file);

        mediaScanIntent.setData(fileUri);
        context.sendBroadcast(mediaScanIntent);
    }



    /**
     * 保存图片
     * @param activity
     * @param bitmap
     * @param bitName
     */
    private static void saveBitmapToFile(final Activity activity, final Bitmap bitmap, final String bitName) {
        final File file = new File(DownloadManager2.downloadDir, bitName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastHelper.showToast(CommonApplication.getAppContext(), "保存成功" + DownloadManager2.downloadDir);
                }
            });

        } catch (Exception e) {
            ToastHelper.showToast(CommonApplication.getAppContext(), "保存失败" + DownloadManager2.downloadDir);
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
            }

        }
    }
}
