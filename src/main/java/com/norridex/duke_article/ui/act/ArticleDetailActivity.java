/*
 * Shows one article fetched by id and drives its review workflow: loading, locking, rendering the
 * HTML body, the files and an optional video, plus the actions in the bottom bars. onCreate reads
 * the intent extras and, for userType 1, locks the article. Every onResume refetches through
 * loadArticle, whose result goes to bindArticle; bindArticle fills the views and chooses the
 * visible button bar from the status code, userType, comeFrom and the articleLocked flag. Button
 * taps in onClick call ArticleApi and, on success, mostly finish the screen. Video playback is
 * shared state between onPrepared, the seek listener and a Handler that refreshes progress and
 * hides the controls on a timer; onDestroy unlocks the article and releases the player and the
 * WebView.
 */
package com.norridex.duke_article.ui.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.android.common.ui.view.WhiteTitleView;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.util.VersionUtil;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ArticleAdapter2;
import com.norridex.duke_article.adapter.ImageGridAdapter;
import com.norridex.duke_article.util.ImageOptions;
import com.norridex.duke.duke_common.ui.view.ReasonPopupWindow;
import com.norridex.duke_article.ui.dialog.ConfirmDialog;
import com.norridex.duke_article.ui.dialog.EditDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Registered with ARouter under this path. The activity is also the listener for the video view's
 * player callbacks and for the bottom bar clicks registered in initViews.
 */
@Route(path = "/duke_article/ArticleDetail")
public class ArticleDetailActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        SurfaceVideoView.OnPlayStateListener {

    /**
     * Request code for the full-screen preview started from the zoom button; the preview's result
     * carries the playback position back through onActivityResult.
     */
    private static final int REQUEST_CODE_PREVIEW = 1234;
    /**
     * Taken from the "id" extra. The lock, unlock, fetch, pass, reject and report calls are keyed
     * by it.
     */
    private String articleId;
    private LinearLayout mainContent;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private TextView titleText;
    private TextView channelText;
    private com.tencent.smtt.sdk.WebView webView;
    private TextView timeText;
    private TextView statusText;
    private TextView locationText;
    private TextView reportDeleteText;
    private LinearLayout topicLayout;
    private TextView topicText;
    /**
     * The file bindArticle picked as the article's video, or null. Its url feeds playback and the
     * preview screen.
     */
    FileItem videoFile = null;
    private WhiteTitleView titleView;
    private TextView rejectorText;
    private TextView rejectReasonText;
    private NoScrollGridView imageGrid;
    /**
     * Taken from the "type" extra, default 0. Value 1 enables locking and the review bar; value 0
     * shows the normal bar when the article is not locked.
     */
    private int userType;
    ImageGridAdapter imageAdapter;
    /**
     * Points at whichever bottom container bindArticle last selected. bindArticle reassigns it, so
     * later visibility calls act on the container an earlier branch chose.
     */
    private LinearLayout bottomLayout;
    //底部按钮
    private View bottomNormalBar;//整个底部按钮栏
    private View editButton;//修改按钮
    private View deleteButton;//删除按钮
    private View submitButton;//提交按钮
    //审核流程
    private View bottomReviewBar;//整个底部按钮栏
    private View reviewEditButton;//修改按钮
    private View auditButton;//审核按钮
    private View rejectButton;// 退稿按钮
    //上报流程按钮
    private View reportBar;//整个按钮栏
    private View reportCancelButton;//撤销采用按钮
    private View reportEditButton;//编辑按钮
    private View reportSubmitButton;//提交上报按钮
    private ConfirmDialog auditDialog;//审核对话框
    private ConfirmDialog confirmDialog;//提示对话框
    private EditDialog withdrawDialog;//退稿对话框
    private ReasonPopupWindow rejectPopup;//拒绝的PopuWindow
    private LinearLayout rejectInfoLayout;
    /**
     * Last article returned by loadArticle, null until the first successful fetch. This is why the
     * submit and edit paths return early on null.
     */
    private AticleBean currentArticle;
    private ImageView videoCover;
    private ImageView videoPlayButton;
    private SurfaceVideoView videoView;
    /**
     * Set by onPause only when the video was playing, so onResume knows it has to restore
     * playback.
     */
    private boolean needResume;
    /**
     * Playback position in ms, shared by onPause, onResume, the preview round trip and onPrepared.
     * -1 marks finished playback: onCompletion sets it, and it is the default when the preview
     * returns no position. onPrepared consumes a positive value by seeking to it and then resets
     * it to 0.
     */
    private long currentPosition;
    private String videoPath;
    /**
     * Duration captured in onPrepared. updateProgress falls back to it when the view reports a
     * non-positive duration.
     */
    private long duration;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ImageView zoomButton;
    private ImageView playPauseButton;
    private SeekBar seekBar;
    private LinearLayout controlLayout;
    private LinearLayout replayLayout;
    private ProgressBar loadingProgress;
    /**
     * True while the user drags the seek bar. Both the progress loop and updateProgress stand down
     * meanwhile, so they do not move the bar against the drag.
     */
    private boolean isSeeking;
    private View videoFrame;
    /**
     * Value of the "comeFrom" extra. "report" changes the title label text, skips locking and
     * shows the report bar.
     */
    String comeFrom;
    ImageView watermarkImage;
    /**
     * Handler message ids. MSG_PROGRESS repeats the progress refresh; MSG_HIDE_CONTROLS hides the
     * controls after a delay.
     */
    private final int MSG_PROGRESS = 990;
    private final int MSG_HIDE_CONTROLS = 991;
    /**
     * True when the lock call reported another holder. It keeps the action bars hidden in
     * bindArticle and makes releaseArticle skip the unlock call.
     */
    private boolean articleLocked = false;
    FileAdapter fileAdapter;

