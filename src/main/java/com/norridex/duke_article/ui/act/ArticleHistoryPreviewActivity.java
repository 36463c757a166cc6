/*
 * Shows a read-only snapshot of one article, with its title, authors, topic, organization, HTML
 * body, image grid, a single video and attachments, and offers draft, review or record actions
 * depending on the "type" extra. onCreate reads the ids and type and wires the views; every
 * onResume then fetches the snapshot through ArticleApi, and bindArticle fills the views from the
 * returned bean, which is kept in articleBean for later button handlers. In type 1, passing,
 * rejecting and pressing back all call unlockArticle before finishing. Video playback is driven by
 * SurfaceVideoView callbacks on this activity, with a Handler that refreshes a 0 to 1000 seek bar
 * and hides the controls after a delay. currentPosition carries the playback point across pause,
 * the fullscreen preview and completion.
 */
package com.norridex.duke_article.ui.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.android.common.util.VersionUtil;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ImageGridAdapter;
import com.norridex.duke_article.util.ImageOptions;
import com.norridex.duke_article.ui.popup.RejectPopupWindow;
import com.norridex.duke_article.ui.dialog.ConfirmDialog;
import com.norridex.duke_article.ui.dialog.EditDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.evnoto.util.PhoneUtil;
import com.evnoto.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Handles its own clicks, the media player callbacks and play-state changes, so a single instance
 * is registered on the video view for all of them.
 */
public class ArticleHistoryPreviewActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, SurfaceVideoView.OnPlayStateListener {

    private ImageView videoCover, playButton;
    private SurfaceVideoView videoView;
    private WebView contentWebView;
    /**
     * Filled by bindArticle once the snapshot arrives; until then they show the layout defaults.
     */
    private TextView titleText, topicText, authorText, timeText, rejectReasonText, statusText;
    private TextView rejecterText, organizationText;
    private LinearLayout timeLayout, authorLayout, topicLayout, rejectInfoLayout;
    private NoScrollGridView imageGrid;
    /**
     * Holds only the files left in imageItems after bindArticle removes the video and the
     * attachments.
     */
    ImageGridAdapter imageGridAdapter;

    /**
     * Listeners for these are set in initViews, but bindArticle replaces the delete listener with
     * one that checks whether the article may be deleted.
     */
    private View deleteLayout, bottomLayout, reviseLayout, auditLayout, rejectLayout;

    //设置草稿视图和审核待发视图
    private View bottomReviewBar, bottomDraftBar, editLayout, submitLayout;

    /**
     * Container of the video view and its cover; bindArticle sizes it and shows it only when the
     * article has a video.
     */
    private View videoFrame;

    /**
     * Reused by bindArticle to set the video frame to the content width with a 355:215 aspect
     * ratio.
     */
    LinearLayout.LayoutParams videoLayoutParams;

    private String videoPath;
    /**
     * 1 turns on the review bar and unlocks the article on exit, 3 hides the edit and audit
     * entries and the time row; any other value gets the draft bar.
     */
    private int previewType;

    /**
     * Identifies the result coming back from FFmpegPreviewActivity in onActivityResult.
     */
    private static final int REQUEST_CODE_FFMPEG_PREVIEW = 1234;
    /**
     * Set by bindArticle to the last video file that has a URL; null when the article has no
     * playable video.
     */
    FileItem videoItem = null;
    /**
     * Set by onPause only when the video was playing, so that onResume resumes playback once and
     * then clears it.
     */
    private boolean wasPlayingOnPause;
    /**
     * Playback position in milliseconds. A positive value is sought to in onPrepared and then
     * reset to 0, and -1 marks a finished video so that onResume shows the replay panel.
     */
    private long currentPosition;

    //视频播放控制器
    private LinearLayout videoControls;
    /**
     * Like the other controller views, this is looked up only in initVideoControls, which runs
     * only when a video exists; onResume and the player callbacks rely on that.
     */
    private LinearLayout replayLayout;
    private TextView totalTimeText, currentTimeText;
    private SeekBar progressSeekBar;
    private ImageView playPauseButton, zoomButton;
    private ProgressBar loadingBar;
    /**
     * Duration read in onPrepared and used by updateProgress when the view reports a duration of
     * zero or less.
     */
    private long videoDuration;
    /**
     * Decides whether a touch on the video shows or hides the controller.
     */
    private boolean controlsVisible = false;
    /**
     * True while the user drags the seek bar, which stops the periodic progress update from moving
     * the thumb under the finger.
     */
    private boolean isSeeking;
    /**
     * Self-repeating message that refreshes the seek bar and the time labels while the video
     * plays.
     */
    private final int MSG_UPDATE_PROGRESS = 990;
    /**
     * Delayed message that hides the controller a few seconds after it was shown.
     */
    private final int MSG_HIDE_CONTROLS = 991;

