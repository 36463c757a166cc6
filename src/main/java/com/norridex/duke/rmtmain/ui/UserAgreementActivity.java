/*
 * Shows an agreement text in a WebView in one of two modes, chosen by the "comfrom" extra. In the
 * default mode the text comes from the "content" extra and the title bar offers agree and disagree
 * buttons. Agreeing reports the message identified by "uuid" as read, saves the session from the
 * username, password and user extras, and opens the menu; disagreeing can exit the app. In the
 * "about" mode the buttons are hidden, the text is fetched from the server's system info, and
 * onClickReload repeats that fetch. Both modes render through loadHtmlContent, and
 * ContentWebViewClient injects an image click script after each page finishes.
 */
package com.norridex.duke.rmtmain.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.LogoutHelper;
import com.norridex.duke.rmtmain.model.PasswordConfig;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.PhoneUtil;

@Route(path = "/rmt_main/UserAgreement")
public class UserAgreementActivity extends BaseActivity implements BaseLoadingView.OnReloadClickListener {
  private WebView webView;                               // 加载Web内容的组件
  private UserInfo userInfo;                             // 当前账户用户信息
  public TextView leftImageView;                              // 左侧返回按钮
  public TextView agreeButton;
  public TextView notAgreeButton;
  public TextView titleTextView;
  private ProgressBar progressBar;
  private String content;                                // 协议正文
  private String comeFrom;                               // 哪个页面进入协议页
  private String username;
  private String uuid;
  private String title;
  private String password;
  /**
   * Width in dip available for content, recomputed from the screen by computeContentWidth; 480 is
   * only the value before that runs.
   */
  private int contentWidth = 480;
  private String placeholder = "";
  private View leftImage1View;
  private LinearLayout  titleLeftLayout;
  @Override
  public void onClick(View view) {
    
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rmt_main_act_txt_img);
    loadIntentData();
  }
  
  @Override
  public int getLoadingViewId() {
    return R.id.loadingview;
  }
  
  void loadIntentData() {
    // mContext is set here because the title bar colors and the dialogs below read it, and
    // initTitleBar runs before any of them.
    mContext = this;
    title = getIntent().getStringExtra("title");
    content = getIntent().getStringExtra("content");
    uuid = getIntent().getStringExtra("uuid");
    username = getIntent().getStringExtra("username");
    // The extra key is spelled "comfrom"; senders must use that exact spelling.
    comeFrom = getIntent().getStringExtra("comfrom");
    password = getIntent().getStringExtra("pwd");
    userInfo = (UserInfo) getIntent().getSerializableExtra("user");

    initTitleBar();
    // The WebView is bound before either branch loads content into it.
    initWebView();
    // "about".equals is null-safe, so a missing "comfrom" extra counts as the default agreement
    // mode.
    if (!"about".equals(comeFrom)) {
      
      showAgreementContent();
    } else {
      computeContentWidth();
  
      loadProtocolConfig();
     
    }
  }
  
  public void initWebView() {
    webView = (WebView) findViewById(R.id.wv);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDefaultTextEncodingName("UTF-8");
    settings.setLoadWithOverviewMode(true);
    webView.setWebViewClient(new ContentWebViewClient());
  }


  @Override
  public void onClickReload() {
    loadProtocolConfig();
  }
  
  @Override
  public int getTitleLayoutId() {
    return 0;
  }
  
  
  protected void initTitleBar() {
    titleLeftLayout = (LinearLayout) findViewById(R.id.title_left_layout);
    leftImageView = (TextView) findViewById(R.id.title_left_img);
    agreeButton = (TextView) findViewById(R.id.tv_title_right);
    notAgreeButton = (TextView) findViewById(R.id.tv_title_right0);
    titleTextView = (TextView) findViewById(R.id.title_tv);


    // The left area steps back through the WebView history first and closes the screen only when
    // there is nothing left to go back to. The second close image always closes at once.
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
    leftImage1View.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    
    titleTextView.setText(title);
    
    // Uses the same null-safe mode test as loadIntentData, so the buttons shown always match where
    // the content comes from.
    if (!"about".equals(comeFrom)) {
      agreeButton.setVisibility(View.VISIBLE);
      agreeButton.setText("同意");
      agreeButton.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_54));
      agreeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          submitAgreement();
        }
      });
      
      notAgreeButton.setVisibility(View.VISIBLE);
      notAgreeButton.setText("不同意");
      notAgreeButton.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_49));
      // Clearing the background leaves the disagree button as colored text only.
      notAgreeButton.setBackground(null);
      
      notAgreeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final NormalDialog dialog = new NormalDialog(mContext);
    
          dialog.isTitleShow(false)
              .bgColor(Color.parseColor("#ffffff"))
              .cornerRadius(5.0F)
              .content("不同意隐私协议将导致app无法正常运行?")
              .contentGravity(Gravity.CENTER)
              .contentTextColor(Color.parseColor("#333333"))
              .dividerColor(Color.parseColor("#dddddd"))
              .btnTextSize(new float[]{15.5F, 15.5F})
              .btnText(new String[]{"取消", "确定"})
              .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})
              .btnPressColor(Color.parseColor("#eeeeee"))
              .widthScale(0.85F)
              .showAnim(new BounceTopEnter())
              .show();
          
          // Listeners are matched to buttons in the order given to btnText. The first ("取消",
          // cancel) only closes the dialog; the second ("确定", confirm) closes it and exits the
          // whole app.
          dialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {

            

            @Override
            public void onBtnClick() {
              dialog.dismiss();
            }
          }, new OnBtnClickL() {

            

            @Override
            public void onBtnClick() {
              dialog.dismiss();
              CommonApplication.exitApp(UserAgreementActivity.this);
            }
          }});
                    
        }
      });
    } else {
      agreeButton.setVisibility(View.GONE);
      notAgreeButton.setVisibility(View.GONE);
    }
  }

  /**
   * 告知服务器账户已同意协议
   */
  private void submitAgreement() {
  
    // The progress dialog is dismissed on both the error path and the response path.
    showProgressDialog();
    
    DukeApiClient.getInstance().setMessageRead(uuid, new JsonCallback<SingleResult<String>>() {
      @Override
      public void onResponse(SingleResult<String> response, int id) {
        handleResult(response, id);
      }
  
      @Override
      public void onError(okhttp3.Call call, Exception e, int id) {
        dismissProgressDialog();
        AppTool.tlMsg(mContext, "请求失败，请稍后再试");
      }
  
      public void handleResult(SingleResult<String> result, int id) {
        dismissProgressDialog();
        // Only a non-null result with code 0 counts as accepted. Any other code dismisses the
        // progress dialog and leaves the user on this screen with no message.
        if (ObjTool.isNotNull(result) && result.getCode() == 0) {
          //更新成功
  
          
          LogoutHelper.saveSession(UserAgreementActivity.this, username, password, userInfo);
          // The intent is built before finish, and the login screen is closed too, so the menu
          // opens with neither the agreement page nor the login page behind it.
          Intent intent = new Intent(UserAgreementActivity.this, MenuActivity.class);
          finish();
          CommonApplication.finishActivity(LoginActivity.class.getName());
          startActivity(intent);
        }
      }

    });
  }


  /**
   * 加载协议正文
   */
  public void showAgreementContent() {
    // Width is computed even when there is no content. Content that ObjTool.isNotNull rejects
    // leaves the WebView blank.
    computeContentWidth();
    if (ObjTool.isNotNull(content)) {
      loadHtmlContent(content);
    }
  }

  /**
   * 返回包含Html Video元素的Html数据
   */
  private static String buildVideoHtml(String URL, String videoUrl,int width,int height){
    // Builds a video element sized width by height, with URL as the poster image and videoUrl as
    // the mp4 source. Both strings go into double-quoted attributes as they are, so they must not
    // contain a double quote.
    return new StringBuffer()
        .append("<video width=\"").append(width).append("\" height=\"").append(height).append("\" poster=\"")
        .append(URL)
        .append("\"    preload=\"preload\" controls=\"controls\" >")
        .append(" <source src=\"").append(videoUrl).append("\" type=\"video/mp4\" />")
        .append("   </video>")
        .toString();
  }

  /**
   * 页面加载完成后注入图片点击脚本并停止加载动画
   */
  private class ContentWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      // JavaScript is enabled at both page start and page finish so that the javascript: URL
      // injected after each load can run.
      view.getSettings().setJavaScriptEnabled(true);
      super.onPageFinished(view, url);
      // Injection happens after the page finishes so the img elements already exist. stopLoading
      // then ends the state begun by startLoading.
      injectImageClickScript();
      stopLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      view.getSettings().setJavaScriptEnabled(true);
      super.onPageStarted(view, url, favicon);
    }


  }

  public class ImageJsInterface {
    private Context context;
    public ImageJsInterface(Context context){
      this.context=context;
    }
    public void openImage(String img) {

    }

    public void openPics(String imgs,String index){

    }
  }

  /**
   * 加载HTML格式正文
   */
  void loadHtmlContent(String article){
    
    // 这里的css，主要处理缩放和样式的问题。
    String stringCss = "px;   display: block;\tmargin:0 auto;}  body {background-color: #FFFFFF; font-size: "+PhoneUtil.px2dip(mContext, getResources().getDimension(R.dimen.dp18))+"px; color:#444444;   line-height:150%; letter-spacing:1px}</style>";
    // The style block is split across two strings. The template opens the img rule, and stringCss
    // continues and closes it, sets the body font size from the dp18 dimension converted by
    // PhoneUtil.px2dip, and closes the style tag, so the two must be edited together. A null base
    // URL leaves relative links with no site to resolve against.
    webView.loadDataWithBaseURL(null,
        "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img{width:100%;height:auto;"+stringCss+"</head>"+
            "<body>" + article +
            "</body></HTML>", "text/html", "utf-8",null);

    webView.requestFocus();
  }


  /**
   * Attaches an onclick to every img that calls openImage with the image's src on a window object
   * named imagelistner. The call works only if an object is exposed to the page under exactly that
   * name.
   */
  private void injectImageClickScript() {
    String injectJs =
        "javascript:(function(){" +
            "var objs = document.getElementsByTagName(\"img\"); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{    objs[i].onclick=function()  " +
            "    {          " +
            "window.imagelistner.openImage(this.src);      " +
            "}  }" +
            "})()";
    webView.loadUrl(injectJs);
  }

  /**
   * 注入所有的图片的URL
   */
  private void injectImageListScript() {
    // Collects every image as src@alt followed by ";;" into one string. For example, a.png with
    // alt "x" and b.png with no alt give "a.png@x;;b.png@;;". Each click passes that string to
    // openPics along with an index found by comparing src values.
    String injectJs =
      "javascript:(function(){" +
          "var objs = document.getElementsByTagName('img'); \t" +
          "var imgsStr =\'\';\t" +
          "for(var j=0;j<objs.length;j++){" +
          "        imgsStr+=objs[j].src+'@'+objs[j].alt+';;';" +
          "\t\tvar nowsrc=objs[j].src;" +
          "\t\tobjs[j].onclick=function(){" +
          "\t\t\tfor(var jj=0;jj<objs.length;jj++){" +
          "\t\t\t\tif(nowsrc == objs[jj].src){" +
          "\t\t\t\t window.imagelistner.openPics(imgsStr,jj);" +
          "\t\t\t\t\t\tbreak;" +
          "\t\t\t}" +
          "\t\t\t}" +
          "\t}" +
          "\t}" +
          "})()";

    webView.loadUrl(injectJs);
  }

  void computeContentWidth() {
    // The screen width in pixels is converted to dip and 10 is taken off each side; if the
    // conversion gives 360, contentWidth becomes 340.
    contentWidth = PhoneUtil.px2dip(mContext, getScreenWidth(mContext)) - 10 - 10;
  }

  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Returns the default display's width in raw pixels, which is why the caller converts it.
    return wm.getDefaultDisplay().getWidth();
  }
  /**
   * 加载账户当前阅读密码协议
   */
  public void loadProtocolConfig() {
    // Starts the loading state. The response path calls stopLoading, while the error path reports
    // loadFailed instead.
    startLoading();
    DukeApiClient.getInstance().getSystemInfo(new JsonCallback<SingleResult<PasswordConfig>>() {
      @Override
      public void onResponse(SingleResult<PasswordConfig> response, int id) {
        handleResult(response, id);
      }
  
      @Override
      public void onError(okhttp3.Call call, Exception e, int id) {
        dismissProgressDialog();
        showToast(e.getMessage());
        loadFailed("加载失败");
      }
  
      public void handleResult(SingleResult<PasswordConfig> result, int id) {
        dismissProgressDialog();
        stopLoading();
        // A non-zero code or missing data only stops loading and leaves the page empty. A present
        // protocol with null content does the same, and only a missing protocol shows the failure
        // state.
        if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
          PasswordConfig.LoginProtocol config = result.getData().getLoginProtocol();
          if (ObjTool.isNotNull(config)) {
            if (ObjTool.isNotNull(config.getContent())) {
              loadHtmlContent(config.getContent());
            }
          } else {
            loadFailed("加载失败");
          }
        }
      }
  
    });
  }

}