    LinearLayout.LayoutParams videoFrameParams;
    /**
     * Tracks control visibility so that a tap on the video switches between showControls and
     * hideControls.
     */
    private boolean controlsShowing = false;
    /**
     * Split of article.getFiles() built in bindArticle. imageFiles keeps type 1 and type 2 items
     * that were not chosen as the video, and attachmentFiles takes the rest. imageFiles also backs
     * the grid, the image browser and the JS bridge lookup.
     */
    List<FileItem> imageFiles = new ArrayList<>();
    List<FileItem> attachmentFiles = new ArrayList<>();

    /**
     * Frame width computed in bindArticle; onPrepared derives the video height from it.
     */
    private int videoWidth = 0;

    /**
     * Main-thread handler for the player UI. Every message it handles first dismisses the progress
     * dialog.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ArticleDetailActivity.this.dismissProgressDialog();
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    ArticleDetailActivity.this.hideControls();
                    return;
                case MSG_PROGRESS:
                    // The refresh reschedules itself every 500 ms, but only while the video plays
                    // and no drag is in progress. Once either condition fails the loop stops, and
                    // only showControls or onStopTrackingTouch start it again.
                    if ((!ArticleDetailActivity.this.isSeeking) && (ArticleDetailActivity.this.videoView.isPlaying())) {
                        ArticleDetailActivity.this.updateProgress();
                        Message message = obtainMessage(MSG_PROGRESS);
                        ArticleDetailActivity.this.handler.sendMessageDelayed(message, 500L);
                    }
                    break;
            }
        }
    };

    /**
     * Matches greedily from an opening "[video" or "<video" to the last closing video tag; for
     * example, "<video src=a></video>" matches as a whole.
     */
    Pattern videoTagPattern = Pattern.compile("[\\[<]video.*[\\[<]/video[\\]>]");
    /**
     * Captures the pixel width and height from an inline style. For example,
     * style="width:320px;height:240px;" yields group 1 = 320 and group 2 = 240.
     */
    Pattern sizeStylePattern = Pattern.compile("style=\"*width:(\\d+)px;height:(\\d+)px;\"*");
    /**
     * Matches an opening anchor tag whose href holds only word characters, dots, colons, slashes,
     * equals signs, hyphens, whitespace or quotes, up to the closing ">".
     */
    Pattern linkPattern = Pattern.compile("<a\\s*href\\s*=\\s*\"*[\\w\\d\\.:/=\\-\\s\"]+>");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_aticle_detail);
        // All three extras steer later behavior. "id" keys the API calls, "type" picks the user
        // mode (0 when absent) and "comeFrom" marks the entry point.
        articleId = getIntent().getStringExtra("id");
        userType = getIntent().getIntExtra("type", 0);
        comeFrom = getIntent().getStringExtra("comeFrom");
        pageName = "稿件详情页";
        LogUtils.e("id===" + articleId + ",typeUser==" + userType);
        initTitle();
        initViews();
        baseTitleView.setLeftImg(R.drawable.icon_jiantou1);
        baseTitleView.setRightTextColor(R.color.color_333333);
        // The right-hand title label opens the history screen; its text depends on whether the
        // screen was entered from reporting.
        if ("report".equals(comeFrom))
            baseTitleView.setRightText("采用记录");
        else
            baseTitleView.setRightText("稿件记录");
        baseTitleView.setRightTextGravity(Gravity.CENTER);
        baseTitleView.setRightVisibility(View.VISIBLE);
        titleView.rightImage.setImageResource(R.drawable.icon_shengaojilu);
        titleView.rightImage.setVisibility(View.VISIBLE);
        CommonApplication.applyFontSize(titleText);
        // The lock request is started from a background task. Its callback sets articleLocked and
        // can come back before or after the first bindArticle, so its failure branch hides the
        // bars itself.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                lockArticle();
                return null;
            }
        }.execute();
        // After a fetch error, the loading view's reload button simply repeats loadArticle.
        loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
            @Override
            public void onClickReload() {
                loadArticle();
            }
        });
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void rightClick() {
        // Opens the article's history screen and forwards the id, plus comeFrom when present.
        Intent intent = new Intent(mContext, ShenGaoHistoryActivity.class);
        intent.putExtra("id", articleId);
        if (ObjTool.isNotNull(comeFrom)) {
            intent.putExtra("comeFrom", comeFrom);
        }
        startActivity(intent);
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_top;
    }


    /**
     * Only userType 1 outside the report entry locks the article. Result 1 clears articleLocked.
     * Result 1005 asks for a new login. Any other result hides the bars and the history label,
     * sets articleLocked and offers to leave or keep browsing.
     */
    private void lockArticle() {
        //如果传过来的不是上报页面,点进来锁定一下稿件
        if (userType == 1 && !"report".equals(comeFrom)) {
            ArticleApi.getInstance().lockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(R.string.tip_network_exception);
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(SingleResult<String> response, int id) {
                    handleResult(response, id);
                }

                public void handleResult(SingleResult<String> result, int id) {
                    dismissProgressDialog();
                    if (result == null) return;
                    if (result.getResult() == 1) {
                        articleLocked = false;
                        //锁定成功;
                    } else if (result.getResult() == 1005) {
                        ArticleDetailActivity.this.showRepeatLoginDialog("您的账户在其他机子上登录了，请重新登录");
                    } else {
                        //稿件已被他人锁定
                        bottomNormalBar.setVisibility(View.GONE);
                        bottomReviewBar.setVisibility(View.GONE);
                        baseTitleView.setRightVisibility(View.GONE);
                        articleLocked = true;
                        showLockedDialog();
                    }
                }
            });
        }
    }

    /**
     * Unlocks the article unless another user holds it. A network error or a result of 1 finishes
     * the screen; any other result, or a null body, leaves it open. It is called after a
     * successful pass or reject and from onDestroy.
     */
    private void releaseArticle() {

        if (articleLocked) return;
        ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<String> result, int id) {
                dismissProgressDialog();
                if (result == null) return;
                if (result.getResult() == 1) {
                    //解锁成功;
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending progress and hide messages are removed so that they do not run against released
        // views after destruction.
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        releaseArticle();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // The WebView is detached from its parent before destroy is called on it.
        if (webView != null) {
            webView.removeAllViews();
            mainContent.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mainContent = (LinearLayout) findViewById(R.id.main_content);
        reportDeleteText = (TextView) findViewById(R.id.tv_shengbao_delete);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom0_admin);
        loadingView = (LoadingView) findViewById(R.id.loadview);
        titleView = (WhiteTitleView) findViewById(R.id.title_top);
        titleText = (TextView) findViewById(R.id.tv_title_aticle);
        locationText = (TextView) findViewById(R.id.tv_local);
        channelText = (TextView) findViewById(R.id.tv_jg);
        watermarkImage = (ImageView) findViewById(R.id.iv_shuiying);
        timeText = (TextView) findViewById(R.id.tv_time);
        statusText = (TextView) findViewById(R.id.tv_status);
        topicLayout = (LinearLayout) findViewById(R.id.lyout_topic);
        topicLayout.setVisibility(View.GONE);
        topicText = (TextView) findViewById(R.id.tv_topic);
        videoCover = (ImageView) findViewById(R.id.img_video);
        videoPlayButton = (ImageView) findViewById(R.id.img_video_play);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        videoFrame = findViewById(R.id.framlayout);
        imageGrid = (NoScrollGridView) findViewById(R.id.img_list);
        rejectInfoLayout = (LinearLayout) findViewById(R.id.layout_tuigao0);
        rejectorText = (TextView) findViewById(R.id.tv_tuigaoren);
        rejectReasonText = (TextView) findViewById(R.id.tv_tuigao_yuanyin);
        imageAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        bottomNormalBar = findViewById(R.id.bottom0);
        editButton = findViewById(R.id.layout_edit);
        deleteButton = findViewById(R.id.layout_delete);
        submitButton = findViewById(R.id.layout_submit);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        bottomReviewBar = findViewById(R.id.bottom1);
        bottomNormalBar.setVisibility(View.GONE);
        bottomReviewBar.setVisibility(View.GONE);
        reviewEditButton = findViewById(R.id.layout_xiugai);
        auditButton = findViewById(R.id.layout_shenhe);
        rejectButton = findViewById(R.id.layout_tuigao1);
        reportBar = findViewById(R.id.bottom3);
        reportBar.setVisibility(View.GONE);
        reportCancelButton = findViewById(R.id.ll_shangbao_cancel);
        reportEditButton = findViewById(R.id.ll_shangbao_edit);
        reportSubmitButton = findViewById(R.id.ll_shangbao_tijiao);
        reportCancelButton.setVisibility(View.GONE);
        reportEditButton.setVisibility(View.GONE);
        reportSubmitButton.setVisibility(View.GONE);
        reportCancelButton.setOnClickListener(this);
        reportEditButton.setOnClickListener(this);
        reportSubmitButton.setOnClickListener(this);

        reviewEditButton.setOnClickListener(this);
        auditButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        //获取焦点
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        webView = (com.tencent.smtt.sdk.WebView) findViewById(R.id.article_content);
        // JavaScript is enabled so that page scripts can call ImageJsBridge, exposed under the
        // name JSInterface, to open a tapped image in the image browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ImageJsBridge(this), "JSInterface");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewUtil.configureTbsWebView(this, webView);
        webView.setWebViewClient(new ArticleWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        recyclerView.setNestedScrollingEnabled(false);
        // The attachment list never scrolls vertically by itself and, with nested scrolling
        // disabled, takes no part in nested scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new FileAdapter(mContext);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter storing each row's ViewHolder as the view tag. The adapter
                // position then indexes the adapter's current file list.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
                int position = viewHolder.getAdapterPosition();
                FileItem item = fileAdapter.getFiles().get(position);
                fileAdapter.openFile(mContext, v, item);
            }
        });

    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * onActivityResult runs before onResume, so a position returned by the preview is already in
     * currentPosition here. A negative position shows the replay panel instead of seeking;
     * otherwise playback continues where onPause left it. The article is refetched on every
     * resume, so changes made on the edit route appear on return.
     */
    protected void onResume() {
        super.onResume();
        if (needResume) {
            LogUtils.e("onResume currentPosition: " + currentPosition);
            needResume = false;
            if (currentPosition < 0L) {
                videoView.setIsResumeReOpen(false);
                seekBar.setProgress(0);
                replayLayout.setVisibility(View.VISIBLE);
                hideControls();
            } else {
                videoView.seekTo((int) currentPosition);
                videoView.start();
            }
        }
        loadArticle();
    }

    /**
     * Shows the loading state and fetches the article. A null body or a result other than 1 ends
     * in the error state, which offers reload. Result 1 stores the article in currentArticle and
     * binds it.
     */
    void loadArticle() {
        loadingView.showLoading();
        ArticleApi.getInstance().getArticle(articleId, new JsonCallback<SingleResult<AticleBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("onError: " + e);
                showToast(R.string.tip_network_exception);
                loadingView.showError();
            }

            @Override
            public void onResponse(SingleResult<AticleBean> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<AticleBean> result, int id) {
                if (result == null) {
                    AppTool.tsMsg(ArticleDetailActivity.this, "数据异常");
                    loadingView.showError();
                    return;
                }
                loadingView.showContent();
                if (result.getResult() == 1) {
                    currentArticle = result.getData();
                    LogUtils.e("aticle====" + currentArticle);
                    bindArticle(currentArticle);
                } else {
                    loadingView.showError();
                    showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * Dispatches on the view id for the bottom buttons registered in initViews, the play button
     * registered in bindArticle and the video view registered in playVideo.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_submit) {
            //稿件提交
            if (currentArticle == null) return;
            showProgressDialog();
            // Submit sends the whole current article. Success shows the server message and closes
            // the screen; failure only shows the message.
            ArticleApi.getInstance().publishArticle(currentArticle, new JsonCallback<SingleResult<String>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(SingleResult<String> response, int id) {
                    handleResult(response, id);
                }

                public void handleResult(SingleResult<String> result, int id) {
                    dismissProgressDialog();
                    if (result == null) return;
                    if (result.getResult() == 1) {
                        showToast(result.getMessage());
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                }
            });
        } else if (id == R.id.layout_edit || id == R.id.layout_xiugai) {
            //稿件编辑
            if (currentArticle == null) return;
            // Edit opens the edit route with mode 2 and the current article as a Serializable. The
            // report edit button builds the same bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putSerializable("bean", currentArticle);
            ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
        } else if (id == R.id.layout_shenhe) {
            //审核
            showAuditDialog(0);
        } else if (id == R.id.layout_tuigao1) {
            showRejectDialog("退稿");
        } else if (id == R.id.img_video_play) {
            // Rapid repeated taps are ignored, so the video source is not set twice.
            if (CommonApplication.isFastClick()) return;
            playVideo(videoFile.getFileurl());
        } else if (id == R.id.videoview) {
            if (videoView.isPlaying())
                videoView.pause();
            else
                videoView.start();
        } else if (id == R.id.ll_shangbao_tijiao) {
            // Report submit first opens author selection. The choice returns under request code
            // 1000, and onActivityResult passes the first author to submitReport.
            Intent intent1 = new Intent(this, AuthorSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("id", currentArticle.getChannel_parent_uuid());
            intent1.putExtras(bundle);
            startActivityForResult(intent1, 1000);
        } else if (id == R.id.ll_shangbao_edit) {
            if (currentArticle == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putSerializable("bean", currentArticle);
            ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
        } else if (id == R.id.ll_shangbao_cancel) {
            // Cancel opens the publish module's channel tree with the article id and the type
            // string "duke_article".
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", currentArticle.getArticle_id());
            bundle1.putString("type", "duke_article");
            ARouter.getInstance().build("/rmt_publish/PublishTreeChannel").with(bundle1).navigation();
        }
    }

    /**
     * Hides the cover and play button and shows the spinner. All player callbacks are pointed at
     * this activity before the path is set, so onPrepared, onError and the others reach it.
     */
    private void playVideo(String url) {
        videoPath = url;
        videoPlayButton.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoPath(url);
    }

    /**
     * Binds the player control views. The seek bar runs from 0 to 1000, a per-mille of the
     * duration; for example, 30 s into a 120 s video is 250.
     */
    private void initVideoControls() {
        controlLayout = (LinearLayout) findViewById(R.id.videoview_control);
        currentTimeText = (TextView) findViewById(R.id.videoview_currenttime);
        totalTimeText = (TextView) findViewById(R.id.videoview_totaltime);
        playPauseButton = (ImageView) findViewById(R.id.videoview_playpause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        seekBar = ((SeekBar) findViewById(R.id.videoview_seekbar));
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this.seekBarChangeListener);
        zoomButton = ((ImageView) findViewById(R.id.videoview_zoom));
        // Zoom passes the url and the current position to the preview screen. The position it
        // returns under REQUEST_CODE_PREVIEW is where playback continues here.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ObjTool.isNotNull(videoFile) && ObjTool.isNotNull(videoFile.getFileurl())) {
                    Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
                    intent.putExtra("path", videoFile.getFileurl());
                    intent.putExtra("type", 4);
                    currentPosition = videoView.getCurrentPosition();
                    intent.putExtra("current_time", currentPosition);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });
        replayLayout = (LinearLayout) findViewById(R.id.videoview_replay);
        // Replay reopens the video and hides the cover and the replay panel behind the loading
        // spinner.
        replayLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoView.reOpen();
                videoCover.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
        });
        loadingProgress = ((ProgressBar) findViewById(R.id.videoview_loading));
    }

    /**
     * Type 1 sets the rejection question; this screen only passes 0, the pass question. The
     * dialog's last argument is true when getArticle_workflow_center_check_button() is non-zero,
     * and isLeaderChecked() is sent with passArticle. On success the screen unlocks the article
     * and finishes.
     */
    private void showAuditDialog(final int type) {
        String content = "";
        if (type == 1) content = "确定要退稿？";
        else content = "稿件通过审核？";
        auditDialog = new ConfirmDialog(this, R.style.ServerDialog, null,
                "温馨提示", content,currentArticle.getArticle_workflow_center_check_button()==0?false:true);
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
                auditDialog.dismiss();
                showProgressDialog("通过审核提交中..");
                ArticleApi.getInstance().passArticle(articleId,auditDialog.isLeaderChecked(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast(R.string.tip_network_exception);
                    }

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) return;
                        if (result.getResult() == 1) {
                            showToast(result.getMessage());
                            releaseArticle();
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });

            }
        });
    }

    /**
     * Cancel closes both the dialog and the screen. OK opens author selection under request code
     * 1000, with the article's parent channel id.
     */
    private void showConfirmDialog(String tilte, String content) {
        confirmDialog = new ConfirmDialog(this, R.style.ServerDialog, null,
                tilte, content,currentArticle.getArticle_workflow_center_check_button()==0?false:true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                ArticleDetailActivity.this.finish();
            }
        });
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
                Intent intent = new Intent(ArticleDetailActivity.this, AuthorSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("id", currentArticle.getChannel_parent_uuid());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Shows the reason popup at the bottom of the root view, titled with action. An empty reason
     * only shows a hint. A successful unpassArticle closes the popup and unlocks, but only for
     * userType 1 or when isReport_page_edit_button() is true. Otherwise, and on a network error,
     * send is enabled again so the user can retry.
     */
    private void showRejectDialog(final String action) {
        rejectPopup = new ReasonPopupWindow((Activity) mContext, new ReasonPopupWindow.ContentSendListener() {
            @Override
            public void sendContent(final String reason) {
                if (!ObjTool.isNotNull(reason)) {
                    AppTool.tlMsg(mContext, "请先输入" + action + "理由");
                    return;
                }
                showProgressDialog(action + "提交中..");
                ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.tip_network_exception);
                        dismissProgressDialog();
                        rejectPopup.setSendEnabled(true);
                    }

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            rejectPopup.setSendEnabled(true);
                            return;
                        }
                        showToast(result.getMessage());
                        if (result.getResult() == 1 && (userType == 1 || currentArticle.isReport_page_edit_button())) {
                            rejectPopup.dismiss();
                            releaseArticle();
                        } else {
                            rejectPopup.setSendEnabled(true);
                        }
                    }
                });
            }
        });
        rejectPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rejectPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rejectPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        rejectPopup.setActionTitle(action);
    }

    /**
     * Rejection through a dialog with a text field. Empty input shows a hint. A successful
     * unpassArticle unlocks, and so finishes, only for userType 1, and the dialog itself is not
     * dismissed on OK.
     */
    private void showWithdrawDialog() {
        withdrawDialog = new EditDialog(this, R.style.ServerDialog, null,
                "温馨提示", "");
        withdrawDialog.setCanceledOnTouchOutside(true);
        withdrawDialog.show();
        withdrawDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDialog.dismiss();
            }
        });
        withdrawDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String reason = withdrawDialog.getEditText().getText().toString();
                if (ObjTool.isNotNull(reason)) {
                    showProgressDialog("退稿提交中..");
                    ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.tip_network_exception);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(SingleResult<String> response, int id) {
                            handleResult(response, id);
                        }

                        public void handleResult(SingleResult<String> result, int id) {
                            dismissProgressDialog();
                            if (result == null) return;
                            showToast(result.getMessage());
                            if (result.getResult() == 1) {
                                if (userType == 1) {
                                    releaseArticle();
                                }
                            }
                        }
                    });
                } else {
                    showToast("请先输入退稿理由..");
                }
            }
        });
    }

    /**
     * Shown when another user holds the lock. One button finishes the screen; the other only
     * closes the dialog, leaving the article readable with its action bars hidden.
     */
    private void showLockedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("此稿件正在被其他审核人员审核中");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("浏览稿件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns the position where it stopped. The default is -1 when the extra is
        // missing, and onResume treats -1 as finished playback.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            currentPosition = data.getLongExtra("current_time", -1);
        }
        // Only the first selected author is reported; an empty selection does nothing.
        if (requestCode == 1000) {
            if (resultCode == BaseArticleEditAciviry.RESULT_SELECT_AUTHORS) {
                if (data != null) {
                    final List<UserInfo> infos = (List<UserInfo>) data.getSerializableExtra("authors");
                    if (infos.size() > 0)
                        submitReport(infos.get(0).getUser_id());
                }
            }
        }
    }

    /**
     * Reports the article to currentArticle's channel with the chosen user id. Success closes the
     * screen; failure shows the server message.
     */
    void submitReport(String id) {
        showProgressDialog("上报提交中..");
        ArticleApi.getInstance().reportArticle(articleId, currentArticle.getChannel_id(), id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(R.string.tip_network_exception);
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<String> result, int id) {
                dismissProgressDialog();
                if (result == null) return;
                if (result.getResult() == 1) {
                    showToast(result.getMessage());
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Fills the page from one article and chooses the bottom bars, and the order of steps matters.
     * For userType 0, bottomLayout is first pointed at the normal container. The status branch
     * then sets visibility on whichever container bottomLayout holds, and some branches repoint it
     * again. The report bar is decided separately from comeFrom, and last the files are split into
     * video, images and attachments.
     */
    private void bindArticle(final AticleBean article) {
        if (article == null) return;
        // Ownership compares the article's user id with the logged-in user's id; only the status
        // "8" branch uses it.
        final boolean isOwner = (article.getUser_id().equals(SessionStore.getCurrentUser().getUser_id()));
        final AticleStatuBean statuBean = article.getArticle_status_new();
        final String statusCode = statuBean != null ? statuBean.getStatus() : null;
        // The HTML body is loaded at the current font size; the boolean tells the loader whether
        // edit_mode is 1.
        WebViewUtil.loadArticleHtml(CommonApplication.applyFontSize((TextView[]) null), article.getArticle_content(), article.getEdit_mode() == 1,
                getContext(), webView);
        titleText.setText(article.getArticle_title());
        StringBuffer buffer = new StringBuffer();
        // Author real names are joined with commas; for example, authors A, B and C give "A,B,C".
        // The suffix is added after the time only when the joined text is longer than one
        // character.
        if (currentArticle != null && ObjTool.isNotNull(currentArticle.getAuthors())) {
            for (int i = 0; i < currentArticle.getAuthors().size(); i++) {
                buffer.append(currentArticle.getAuthors().get(i).getReal_name());
                if (i != currentArticle.getAuthors().size() - 1) {
                    buffer.append(",");
                }
            }
        }
        if (buffer.toString().length() > 1)
            timeText.setText(DateUtils.formatSecondsDotted(article.getArticle_addtime()) + "  |  记者：" + buffer.toString());
        else
            timeText.setText(DateUtils.formatSecondsDotted(article.getArticle_addtime()));
        if (ObjTool.isNotNull(article.getPosdesc())) {
            locationText.setText("定位：" + article.getPosdesc());
            locationText.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
        }
        channelText.setText("发布机构：" + article.getChannel_name());
        // The watermark image shows only when reported is the string "1".
        if ("1".equals(article.getReported())) {
            watermarkImage.setVisibility(View.VISIBLE);
        } else {
            watermarkImage.setVisibility(View.GONE);
        }
        int type = userType;
        rejectInfoLayout.setVisibility(View.GONE);
        // Plain users get the normal bar unless another user holds the lock.
        if (userType == 0 && !articleLocked) {
            bottomNormalBar.setVisibility(View.VISIBLE);
            bottomReviewBar.setVisibility(View.GONE);
            bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom0_normal);

        }
        if(statuBean!=null) {
            GradientDrawable gradientDrawable = (GradientDrawable) statusText.getBackground().mutate();
            statusText.setText(statuBean.getName());
            // Taking the absolute value maps negative codes onto the same colors; for example,
            // "-8" and "8" both use 8.
            int status = Math.abs(Integer.valueOf(statuBean.getStatus()));
            gradientDrawable.setColor(ArticleAdapter2.getStatusBackgroundColor(status));
            statusText.setTextColor(ArticleAdapter2.getStatusTextColor(status));
        }
        // How the status branches behave. "3" shows the current bottom container and hides the
        // history label. "8" shows who rejected the article and why, and gives an unlocked
        // userType 1 owner the normal bar. "6" and "7" hide every bar. "4" and "5" give an
        // unlocked userType 1 the review bar. Any other status, including null, hides the bars.
        if ("3".equals(statusCode)) {
            bottomLayout.setVisibility(View.VISIBLE);
            baseTitleView.setRightVisibility(View.GONE);
        } else if ("8".equals(statusCode)) {
            rejectInfoLayout.setVisibility(View.VISIBLE);
            rejectorText.setText("退稿人：" + article.getOperating_real_name());
            rejectReasonText.setText(article.getOperating_message());
            baseTitleView.setRightVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (userType == 1 && isOwner && !articleLocked) {
                bottomNormalBar.setVisibility(View.VISIBLE);
                bottomReviewBar.setVisibility(View.GONE);
                bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom0_admin);
            }
        } else if ("7".equals(statusCode)) {
            bottomLayout.setVisibility(View.GONE);
            bottomNormalBar.setVisibility(View.GONE);
            bottomReviewBar.setVisibility(View.GONE);
            baseTitleView.setRightVisibility(View.VISIBLE);
        } else if ("6".equals(statusCode)) {
            bottomLayout.setVisibility(View.GONE);
            baseTitleView.setRightVisibility(View.VISIBLE);
            bottomNormalBar.setVisibility(View.GONE);
            bottomReviewBar.setVisibility(View.GONE);
        } else {
            baseTitleView.setRightVisibility(View.VISIBLE);
            if (userType == 1 && !articleLocked && "4".equals(statusCode)) {
                bottomNormalBar.setVisibility(View.GONE);
                bottomReviewBar.setVisibility(View.VISIBLE);
                bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom0_admin);
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (userType == 1 && !articleLocked && "5".equals(statusCode)) {
                bottomNormalBar.setVisibility(View.GONE);
                bottomReviewBar.setVisibility(View.VISIBLE);
                bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom0_admin);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
                bottomNormalBar.setVisibility(View.GONE);
                bottomReviewBar.setVisibility(View.GONE);
            }
        }
        // From the report entry the cancel button always shows. Submit shows only for status "6",
        // "7" or "10", when reported is "0" and a parent channel id exists, because that id is
        // sent to author selection.
        if ("report".equals(comeFrom)) {
            reportBar.setVisibility(View.VISIBLE);
            reportCancelButton.setVisibility(View.VISIBLE);
            if (("6".equals(statusCode) || "7".equals(statusCode) || "10".equals(statusCode))
                    && "0".equals(currentArticle.getReported()) && ObjTool.isNotNull(currentArticle.getChannel_parent_uuid())) {
                reportSubmitButton.setVisibility(View.VISIBLE);
            }
        } else {
            reportBar.setVisibility(View.GONE);
        }
        if (currentArticle != null && ObjTool.isNotNull(currentArticle.getTopic_name())) {
            topicText.setText("选题：" + currentArticle.getTopic_name());
            topicLayout.setVisibility(View.VISIBLE);
        } else {
            topicLayout.setVisibility(View.GONE);
        }
        // Delete is rebound on every bind so that it checks this article's status; only an edit
        // flag of 1 leads to the confirmation.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statuBean != null && statuBean.getEdit() == 1) {
                    confirmDelete(article);
                } else {
                    showToast("改稿件不能删除");
                }
            }
        });

        // Without a file list, the video, grid and attachment sections keep their state from the
        // previous bind.
        if (article.getFiles() == null) return;
        imageFiles.clear();
        attachmentFiles.clear();
        imageFiles.addAll(article.getFiles());
        videoFile = null;
        if (ObjTool.isNotNull(imageFiles)) {
            // Removing an item during the forward loop shifts later items down, so i is stepped
            // back to recheck the same index. For example, [image(1), video(2), doc(3)] leaves
            // imageFiles = [image], the video in videoFile and [doc] in attachments. With several
            // videos the last one wins. A type 2 item whose url ObjTool.isNotNull rejects stays in
            // imageFiles.
            for (int i = 0; i < imageFiles.size(); i++) {
                // 根据files里的数据 设置关联结构数据
                FileItem item = imageFiles.get(i);
                if (item.getFiletype() == 2 && ObjTool.isNotNull(item.getFileurl())) {
                    videoFile = item;
                    imageFiles.remove(item);
                    i -= 1;
                } else if (item.getFiletype() != 2 && item.getFiletype() != 1) {
                    attachmentFiles.add(item);
                    imageFiles.remove(item);
                    i -= 1;
                }
            }
        }
        fileAdapter.setFiles(attachmentFiles);
        fileAdapter.notifyDataSetChanged();
        // The play listener is cleared first and is set again only when a video exists.
        videoPlayButton.setOnClickListener(null);
        imageAdapter.clear();
        if (videoFile != null) {
            LogUtils.e("url==" + videoFile.getFileurl());
            initVideoControls();
            // Frame width is the screen width minus two 18 dp margins, and the height keeps a
            // 355:215 ratio; for example, a 710 px width gives 710*215/355 = 430 px.
            videoWidth = ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp18);
            videoFrameParams = (LinearLayout.LayoutParams) videoFrame
                    .getLayoutParams();
            videoFrameParams.width = videoWidth;
            videoFrameParams.height = videoWidth * 215 / 355;
            videoFrame.setVisibility(View.VISIBLE);
            videoFrame.setLayoutParams(videoFrameParams);
            ImageLoader.getInstance().displayImage(videoFile.getImgurl(), videoCover, ImageOptions.defaultOptions);
            videoPlayButton.setOnClickListener(this);
            ArticleApi.getInstance().fetchVideoUrl(videoFile,new ArticleApi.UrlCallback() {
                @Override
                public void onUrl(String url) {
                }
            });
        } else {
            videoFrame.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(null, videoCover, ImageOptions.defaultOptions);
        }
        // 读取图片-连图模式
        if (article.getEdit_mode() == 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageAdapter.clear();
            LogUtils.e("size===" + imageFiles.size());
            if (imageFiles != null && imageFiles.size() > 0) {
                // The number of columns equals the image count, capped at three; for example, 2
                // images give 2 columns and 5 give 3.
                if (imageFiles.size() < 3) imageGrid.setNumColumns(imageFiles.size());
                else imageGrid.setNumColumns(3);
                imageAdapter.addItems(imageFiles);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(ArticleDetailActivity.this.mContext, ImageBrowseActivity.class);
                        intent.putExtra("extra_images", (Serializable) imageFiles);
                        intent.putExtra("extra_index", position);
                        startActivity(intent);
                    }
                });
            }
            imageAdapter.notifyDataSetChanged();
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Only a playing video is paused and has its position saved; needResume then tells onResume to
     * continue it.
     */
    protected void onPause() {
        super.onPause();
        if ((videoView != null) && (videoView.isPlaying())) {
            needResume = true;
            videoView.pause();
            currentPosition = videoView.getCurrentPosition();
            LogUtils.e("onPause currentPosition: " + currentPosition);
        }
    }

    /**
     * Asks before deleting. Confirming calls deleteArticle with the article's own id and closes
     * the screen on success.
     */
    private void confirmDelete(final AticleBean article) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                ArticleApi.getInstance().deleteArticle(article.getArticle_id(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast(R.string.tip_network_exception);
                    }

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) return;
                        if (result.getResult() == 1) {
                            showToast(result.getMessage());
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Volume keys also change the player's volume, and the event is still passed on to the
     * superclass.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                videoView.adjustVolume(this, event);
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * At the end of playback the replay panel shows and the position becomes -1. A later onResume
     * then shows the replay panel instead of seeking.
     */
    public void onCompletion(MediaPlayer mp) {
        replayLayout.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        playPauseButton.setSelected(true);
        currentPosition = -1L;
        hideControls();
    }

    /**
     * Brings back the cover and the play button so the user can start again, resets the position
     * to 0 and shows the error code in a toast. Returning false reports the error as not handled
     * by this listener.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoPlayButton.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);
        playPauseButton.setSelected(true);
        seekBar.setProgress(0);
        currentPosition = 0L;
        hideControls();
        AppTool.tsMsg(mContext, "视频播放失败: " + what);
        return false;
    }

    /**
     * When rendering starts, the view background is cleared with the call suited to the OS
     * version. Buffering start pauses playback and buffering end restarts it, unless the screen is
     * finishing.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            default:
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (VersionUtil.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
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
        }
        return false;
    }

    /**
     * Starts playback, then seeks to a saved positive position and clears it. The touch listener
     * toggles the controls only on a press, and only while neither the replay panel nor the play
     * button is visible. It consumes every touch.
     */
    public void onPrepared(MediaPlayer mp) {
        videoView.setVolume(1f);
        videoView.start();
        duration = videoView.getDuration();
        if (currentPosition > 0L) {
            videoView.seekTo((int) currentPosition);
        }

        currentPosition = 0L;
        replayLayout.setVisibility(View.GONE);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((replayLayout.getVisibility() == View.GONE)
                        && (videoPlayButton.getVisibility() == View.GONE)
                        && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                    if (controlsShowing)
                        hideControls();
                    else {
                        showControls();
                    }
                }
                return true;
            }
        });
        // 根据视频宽高调整视频大小
        try {
            LogUtils.e("onPrepared");
            // Video height follows the frame ratio, and width follows the source's aspect ratio,
            // capped at the screen width minus two 10 dp margins. For example, a 1920x1080 source
            // with videoH 430 gives 1920*430/1080 = 764 px. A zero source height throws; the catch
            // then only sets the total time text and skips the layout and control steps.
            int screenW = ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp10);
            int videoW = videoWidth;
            int videoH = videoW * 215 / 355;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            int width = videoView.getVideoWidth() * videoH / videoView.getVideoHeight();
            layoutParams.width = width <= screenW ? width : screenW;
            layoutParams.height = videoH;
            videoView.setLayoutParams(layoutParams);
            playPauseButton.setSelected(false);
            showControls();
            totalTimeText.setText(StringTool.stringForTime(mp.getDuration()));
        } catch (Exception e) {
            totalTimeText.setText("∞:∞");
        }
        loadingProgress.setVisibility(View.GONE);
    }

    /** 改变视频状态 */
    @Override
    public void onStateChanged(boolean playing) {
        LogUtils.e("onStateChanged: " + playing);
        // In this class "selected" means not playing; onCompletion and onError also set it to
        // true.
        playPauseButton.setSelected(!playing);
    }

    /**
     * Shows the controls, starts the progress loop and sets a 3 s hide timer. The pending hide is
     * removed first, so each call extends the timeout instead of stacking timers.
     */
    private void showControls() {
        controlsShowing = true;
        controlLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    private void hideControls() {
        controlsShowing = false;
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Maps the position to a per-mille of the total; for example, 45 s of 90 s gives 500. A
     * non-positive view duration falls back to the saved one. If both are 0 the division throws
     * and the catch leaves the bar and texts unchanged. Returns 0 while seeking or when there is
     * no player.
     */
    private long updateProgress() {
        if ((videoView == null) || (isSeeking)) {
            return 0L;
        }
        long position = videoView.getCurrentPosition();
        long total = videoView.getDuration();
        total = total > 0L ? total : duration;
        try {
            seekBar.setProgress((int) (1000L * position / total));
            LogUtils.e("-----shu" + StringTool.stringForTime(total) + ":" + StringTool.stringForTime(position));
            if (totalTimeText != null) {
                totalTimeText.setText(StringTool.stringForTime(total));
            }
            if (currentTimeText != null) {
                currentTimeText.setText(StringTool.stringForTime(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also fires for programmatic updates, so the time text follows both the loop and the
            // drag; for example, progress 250 of a 120 s video shows 30 s.
            long newPosition = (long) videoView.getDuration() * progress / 1000L;
            if (currentTimeText != null) {
                currentTimeText.setText(StringTool.stringForTime(newPosition));
            }
        }

        // Drag start stops both timers, so the bar does not move under the finger and the controls
        // stay visible.
        public void onStartTrackingTouch(SeekBar seekBar) {
            loadingProgress.setVisibility(View.VISIBLE);
            isSeeking = true;
            handler.removeMessages(MSG_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the per-mille back to ms and seeks, then restarts the progress loop and the
            // 3 s hide timer.
            long newPosition = (long) videoView.getDuration() * seekBar.getProgress() / 1000L;
            videoView.seekTo((int) newPosition);
            isSeeking = false;
            handler.sendEmptyMessage(MSG_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            loadingProgress.setVisibility(View.GONE);
        }
    };

    private class ArticleWebViewClient extends WebViewClient {

        /**
         * Each url is handed to the system as an ACTION_VIEW intent instead of loading in the
         * page; if no app can open it, the failure is only logged. Returning true keeps the
         * WebView on the current page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("override url: " + url);
            // 文章里的链接交给系统打开
            if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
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

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("onPageFinished");
        }
    }

    /**
     * Object exposed to page scripts under the name JSInterface.
     */
    public class ImageJsBridge {

        private Activity activity;

        public ImageJsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * Looks up the trimmed url among imageFiles by exact match and opens the image browser at
         * that index. No match does nothing; an empty url or image list shows a toast.
         */
        @JavascriptInterface
        public void showImage(String imgurl) {
            if (ObjTool.isNotNull(imgurl) && ObjTool.isNotNull(imageFiles)) {
                int index = -1;
                for (int i = 0; i < imageFiles.size(); i++) {
                    if (imgurl.trim().equals(imageFiles.get(i).getFileurl())) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    Intent intent = new Intent(ArticleDetailActivity.this.mContext, ImageBrowseActivity.class);
                    intent.putExtra("extra_images", (Serializable) imageFiles);
                    intent.putExtra("extra_index", index);
                    startActivity(intent);
                }
            } else {
                AppTool.tlMsg(mContext, "该页面没有图片");
            }
        }
    }


}