    private String articleId;
    /**
     * Passed together with articleId to getArticleSnapshot, so the screen shows that exact stored
     * version.
     */
    private String traceId;
    private ConfirmDialog auditDialog;
    private EditDialog rejectDialog;
    private RejectPopupWindow rejectPopup;
    /**
     * Starts as all files of the article; bindArticle removes the video and the attachment items,
     * and the image browser and JsImageBridge index into what is left.
     */
    ArrayList<FileItem> imageItems = new ArrayList<>();
    /**
     * Files whose type is neither 1 nor 2, shown in the attachment RecyclerView.
     */
    List<FileItem> otherFiles = new ArrayList<>();
    /**
     * Computed in bindArticle and reused in onPrepared to cap the video height; it stays 0 until
     * an article with a video is bound.
     */
    private int videoContentWidth = 0;

    private LinearLayout mainContent;

    private RecyclerView fileList;

    FileAdapter fileAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before the type-3 block below, because auditLayout and editLayout
        // are only assigned there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_history_preview);
        articleId = getIntent().getStringExtra("id");
        traceId = getIntent().getStringExtra("trace_id");
        previewType = getIntent().getIntExtra("type", 0);//1是稿件审核，3是审核记录
        LogUtils.e("id===" + articleId + ",typeUser==" + previewType);
        initTitle();
        initViews();
        registerBack();
        // The right title button is styled here but stays hidden; bindArticle hides it again after
        // every load.
        baseTitleView.setRightTextColor(R.color.white);
        baseTitleView.setRightBackgroundResource(R.drawable.duke_common_btn_shenhejilu);
        baseTitleView.setRightText("稿件记录");
        baseTitleView.setRightTextWidthHeight(getResources().getDimensionPixelOffset(R.dimen.dp82),
                getResources().getDimensionPixelOffset(R.dimen.dp27));
        baseTitleView.setRightVisibility(View.GONE);
        if (previewType == 3) {//审核记录只能查看，不能操作
            baseTitleView.setTitle("记录详情");
            baseTitleView.setRightVisibility(View.GONE);
            auditLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }
        // Used by BaseActivity as this screen's page name.
        pageName = "稿件记录列表页";
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_top;
    }

    @Override
    public void rightClick() {
        // Opens the history list for the same article id; only reachable if the right title button
        // is made visible.
        Intent intent = new Intent(mContext, ShenGaoHistoryActivity.class);
        intent.putExtra("id", articleId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears pending progress and hide messages first, so that no handler callback touches the
        // video view after it has been released below.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // Detaches the WebView from mainContent before destroy, so the layout no longer holds a
        // destroyed view.
        if (contentWebView != null) {
            contentWebView.removeAllViews();
            mainContent.removeView(contentWebView);
            contentWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In review mode the article is unlocked on the server before leaving. The screen closes
        // on a result of 1 or on a network error; any other result keeps it open.
        if (previewType == 1) {
            ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                @Override
                public void onResponse(SingleResult<String> response, int id) {
                    dismissProgressDialog();
                    if (response != null) {
                        if (response.getResult() == 1) {
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(R.string.tip_network_exception);
                    dismissProgressDialog();
                    finish();
                }
            });
        } else {
            // Record and draft modes leave right away without a server call.
            super.onBackPressed();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        fileList = findViewById(R.id.recycler_view);
        mainContent = (LinearLayout) findViewById(R.id.main_content);
        organizationText = (TextView) findViewById(R.id.tv_jg);
        titleText = (TextView) findViewById(R.id.tv_title_aticle);
        timeLayout = (LinearLayout) findViewById(R.id.lyout_time);
        // Shown again in bindArticle, except in record mode.
        timeLayout.setVisibility(View.GONE);
        timeText = (TextView) findViewById(R.id.tv_time);
        statusText = (TextView) findViewById(R.id.tv_status);
        authorLayout = (LinearLayout) findViewById(R.id.lyout_author);
        authorLayout.setVisibility(View.GONE);
        authorText = (TextView) findViewById(R.id.tv_author);
        topicLayout = (LinearLayout) findViewById(R.id.lyout_topic);
        topicLayout.setVisibility(View.GONE);
        topicText = (TextView) findViewById(R.id.tv_topic);

        videoCover = (ImageView) findViewById(R.id.img_video);
        playButton = (ImageView) findViewById(R.id.img_video_play);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        videoFrame = findViewById(R.id.framlayout);

        imageGrid = (NoScrollGridView) findViewById(R.id.img_list);

        rejectInfoLayout = (LinearLayout) findViewById(R.id.layout_tuigao0);
        rejecterText = (TextView) findViewById(R.id.tv_tuigaoren);
        rejectReasonText = (TextView) findViewById(R.id.tv_tuigao_yuanyin);

        imageGridAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageGridAdapter);

        bottomDraftBar = findViewById(R.id.bottom0);//底部草稿操作
        editLayout = findViewById(R.id.layout_edit);
        deleteLayout = findViewById(R.id.layout_delete);
        submitLayout = findViewById(R.id.layout_submit);
        editLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);

        bottomReviewBar = findViewById(R.id.bottom1);
        // bindArticle hides both bars after each load, so this choice only holds while the
        // snapshot is loading.
        if (previewType == 1) {//如果是稿件审核页面，下面就显示审核功能
            bottomDraftBar.setVisibility(View.GONE);
            bottomReviewBar.setVisibility(View.VISIBLE);
        } else {
            bottomDraftBar.setVisibility(View.VISIBLE);
            bottomReviewBar.setVisibility(View.GONE);
        }
        reviseLayout = findViewById(R.id.layout_xiugai);
        auditLayout = findViewById(R.id.layout_shenhe);
        rejectLayout = findViewById(R.id.layout_tuigao1);

        reviseLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);

        // Gives the title the initial focus; setArticleContent later requests focus for the
        // WebView once content is loaded.
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        //内容
        contentWebView = (WebView) findViewById(R.id.article_content);
        // JavaScript is needed for the jQuery-based image click handlers that setArticleContent
        // injects into new-mode articles.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsImageBridge to page scripts as window.JSInterface; its showImage method is the
        // one that the injected onclick attributes call.
        contentWebView.addJavascriptInterface(new JsImageBridge(this), "JSInterface");
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //自适应屏幕
        contentWebView.getSettings().setLoadWithOverviewMode(true);
        // UrlLoadingClient hands every link to an external app, so the WebView never leaves the
        // rendered article.
        contentWebView.setWebViewClient(new UrlLoadingClient());
        contentWebView.setWebChromeClient(new WebChromeClient());
        fileList.setNestedScrollingEnabled(false);
        // Turning off vertical scrolling makes the list lay out all its rows, so the enclosing
        // layout scrolls instead of the list.
        fileList.setLayoutManager(new LinearLayoutManager(mContext) {
            //禁止列表自身纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        fileList.setNestedScrollingEnabled(false);
        fileAdapter = new FileAdapter(mContext);
        fileList.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据位置查找出点击的附件
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
                int position = holder. getAdapterPosition();
                FileItem fileItem = fileAdapter.getFiles().get(position);
                //开始打开文件
                fileAdapter.openFile(mContext, view, fileItem);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true if the video was playing at onPause, which means the controller views from
        // initVideoControls exist.
        if (wasPlayingOnPause) {
            LogUtils.e("onResume currentPosition: " + currentPosition);
            wasPlayingOnPause = false;

            // A negative position means playback had reached the end (onCompletion sets -1) or the
            // fullscreen preview returned no time, so the replay panel is shown instead of
            // resuming.
            if (currentPosition < 0) {
                videoView.setIsResumeReOpen(false);
                progressSeekBar.setProgress(0);
                replayLayout.setVisibility(View.VISIBLE);
                hideVideoControls();
            } else {
                // Otherwise playback continues from the saved point, for example 42000 ms after
                // returning from the preview at 42 s.
                videoView.seekTo((int) currentPosition);
                videoView.start();
            }
        }
        // Runs on every resume, not only the first, so the screen is rebound with fresh data after
        // returning from an editor or another activity.
        ArticleApi.getInstance().getArticleSnapshot(articleId, traceId, new JsonCallback<SingleResult<AticleBean>>() {

            @Override
            public void onResponse(SingleResult<AticleBean> response, int id) {
                dismissProgressDialog();
                if (response == null) return;
                if (response.getResult() == 1) {
                    // A result of 1 with data stores the bean first, because the author and topic
                    // sections in bindArticle read articleBean rather than their parameter.
                    if (response != null && ObjTool.isNotNull(response.getData())) {
                        articleBean = response.getData();
                        LogUtils.e("aticle====" + articleBean);
                        bindArticle(response.getData());
                    }
                } else {
                    // Any result other than 1 shows the server message and leaves the current
                    // views as they are.
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(R.string.tip_network_exception);
            }
        });
    }

    /**
     * Latest snapshot from onResume; null until the first response, which is why the action
     * buttons return early while it is unset.
     */
    private AticleBean articleBean;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_submit) {
            // Submit, edit, revise and audit all need a loaded snapshot; reject opens the popup
            // without one because it only sends articleId.
            if (articleBean == null) return;
            submitArticle(articleBean);
        } else if (viewId == R.id.layout_edit) {
            if (articleBean == null) return;
            Intent intent;
            // edit_mode 0 opens EditActivity, any other value opens NewEditActivity; both get type
            // 2 and the whole bean.
            if (articleBean.getEdit_mode() == 0) {
                intent = new Intent(mContext, EditActivity.class);
            } else {
                intent = new Intent(mContext, NewEditActivity.class);
            }
            intent.putExtra("type", 2);
            intent.putExtra("bean", articleBean);
            startActivity(intent);
        } else if (viewId == R.id.layout_xiugai) {
            if (articleBean == null) return;
            Intent intent;
            if (articleBean.getEdit_mode() == 0) {
                intent = new Intent(mContext, EditActivity.class);
            } else {
                intent = new Intent(mContext, NewEditActivity.class);
            }
            intent.putExtra("type", 2);
            intent.putExtra("bean", articleBean);
            startActivity(intent);
        } else if (viewId == R.id.layout_shenhe) {
            if (articleBean == null) return;
            showAuditDialog(0);
        } else if (viewId == R.id.layout_tuigao1) {
            showRejectPopup();
        } else if (viewId == R.id.img_video_play) {
            // isFastClick drops rapid repeat taps so that the video path is not set twice in a
            // row.
            if (CommonApplication.isFastClick()) {
                return;
            }
            playVideo(videoItem.getFileurl());
        } else if (viewId == R.id.videoview) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }

    /**
     * 网页加载内容
     */
    private void setArticleContent(String content, boolean isEditNew) {
        // The body font size is the dp17 dimension converted from pixels to dp, so the text
        // matches a 17dp native size on any screen density.
        final String fontString = "px;   display: block;\tmargin:0 auto;} "
                + " body {background-color: #FFFFFF;font-size: "
                + PhoneUtil.px2dip(mContext, getResources().getDimension(R.dimen.dp17))
                + "px; color:#222222; "
                + "  line-height:150%; letter-spacing:1px}";
        // Blank-line paragraph breaks in the stored content ("\n\n") become empty p elements,
        // because HTML would otherwise collapse them.
        String template = "<html><head><meta name=\"viewport\" content=\"width=device-width, "
                + "initial-scale=1\" /><style> img{max-width:100%;height:auto;" + fontString
                + "    p,h3{\n"
                + "            margin:0; padding:0;}\n"
                + "    /**\n"
                + "     * private\n"
                + "     */\n"
                + "    #content,\n"
                + "    #content a { color: #222; }\n"
                + "    #content {\n"
                + "        padding: 0 14px;\n"
                + "        font-family: Helvetica;\n"
                + "        font-weight: lighter;\n"
                + "        line-height: 1.8;\n"
                + "    }\n"
                + "    #content a {\n"
                + "        text-decoration: none;\n"
                + "        -webkit-tap-highlight-color: transparent;\n"
                + "    }\n"
                + "    #content{font-size: %@px;}\n"
                + "    #content h3 { font-size: %@px; }\n"
                + "    #content p,\n"
                + "    #content h3 { margin-bottom: 15px; }\n"
                + "    #content .text-gray { font-size: %@px; }\n"
                + "    \n"
                + "    blockquote {\n"
                + "        background: #e8f0f5;\n"
                + "        padding: 10px 10px 10px 20px;\n"
                + "        margin: 10px 0 10px 0;\n"
                + "        border-radius: 2px;\n"
                + "    }\n"
                + "    /**\n"
                + "     * public\n"
                + "     */\n"
                + "    /* reset */\n"
                + "    .article-content {\n"
                + "        text-align: justify;\n"
                + "        word-wrap: break-word;\n"
                + "    }\n"
                + "    \n"
                + "    /* skin */\n"
                + "    .article-content a {\n"
                + "        padding-bottom: 1px;\n"
                + "        font-weight: bold;\n"
                + "        border-bottom: 2px solid #ffde00;\n"
                + "    }\n"
                + "    .article-content h3 {\n"
                + "        padding-left: 10px;\n"
                + "        line-height: 1.4;\n"
                + "        border-left: 2px solid #ffde00;\n"
                + "    }\n"
                + "    \n"
                + "    /* text */\n"
                + "    .text-gray { color: #888; }\n"
                + "    \n"
                + "    /* box */\n"
                + "    .box-blue,\n"
                + "    .box-yellow,\n"
                + "    .box-green {\n"
                + "        padding: 8px 12px;\n"
                + "        border-radius: 5px;\n"
                + "    }\n"
                + "    .box-blue   { background-color: #cbf1ff; }\n"
                + "    .box-yellow { background-color: #fff000; }\n"
                + "    .box-green  { background-color: #b3ff8d; }"
                + "blockquote {\n"
                + "    background: #e8f0f5;\n"
                + "    padding: 10px 10px 10px 20px;\n"
                + "    margin: 10px 0 10px 0;\n"
                + "    border-radius: 2px;\n"
                + "}"
                + "</style>" + "</head><body>" + content.replace("\n\n", "<p></p>")
                + "</body></html>";
        String html;
        // 新编辑模式的文章：注入jQuery，点击图片时浏览大图
        if (isEditNew) {
            String script = "<script type=\"text/javascript\" charset=\"utf-8\" "
                    + "src=\"file:///android_asset/jquery-1.7.1.min.js\"></script>"
                    + "<script " + "type=\"text/javascript\"" + ">"
                    + "</script>" + "\n" + "</head>";
            // The script tags are put in front of the closing head tag, and every "<img" in the
            // page gets an onclick that passes the image's src to JSInterface.showImage.
            html = template.replace("</head>", script)
                    .replace("<img", "<img " + "onclick=\"" + "javascript: window.JSInterface."
                            + "showImage($(this).attr('src'));" + "\"");
        }
        else {
            html = template;
        }
        // The HTML is loaded as data with an about:blank base, so the page has no server origin
        // and links go through UrlLoadingClient.
        contentWebView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        contentWebView.requestFocus();
    }

    /**
     * 提交发布-提交审核
     */
    public void submitArticle(AticleBean bean) {
        showProgressDialog();
        ArticleApi.getInstance().submitArticle(bean, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) return;
                // The message is shown before the result check, so a failure shows it a second
                // time in the else branch.
                showToast(response.getMessage());
                if (response.getResult() == 1) {
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(R.string.tip_network_exception);
            }
        });
    }

    /**
     * Hides the cover, play button and replay panel, shows the loading spinner, registers this
     * activity for every player callback and sets the path; playback starts later in onPrepared.
     */
    private void playVideo(String path) {
        videoPath = path;
        playButton.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);

        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        // Setting the path starts preparation, and onPrepared or onError follows asynchronously.
        videoView.setVideoPath(path);
    }

    /**
     * 初始化视频播放控制器
     */
    private void initVideoControls() {
        videoControls = (LinearLayout) findViewById(R.id.videoview_control);
        currentTimeText = (TextView) findViewById(R.id.videoview_currenttime);
        totalTimeText = (TextView) findViewById(R.id.videoview_totaltime);

        playPauseButton = (ImageView) findViewById(R.id.videoview_playpause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });

        progressSeekBar = (SeekBar) findViewById(R.id.videoview_seekbar);
        // A range of 0 to 1000 gives per-mille resolution independent of video length;
        // updateProgress and seekListener scale by the duration.
        progressSeekBar.setMax(1000);
        progressSeekBar.setOnSeekBarChangeListener(seekListener);

        zoomButton = (ImageView) findViewById(R.id.videoview_zoom);
        zoomButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ObjTool.isNotNull(videoItem) && ObjTool.isNotNull(videoItem.getFileurl())) {
                    Intent i = new Intent(mContext, FFmpegPreviewActivity.class);
                    i.putExtra("path", videoItem.getFileurl());
                    i.putExtra("type", 4);
                    // The current position is saved and passed on, so the fullscreen preview
                    // starts at the same point and can return a new one through onActivityResult.
                    currentPosition = videoView.getCurrentPosition();
                    i.putExtra("current_time", currentPosition);
                    startActivityForResult(i, REQUEST_CODE_FFMPEG_PREVIEW);
                }
            }
        });

        replayLayout = (LinearLayout) findViewById(R.id.videoview_replay);
        replayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reopening prepares the stream again, and onPrepared then starts from position 0
                // because onCompletion set currentPosition to -1.
                videoView.reOpen();
                videoCover.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            }
        });
        // Assigned last, but the listeners above only read it when they fire, by which time it is
        // set.
        loadingBar = (ProgressBar) findViewById(R.id.videoview_loading);
    }

    /**
     * 审核确认框（通过或者是否是退稿）
     * 0（通过） 1（退稿）
     */
    private void showAuditDialog(int type) {
        String title = type == 1 ? "确定要退稿？" : "稿件通过审核？";
        auditDialog = new ConfirmDialog(ArticleHistoryPreviewActivity.this, R.style.ServerDialog,
                null, "温馨提示", title,
                articleBean.getArticle_workflow_center_check_button() != 0 ? true : false);
        // Cancel and tapping outside only dismiss the dialog; no request is sent.
        auditDialog.setCanceledOnTouchOutside(true);
        auditDialog.show();
        auditDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
            }
        });
        auditDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressDialog("通过审核提交中..");
                ArticleApi.getInstance().passArticle(articleId, auditDialog.isLeaderChecked(), new JsonCallback<SingleResult<String>>() {

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) return;
                        if (response.getResult() == 1) {
                            showToast(response.getMessage());
                            // Only review mode unlocks and closes after a successful pass; in
                            // other modes the screen stays open after the toast.
                            if (previewType == 1) {//通过的时候
                                ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                    @Override
                                    public void onResponse(SingleResult<String> response, int id) {
                                        dismissProgressDialog();
                                        if (response != null) {
                                            if (response.getResult() == 1) {
                                                finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showToast(R.string.tip_network_exception);
                                        dismissProgressDialog();
                                        finish();
                                    }
                                });
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast(R.string.tip_network_exception);
                    }
                });
            }
        });
    }

    /**
     * 显示退稿弹出框
     */
    private void showRejectPopup() {
        rejectPopup = new RejectPopupWindow((Activity) mContext, new RejectPopupWindow.OnRejectListener() {

            @Override
            public void onReject(String reason) {
                showProgressDialog("退稿提交中..");
                ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            // Every path that does not close the popup turns submit back on, so
                            // the user can retry with the same reason.
                            rejectPopup.setSubmitEnabled(true);
                            return;
                        }
                        showToast(response.getMessage());
                        // Success outside review mode falls through to the else branch: the popup
                        // stays open with submit enabled.
                        if (response.getResult() == 1 && previewType == 1) {
                            rejectPopup.dismiss();
                            ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                @Override
                                public void onResponse(SingleResult<String> response, int id) {
                                    dismissProgressDialog();
                                    if (response != null) {
                                        if (response.getResult() == 1) {
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showToast(R.string.tip_network_exception);
                                    dismissProgressDialog();
                                    finish();
                                }
                            });
                        } else {
                            rejectPopup.setSubmitEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.tip_network_exception);
                        dismissProgressDialog();
                        rejectPopup.setSubmitEnabled(true);
                    }
                });
            }
        });
        // 避免输入法遮挡弹出框
        rejectPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rejectPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rejectPopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示退稿对话框
     */
    private void showRejectDialog() {
        rejectDialog = new EditDialog(ArticleHistoryPreviewActivity.this, R.style.ServerDialog,
                null, "温馨提示", "");
        rejectDialog.setCanceledOnTouchOutside(true);
        rejectDialog.show();
        rejectDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectDialog.dismiss();
            }
        });
        rejectDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = rejectDialog.getEditText().getText().toString();
                // isNotNull on the text decides whether a reason was entered, so nothing is sent
                // without one.
                if (ObjTool.isNotNull(reason)) {
                    showProgressDialog("退稿提交中..");
                    ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {

                        @Override
                        public void onResponse(SingleResult<String> response, int id) {
                            dismissProgressDialog();
                            if (response == null) return;
                            showToast(response.getMessage());
                            if (response.getResult() == 1) {

                                if (previewType == 1) {
                                    ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                        @Override
                                        public void onResponse(SingleResult<String> response, int id) {
                                            dismissProgressDialog();
                                            if (response != null) {
                                                if (response.getResult() == 1) {
                                                    finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            showToast(R.string.tip_network_exception);
                                            dismissProgressDialog();
                                            finish();
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.tip_network_exception);
                            dismissProgressDialog();
                        }
                    });
                } else {
                    showToast("请先输入提供理由..");
                }
            }
        });
    }

    /**
     * 显示稿件已锁定对话框
     */
    private void showLockedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("此稿件已锁定？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("继续预览", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The fullscreen preview returns its last position as "current_time"; -1 when the extra is
        // missing, which onResume treats like a finished video.
        if (requestCode == REQUEST_CODE_FFMPEG_PREVIEW) {
            // ffmpeg预览
            if (resultCode == RESULT_OK) {
                currentPosition = data.getLongExtra("current_time", -1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the header, body, authors, topic, attachments, video and image grid from a snapshot.
     * It resets both file lists each time, so repeated calls from onResume do not pile up entries.
     */
    private void bindArticle(final AticleBean bean) {
        if (bean == null) return;
        // edit_mode 1 selects the page with image click handlers; every other value renders plain
        // HTML and uses the native grid below.
        setArticleContent(bean.getArticle_content(), bean.getEdit_mode() == 1);
        titleText.setText(bean.getArticle_title());//标题
        // This dotted format is overwritten below unless the mode is record mode, in which case
        // the row is hidden anyway.
        timeText.setText(DateUtils.formatSecondsDotted(bean.getArticle_addtime()));//创建时间
        timeLayout.setVisibility(View.VISIBLE);
        //机构
        organizationText.setText("机构：" + bean.getChannel_name());
        if (previewType == 3) {//记录详情
            //记录详情隐藏时间
            timeLayout.setVisibility(View.GONE);
        } else {
            timeText.setText(DateUtils.formatChineseShortDateTime(bean.getArticle_addtime()));
        }
        // After a load the right title button and both bottom bars are hidden whatever the type,
        // so the actions are only reachable while the snapshot is loading.
        baseTitleView.setRightVisibility(View.GONE);
        bottomDraftBar.setVisibility(View.GONE);
        bottomReviewBar.setVisibility(View.GONE);

        //作者
        if (articleBean != null && ObjTool.isNotNull(articleBean.getAuthors())) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < articleBean.getAuthors().size(); i++) {
                sb.append(articleBean.getAuthors().get(i).getReal_name());
                if (i != articleBean.getAuthors().size() - 1) {
                    sb.append(",");
                }
            }
            authorText.setText("记者：" + sb.toString());
            authorLayout.setVisibility(View.VISIBLE);
        } else {
            authorLayout.setVisibility(View.GONE);
        }

        //选题
        if (articleBean != null && ObjTool.isNotNull(articleBean.getTopic_name())) {
            topicText.setText("选题：" + articleBean.getTopic_name());
            topicLayout.setVisibility(View.VISIBLE);
        } else {
            topicLayout.setVisibility(View.GONE);
        }

        // Replaces the listener from initViews. Deleting is allowed only when article_status_new
        // exists and its delete flag equals 1.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getArticle_status_new() != null && bean.getArticle_status_new().getDelete() == 1) {
                    confirmDelete(bean);
                } else {
                    showToast("改稿件不能删除");
                }
            }
        });

        // Without a file list the method stops here, so the video, attachments and grid keep
        // whatever the previous bind left in them.
        if (bean.getFiles() == null) return;
        imageItems.clear();
        otherFiles.clear();
        imageItems.addAll(bean.getFiles());

        // Reset before scanning, so an article without a video no longer points at an older one.
        videoItem = null;
        if (ObjTool.isNotNull(imageItems)) {
            for (int i = 0; i < imageItems.size(); i++) {
                FileItem fileItem = imageItems.get(i);
                // A video (type 2 with a URL) is moved out of the list, and a later video
                // overwrites an earlier one, so only the last one is kept. A type-2 item without a
                // URL stays in imageItems.
                if (fileItem.getFiletype() == 2 && ObjTool.isNotNull(fileItem.getFileurl())) {//视频
                    videoItem = fileItem;
                    imageItems.remove(fileItem);
                    // Removing shifts the next element into index i, and the decrement makes the
                    // loop look at it. For example [img, video, doc] becomes [img] after two
                    // removals, each followed by a revisit.
                    i--;
                } else if (fileItem.getFiletype() != 2 && fileItem.getFiletype() != 1) {//附件
                    otherFiles.add(fileItem);
                    imageItems.remove(fileItem);
                    i--;
                }
            }
        }

        // 加载附件
        fileAdapter.setFiles(otherFiles);
        fileAdapter.notifyDataSetChanged();

        // Cleared first so that a play tap cannot start a video that this snapshot no longer has;
        // it is set again below when a video exists.
        playButton.setOnClickListener(null);
        imageGridAdapter.clear();

        if (videoItem != null) {//有视频
            LogUtils.e("url==" + videoItem.getFileurl());
            initVideoControls();//初始化控制器
            // Screen width minus 10dp of margin on each side. On a 1080 px screen with dp10 = 30
            // px the width is 1020 and the height 1020*215/355 = 617 by integer division.
            videoContentWidth = ScreenUtils
                    .getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp10);// 内容布局的宽度
            videoLayoutParams = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
            videoLayoutParams.width = videoContentWidth;
            videoLayoutParams.height = videoContentWidth * 215 / 355;
            videoFrame.setVisibility(View.VISIBLE);
            videoFrame.setLayoutParams(videoLayoutParams);
            // The cover image is shown until playVideo hides it; with no video, loading null
            // clears whatever cover was there before.
            ImageLoader.getInstance().displayImage(videoItem.getImgurl(), videoCover, ImageOptions.defaultOptions);
            playButton.setOnClickListener(this);
            ArticleApi.getInstance().fetchVideoUrl(videoItem, null);
        } else {//无视频
            videoFrame.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(null, videoCover, ImageOptions.defaultOptions);
        }

        // Only edit_mode 0 uses the native grid; the other mode shows images inline in the
        // WebView.
        if (bean.getEdit_mode() == 0 ) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGridAdapter.clear();
            LogUtils.e("size===" + imageItems.size());
            if (imageItems != null && imageItems.size() > 0) {
                // Uses as many columns as images up to three: 1 image gives 1 column, 2 give 2,
                // and 5 give 3 columns over two rows.
                if (imageItems.size() < 3) {
                    imageGrid.setNumColumns(imageItems.size());
                } else {
                    imageGrid.setNumColumns(3);
                }
                imageGridAdapter.addItems(imageItems);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                        // The browser receives the filtered list and the tapped index, so grid
                        // positions and browser pages line up.
                        intent.putExtra("extra_images", imageItems);
                        intent.putExtra("extra_index", position);
                        startActivity(intent);
                    }
                });
            }
            imageGridAdapter.notifyDataSetChanged();
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Object exposed to the page as window.JSInterface; its methods are called from the WebView's
     * JavaScript, not from the UI thread.
     */
    public class JsImageBridge {

        private Activity activity;

        public JsImageBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * 供JS调用，点击图片时浏览大图
         *
         * @param imageSource 图片地址
         */
        @JavascriptInterface
        public void showImage(String imageSource) {
            if (ObjTool.isNotNull(imageSource) && ObjTool.isNotNull(imageItems)) {
                int currentIndex = -1;
                for (int i = 0; i < imageItems.size(); i++) {
                    if (imageSource.trim().equals(imageItems.get(i).getFileurl())) {
                        currentIndex = i;
                        break;
                    }
                }
                if (currentIndex > -1) {
                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    intent.putExtra("extra_images", imageItems);
                    intent.putExtra("extra_index", currentIndex);
                    startActivity(intent);
                }
            } else {
                AppTool.tlMsg(mContext, "该页面没有图片");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position only if the video was playing, so onResume knows whether to restart
        // it.
        if (videoView != null && videoView.isPlaying()) {
            wasPlayingOnPause = true;
            videoView.pause();
            // The position is read after pausing, so the resume point is the frame where playback
            // stopped.
            currentPosition = videoView.getCurrentPosition();
            LogUtils.e("onPause currentPosition: " + currentPosition);
        }
    }

    private class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("override url: " + url);
            if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Asks for confirmation, then deletes by article id. The screen closes only on a result of 1;
     * otherwise the server message is shown.
     */
    private void confirmDelete(final AticleBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ArticleHistoryPreviewActivity.this);
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                dialog.dismiss();
                ArticleApi.getInstance().deleteArticle(bean.getArticle_id(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) return;
                        if (response.getResult() == 1) {
                            showToast(response.getMessage());
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast(R.string.tip_network_exception);
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                videoView.handleVolumeKey(this, event);
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on the main thread. Each message first dismisses any progress dialog, then either
     * refreshes progress or hides the controller.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();

            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // The loop re-posts itself every 500 ms only while the video plays and no drag
                    // is in progress; otherwise it stops until showVideoControls or the end of a
                    // seek posts it again.
                    if (!isSeeking && videoView.isPlaying()) {
                        updateProgress();
                        Message m = obtainMessage(MSG_UPDATE_PROGRESS);
                        handler.sendMessageDelayed(m, 500);
                    }
                    break;

                case MSG_HIDE_CONTROLS:
                    hideVideoControls();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        replayLayout.setVisibility(View.VISIBLE);
        progressSeekBar.setProgress(0);
        playPauseButton.setSelected(true);
        currentPosition = -1;
        hideVideoControls();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playButton.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);
        playPauseButton.setSelected(true);
        progressSeekBar.setProgress(0);
        currentPosition = 0;
        hideVideoControls();

        AppTool.tsMsg(mContext, "视频播放失败: " + what);

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!isFinishing()) {
                    videoView.pause();
                    playPauseButton.setSelected(true);
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!isFinishing()) {
                    videoView.start();
                    playPauseButton.setSelected(false);
                }
                break;

            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // setBackground needs API 16 (Jelly Bean); older devices use the deprecated call.
                // Clearing the background lets the first rendered frame show through.
                if (VersionUtil.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.setVolume(SurfaceVideoView.getSystemVolume(this));
        videoView.start();
        videoDuration = videoView.getDuration();

        if (currentPosition > 0) {
            videoView.seekTo((int) currentPosition);
        }
        currentPosition = 0;
        replayLayout.setVisibility(View.GONE);
        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches toggle the controller only while the video is in playback mode, that is,
                // with neither the replay panel nor the play button showing; every touch is
                // consumed.
                if (replayLayout.getVisibility() == View.GONE && playButton.getVisibility() == View.GONE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (controlsVisible) {
                            hideVideoControls();
                        } else {
                            showVideoControls();
                        }
                    }
                }
                return true;
            }
        });

        try {
            LogUtils.e("onPrepared");
            int maxWidth = ScreenUtils.getScreenWidth(this)
                    - 2 * getResources().getDimensionPixelOffset(R.dimen.dp10);
            // The video height is capped at the frame height from bindArticle and the width
            // follows the video's aspect ratio. For example, height 617 with a 1280x720 video
            // gives 617*1280/720 = 1096, limited to the 1020 px maximum.
            int maxHeight = videoContentWidth * 215 / 355;
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();
            int tempWidth, tempHeight;
            tempHeight = maxHeight;
            // A video height of 0 throws ArithmeticException here, and the catch below then shows
            // an infinite duration instead of sizing the view.
            tempWidth = tempHeight * videoView.getVideoWidth() / videoView.getVideoHeight();
            videoParams.width = tempWidth > maxWidth ? maxWidth : tempWidth;
            videoParams.height = tempHeight;
            videoView.setLayoutParams(videoParams);
            playPauseButton.setSelected(false);
            showVideoControls();

            totalTimeText.setText(StringTool.stringForTime(mp.getDuration()));
        } catch (Exception e) {
            totalTimeText.setText("∞:∞");
        }

        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        LogUtils.e("onStateChanged: " + isPlaying);
        // The selected state shows the paused look, so it is the inverse of isPlaying.
        playPauseButton.setSelected(!isPlaying);
    }

    /**
     * 显示视频播放控制器
     */
    private void showVideoControls() {

        controlsVisible = true;
        videoControls.setVisibility(View.VISIBLE);

        // Starts the progress loop and restarts the hide timer, so the controller disappears 3
        // seconds after the last show.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    /**
     * 隐藏视频播放控制器
     */
    private void hideVideoControls() {
        controlsVisible = false;
        videoControls.setVisibility(View.GONE);
    }

    /**
     * 更新播放进度
     */
    private long updateProgress() {
        if (videoView == null || isSeeking) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // If the view reports no duration yet, the value from onPrepared is used instead.
        if (duration <= 0)
            duration = videoDuration;

        try {
            // For example, 30000 ms played of 120000 ms gives 250 out of 1000. A duration that is
            // still 0 throws ArithmeticException, which the catch only logs.
            long pos = 1000 * position / duration;
            progressSeekBar.setProgress((int) pos);
            LogUtils.e("-----shu" + StringTool.stringForTime(duration) + ":" + StringTool.stringForTime(position));
            if (totalTimeText != null)
                totalTimeText.setText(StringTool.stringForTime(duration));
            if (currentTimeText != null)
                currentTimeText.setText(StringTool.stringForTime(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return position;
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            loadingBar.setVisibility(View.VISIBLE);

            isSeeking = true;
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only updates the time label while dragging; the actual seek happens when the drag
            // ends. For example, progress 250 of a 200000 ms video shows 50000 ms.
            long newposition = (long) videoView.getDuration() * progress / 1000;
            if (currentTimeText != null)
                currentTimeText.setText(StringTool.stringForTime(newposition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the final per-mille value to milliseconds, seeks, then resumes the progress
            // loop and the 3-second hide timer.
            long newposition = (long) videoView.getDuration() * seekBar.getProgress() / (long) 1000;
            videoView.seekTo((int) newposition);
            isSeeking = false;
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            loadingBar.setVisibility(View.GONE);
        }
    };

    Pattern videoTagPattern = Pattern.compile("[\\[<]video.*[\\[<]/video[\\]>]");
    Pattern imageSizePattern = Pattern.compile("style=\"*width:(\\d+)px;height:(\\d+)px;\"*");
    Pattern linkPattern = Pattern.compile("<a\\s*href\\s*=\\s*\"*[\\w\\d\\.:/=\\-\\s\"]+>");


}
