/*
 * Shows a read-only snapshot of one article record, fetched by id and trace id, with its HTML body
 * in a WebView, a time and author line, optional location, issuer and topic lines, an image grid,
 * a list of other attachments and an inline video player with its own controls. onCreate reads the
 * intent extras and builds the views, and onResume loads the snapshot again each time. bindArticle
 * then splits the files into a video, images and other files. For type 1 articles a server-side
 * lock is requested when the screen opens and released on back or after a pass or reject; a
 * refused lock sets beingReviewed. Playback state (playPosition, wasPlaying, seeking,
 * controlsShown) is shared by the MediaPlayer callbacks, the lifecycle methods and a Handler that
 * refreshes progress every 500 ms and hides the controls after 3 s.
 */
package com.norridex.duke_article.ui.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.android.common.util.VersionUtil;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.android.common.ui.view.WhiteTitleView;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.norridex.duke_article.R;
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
 * The activity itself is the prepared, error, info, completion, click and play-state listener that
 * playVideo registers on the SurfaceVideoView, so every playback event arrives in the methods
 * below.
 */
public class ArticleHistoryPreviewActivityNew  extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SurfaceVideoView.OnPlayStateListener {
    Pattern videoTagPattern;
    Pattern imageSizePattern;
    Pattern linkPattern;


    /**
     * Request code for the FFmpegPreviewActivity that the zoom button opens; onActivityResult
     * matches it to read back where playback stopped in that screen.
     */
    private static final int REQUEST_FFMPEG_PREVIEW = 1234;

    private WhiteTitleView titleBar;
    private TextView titleView;
    private LoadingView loadingView;//内容加载中提示
    private LinearLayout contentLayout, topicLayout;
    private WebView contentWebView;
    private LinearLayout bottomLayout;//审核及作废操作栏
    private TextView locationView;
    private TextView timeView;
    private TextView issuerView;
    private TextView topicView;
    private ImageView videoCover;
    private NoScrollGridView imageGrid;
    private ImageView playButton;
    private LinearLayout replayLayout;
    private ProgressBar loadingProgress;
    private TextView totalTimeView, currentTimeView;
    private ImageView playPauseButton, zoomButton;
    private SeekBar seekBar;
    private LinearLayout controlLayout;

    /**
     * True while the user drags the seek bar; updateProgress and the handler's progress tick both
     * skip their updates while it is set, so the thumb is not moved under the finger.
     */
    private boolean seeking;
    private SurfaceVideoView videoView;
    private LinearLayout rejectLayout;
    private TextView rejecterView;
    private TextView rejectReasonView;
    private ConfirmDialog auditDialog;//提交流程操作对话框
    private EditDialog rejectDialog;//退稿理由对话框
    private View videoFrame;
    /**
     * Set in onPause only when the video was actually playing; onResume reads it, clears it and
     * decides whether to resume or show the replay layer.
     */
    private boolean wasPlaying;
    /**
     * Duration captured in onPrepared, used by updateProgress as a fallback when the view reports
     * a duration of zero or less.
     */
    private long videoDuration;

    LinearLayout.LayoutParams videoLayoutParams;

    /**
     * Playback position in milliseconds with several meanings: -1 after completion (onResume then
     * shows replay), 0 after an error or once onPrepared has used it, and a positive resume point
     * saved by onPause or returned from the full-screen preview. onPrepared seeks only when it is
     * above 0.
     */
    private long playPosition;
    /**
     * Last path handed to playVideo.
     */
    private String videoPath;

    ImageGridAdapter imageAdapter;
    private RecyclerView recyclerView;
    FileAdapter fileAdapter;
    private String articleId;
    private String traceId;

    /**
     * Intent extra "type", 0 when absent; 1 turns on the lock and unlock calls, and 0 with no lock
     * conflict selects the normal bottom bar in bindArticle.
     */
    private int articleType;

    private AticleBean article;
    /**
     * Reset to null by each bindArticle run; if several files have type 2 and a URL, the last one
     * in the list is kept.
     */
    FileItem videoFile = null;
    private boolean controlsShown = false;


    private ReasonPopupWindow reasonPopup;
    /**
     * Handler message codes: MSG_UPDATE_PROGRESS drives the repeating progress refresh,
     * MSG_HIDE_CONTROLS hides the control bar after its delay.
     */
    private final int MSG_UPDATE_PROGRESS = 990;
    private final int MSG_HIDE_CONTROLS = 991;
    /**
     * Set only by the lockArticle response; when true, onBackPressed skips the unlock request
     * because this screen never held the lock.
     */
    private boolean beingReviewed = false;//稿件正在被其他编辑审核

    /**
     * Starts as every file of the article and is pruned in bindArticle down to files that were
     * neither moved out as the video nor as other files; the grid, the grid click and the JS
     * bridge all index into this same list, so positions must stay in its order.
     */
    List<FileItem> imageFiles = new ArrayList<FileItem>();
    /**
     * Files that are neither video (type 2) nor image (type 1), shown in the RecyclerView by
     * fileAdapter.
     */
    List<FileItem> otherFiles = new ArrayList<>();

    /**
     * Width of the video frame in pixels, computed in bindArticle; onPrepared derives the player
     * height from it, so it stays 0 until a video file has been bound.
     */
    private int videoWidth = 0;


    public ArticleHistoryPreviewActivityNew() {
        // Matches from the first "[video" or "<video" to the last closing video tag on the same
        // line; the greedy .* spans several tags, and . does not cross line breaks.
        videoTagPattern = Pattern.compile("[\\[<]video.*[\\[<]/video[\\]>]");
        // Captures the pixel width and height from an inline style, e.g.
        // style="width:640px;height:360px;" gives groups 640 and 360; the quotes are optional.
        imageSizePattern = Pattern.compile("style=\"*width:(\\d+)px;height:(\\d+)px;\"*");
        // Matches an opening anchor tag whose href text uses only word characters, digits, dot,
        // colon, slash, equals, hyphen, whitespace or quotes, up to the closing >.
        linkPattern = Pattern.compile("<a\\s*href\\s*=\\s*\"*[\\w\\d\\.:/=\\-\\s\"]+>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_history_previewnew);
        pageName="记录详情页";
        // The id, type and trace_id extras must be present before initViews runs, since
        // loadArticle and lockArticle read these fields.
        articleId = getIntent().getStringExtra("id");
        articleType = getIntent().getIntExtra("type", 0);
        traceId = getIntent().getStringExtra("trace_id");
        initTitle();
        initViews();
        // The base title bar is configured after initTitle so these settings apply to the view it
        // found.
        baseTitleView.setLeftImg(R.drawable.icon_jiantou1);
        baseTitleView.setRightTextColor(R.color.color_333333);
        baseTitleView.setTitle("记录详情");
        CommonApplication.applyFontSize(titleView);

        // This progress dialog is dismissed by whichever reply comes first: the lock response, or
        // the snapshot load started from onResume, which is the only one for non-type-1 articles
        // because lockArticle then sends nothing.
        showProgressDialog();
        // The task only issues the lock request; its reply still arrives through the JsonCallback
        // below.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                lockArticle();
                return null;
            }
        }.execute();

        // After a failed load the loading view offers a reload, which simply repeats loadArticle.
        loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
            @Override
            public void onClickReload() {
                loadingView.showLoading();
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
        // The right title button opens ShenGaoHistoryActivity for the same article id; a refused
        // lock hides this button.
        Intent intent = new Intent(mContext, ShenGaoHistoryActivity.class);
        intent.putExtra("id", articleId);
        startActivity(intent);
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_top;
    }

    /**
     * 核对稿件信息
     */
    private void lockArticle() {
        // Only type 1 articles are locked. Result 1 means the lock was granted, 1005 asks the user
        // to log in again, and any other code is treated as the article being held by another
        // reviewer.
        if (articleType == 1) {
            ArticleApi.getInstance().lockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                @Override
                public void onResponse(SingleResult<String> o, int id) {
                    handleResult((SingleResult) o, id);
                }

                public void handleResult(SingleResult<String> result, int id) {
                    dismissProgressDialog();
                    if (result == null) {
                        return;
                    }
                    if (result.getResult() == 1) {
                        beingReviewed = false;
                    } else if (result.getResult() == 1005) {
                        showRepeatLoginDialog("您的账户在其他机子上登录了，请重新登录");
                    } else {
                        // Hiding the right button and setting beingReviewed together keep the
                        // history entry and the unlock on back both off for an article locked
                        // elsewhere.
                        baseTitleView.setRightVisibility(View.GONE);
                        beingReviewed = true;
                        showOccupiedDialog();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error beingReviewed keeps its value, false unless a refusal
                    // came first, so a later back press still sends an unlock.
                    showToast(R.string.tip_network_exception);
                    dismissProgressDialog();
                }


            });
        }
    }

    @Override
    protected void onDestroy() {
        // Pending progress and hide messages are dropped first so the handler does not touch the
        // video views after they are released below.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // The WebView is detached from its parent before destroy so it is no longer part of the
        // view tree when torn down.
        if (contentWebView != null) {
            contentWebView.removeAllViews();
            contentLayout.removeView(contentWebView);
            contentWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A type 1 article locked by this screen is unlocked before leaving. The activity closes
        // on any reply or a network error; a refused unlock shows its message first. When someone
        // else holds the lock, the screen just closes.
        if (articleType == 1 && !beingReviewed) {
            ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                @Override
                public void onResponse(SingleResult<String> o, int id) {
                    handleResult((SingleResult) o, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(R.string.tip_network_exception);
                    dismissProgressDialog();
                    ArticleHistoryPreviewActivityNew.this.finish();
                }

                public void handleResult(SingleResult<String> result, int id) {
                    dismissProgressDialog();
                    if (result != null && result.getResult() != 1) {
                        showToast(result.getMessage());
                    }
                    ArticleHistoryPreviewActivityNew.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }


    private void initViews() {
        // Binds every view of the layout and sets up the WebView and attachment list; the video
        // control views are bound separately in initVideoControls, only when a video exists.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        contentLayout = (LinearLayout) findViewById(R.id.main_content);
        loadingView = (LoadingView) findViewById(R.id.loadview);
        titleBar = (WhiteTitleView) findViewById(R.id.title_top);
        titleView = (TextView) findViewById(R.id.tv_title_aticle);
        locationView = (TextView) findViewById(R.id.tv_local);
        issuerView = (TextView) findViewById(R.id.tv_jg);
        timeView = (TextView) findViewById(R.id.tv_time);
        topicLayout = (LinearLayout) findViewById(R.id.lyout_topic);
        // The topic row stays hidden until bindArticle finds a topic name.
        topicLayout.setVisibility(View.GONE);
        topicView = (TextView) findViewById(R.id.tv_topic);
        videoCover = (ImageView) findViewById(R.id.img_video);
        playButton = (ImageView) findViewById(R.id.img_video_play);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        videoFrame = findViewById(R.id.framlayout);
        imageGrid = (NoScrollGridView) findViewById(R.id.img_list);
        rejectLayout = (LinearLayout) findViewById(R.id.layout_tuigao0);
        rejecterView = (TextView) findViewById(R.id.tv_tuigaoren);
        rejectReasonView = (TextView) findViewById(R.id.tv_tuigao_yuanyin);
        imageAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();
        contentWebView = (WebView) findViewById(R.id.article_content);
        // JavaScript is enabled and ImageJsInterface is exposed as "JSInterface", so scripts in
        // the article page can call showImage(url) to open the image browser at that picture.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.addJavascriptInterface(new ImageJsInterface(this), "JSInterface");
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //适应屏幕
        contentWebView.getSettings().setLoadWithOverviewMode(true);
        contentWebView.getSettings().setDomStorageEnabled(true);
        // Link taps in the article are routed to ArticleWebViewClient, which hands every URL to an
        // external app instead of navigating inside the page.
        contentWebView.setWebViewClient(new ArticleWebViewClient());
        contentWebView.setWebChromeClient(new WebChromeClient());
        recyclerView.setNestedScrollingEnabled(false);
        // A layout manager that refuses vertical scrolling, together with disabled nested
        // scrolling, makes the attachment list lay out all its rows and scroll with the
        // surrounding page.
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
                // The item view's tag must be its ViewHolder; the adapter position then indexes
                // the adapter's current file list, which is otherFiles after bindArticle.
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                FileItem item = fileAdapter.getFiles().get(position);
                fileAdapter.openFile(mContext, v, item);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only what onPause paused. playPosition below 0 (completion, or a preview that
        // returned no time) shows the replay layer with the bar reset; otherwise playback seeks
        // back and continues.
        if (wasPlaying) {
            LogUtils.e("onResume currentPosition: " + playPosition);
            wasPlaying = false;
            if (playPosition < 0) {
                videoView.setIsResumeReOpen(false);
                seekBar.setProgress(0);
                replayLayout.setVisibility(View.VISIBLE);
                hideControls();
            } else {
                videoView.seekTo((int) playPosition);
                videoView.start();
            }
        }
        // The snapshot is loaded again on every resume, so returning from other screens rebinds
        // the page; bindArticle clears its file lists first so repeated loads do not duplicate
        // entries.
        loadArticle();
    }

    void loadArticle() {
        // Requests the snapshot for articleId and traceId. A null reply shows an error state,
        // result 1 binds the article, and any other code only shows the server message.
        loadingView.showLoading();
        ArticleApi.getInstance().getArticleSnapshot(articleId, traceId, new JsonCallback<SingleResult<AticleBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                LogUtils.e("onError: " + e);
                showToast(R.string.tip_network_exception);
                loadingView.showError();
            }

            @Override
            public void onResponse(SingleResult<AticleBean> o, int id) {
                handleResult((SingleResult) o, id);
            }

            public void handleResult(SingleResult<AticleBean> result, int id) {
                dismissProgressDialog();
                if (result == null) {
                    AppTool.tsMsg(ArticleHistoryPreviewActivityNew.this, "数据异常");
                    loadingView.showError();
                    return;
                }
                if (result.getResult() == 1) {
                    loadingView.hideLoading();
                    article = result.getData();
                    LogUtils.e("aticle====" + article);
                    bindArticle(article);

                } else {
                    showToast(result.getMessage());
                }
            }

        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.img_video_play) {
            // isFastClick drops rapid repeated taps so one tap cannot start the stream twice;
            // videoFile is set whenever this listener is attached, because bindArticle attaches it
            // only after finding a video.
            if (CommonApplication.isFastClick()) {
                return;
            }
            playVideo(videoFile.getFileurl());
        } else if (id == R.id.videoview) {
            // Tapping the video surface toggles between pause and play.
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }


    private void playVideo(String path) {
        // Hides the cover and play button and shows the spinner until onPrepared hides it; every
        // listener is registered before setVideoPath so the first callbacks already reach this
        // activity.
        videoPath = path;
        playButton.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);

        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoPath(path);

    }

    /**
     * Runs from bindArticle each time a video is found and must run before playVideo, because
     * playVideo and the callbacks use loadingProgress, replayLayout and seekBar bound here.
     */
    private void initVideoControls() {
        controlLayout = (LinearLayout) findViewById(R.id.videoview_control);
        currentTimeView = (TextView) findViewById(R.id.videoview_currenttime);
        totalTimeView = (TextView) findViewById(R.id.videoview_totaltime);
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
        seekBar = (SeekBar) findViewById(R.id.videoview_seekbar);
        // With a maximum of 1000 the bar's progress is in thousandths of the duration; the seek
        // listener and updateProgress convert with the same factor.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        zoomButton = (ImageView) findViewById(R.id.videoview_zoom);
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjTool.isNotNull(videoFile) && ObjTool.isNotNull(videoFile.getFileurl())) {
                    Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
                    intent.putExtra("path", videoFile.getFileurl());
                    intent.putExtra("type", 4);
                    // The current time is saved and passed on so the full-screen preview continues
                    // from the same point; the preview's result later replaces playPosition.
                    playPosition = videoView.getCurrentPosition();
                    intent.putExtra("current_time", playPosition);
                    startActivityForResult(intent, REQUEST_FFMPEG_PREVIEW);
                }
            }
        });
        replayLayout = (LinearLayout) findViewById(R.id.videoview_replay);
        replayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay reopens the stream and shows the spinner; onPrepared then starts playback
                // from 0 because playPosition was set to -1 on completion and is not above 0.
                videoView.reOpen();
                videoCover.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
        });
        loadingProgress = (ProgressBar) findViewById(R.id.videoview_loading);
    }

    /**
     * 显示提交流程操作对话框
     */
    private void showAuditDialog(int action) {
        // action 1 selects the reject wording for the message, any other value the pass wording;
        // the confirm button in both cases sends passArticle with the dialog's leader checkbox
        // state.
        String msg = (action == 1 ? "确定要退稿？" : "稿件通过审核？");
        // The last argument is true when the article's workflow center check button value is
        // non-zero.
        auditDialog = new ConfirmDialog(this, R.style.ServerDialog, null, "温馨提示", msg, article.getArticle_workflow_center_check_button() != 0);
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
                ArticleApi.getInstance().passArticle(articleId, auditDialog.isLeaderChecked(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast(R.string.tip_network_exception);
                    }

                    @Override
                    public void onResponse(SingleResult<String> o, int id) {
                        handleResult((SingleResult) o, id);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            return;
                        }
                        if (result.getResult() == 1) {
                            showToast(result.getMessage());
                            // For type 1 a successful pass releases the lock; the screen closes
                            // when the unlock returns 1 or fails on the network, and stays open on
                            // a null or non-1 unlock reply.
                            if (articleType == 1) {
                                ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                    @Override
                                    public void onResponse(SingleResult<String> o, int id) {
                                        handleResult((SingleResult) o, id);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showToast(R.string.tip_network_exception);
                                        dismissProgressDialog();
                                        ArticleHistoryPreviewActivityNew.this.finish();
                                    }

                                    public void handleResult(SingleResult<String> result, int id) {
                                        dismissProgressDialog();
                                        if (result == null) {
                                            return;
                                        }
                                        if (result.getResult() == 1) {
                                            ArticleHistoryPreviewActivityNew.this.finish();
                                        }
                                    }
                                });
                            }

                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示原因popupwindow
     */
    private void showReasonPopup() {
        // An empty reason is refused locally before any request. After a failed or non-successful
        // reject the send action is enabled again so the user can retry without reopening the
        // popup.
        reasonPopup = new ReasonPopupWindow((Activity) mContext, new ReasonPopupWindow.ContentSendListener() {
            @Override
            public void sendContent(String reason) {
                if (!ObjTool.isNotNull(reason)) {
                    AppTool.tlMsg(mContext, "请先输入退稿理由");
                    return;
                }
                showProgressDialog("退稿提交中..");
                ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onResponse(SingleResult<String> o, int id) {
                        handleResult((SingleResult) o, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.tip_network_exception);
                        dismissProgressDialog();
                        reasonPopup.setSendEnabled(true);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            reasonPopup.setSendEnabled(true);
                            return;
                        }
                        showToast(result.getMessage());
                        // Only a successful reject of a type 1 article closes the popup and
                        // releases the lock; a successful reject of any other type falls to the
                        // else branch and just re-enables sending.
                        if (result.getResult() == 1 && articleType == 1) {
                            reasonPopup.dismiss();
                            ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                @Override
                                public void onResponse(SingleResult<String> o, int id) {
                                    handleResult((SingleResult) o, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showToast(R.string.tip_network_exception);
                                    dismissProgressDialog();
                                    ArticleHistoryPreviewActivityNew.this.finish();
                                }

                                public void handleResult(SingleResult<String> result, int id) {
                                    dismissProgressDialog();
                                    if (result == null) {
                                        return;
                                    }
                                    if (result.getResult() == 1) {
                                        ArticleHistoryPreviewActivityNew.this.finish();
                                    }
                                }
                            });
                        } else {
                            reasonPopup.setSendEnabled(true);
                        }
                    }
                });
            }

        });
        // The popup needs the soft keyboard and resizes with it, so the reason input stays
        // visible; it is anchored at the bottom centre of the main layout.
        reasonPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        reasonPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        reasonPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示退稿原因对话框
     */
    private void showRejectDialog() {
        // Same reject flow as the popup but in a dialog: an empty reason shows a hint, and on
        // success with type 1 the lock is released and the screen closes once the unlock returns
        // 1.
        rejectDialog = new EditDialog(this, R.style.ServerDialog, null, "温馨提示", "");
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
                if (!ObjTool.isNotNull(reason)) {
                    showToast("请先输入退稿理由..");
                    return;

                }
                showProgressDialog("退稿提交中..");
                ArticleApi.getInstance().unpassArticle(articleId, reason, new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onResponse(SingleResult<String> o, int id) {
                        handleResult((SingleResult) o, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.tip_network_exception);
                        dismissProgressDialog();
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            return;
                        }
                        showToast(result.getMessage());
                        if (result.getResult() == 1 && articleType == 1) {
                            ArticleApi.getInstance().unlockArticle(articleId, new JsonCallback<SingleResult<String>>() {
                                @Override
                                public void onResponse(SingleResult<String> o, int id) {
                                    handleResult((SingleResult) o, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showToast(R.string.tip_network_exception);
                                    dismissProgressDialog();
                                    ArticleHistoryPreviewActivityNew.this.finish();
                                }

                                public void handleResult(SingleResult<String> result, int id) {
                                    dismissProgressDialog();
                                    if (result == null) {
                                        return;
                                    }
                                    if (result.getResult() == 1) {
                                        ArticleHistoryPreviewActivityNew.this.finish();
                                    }
                                }
                            });
                        }
                    }

                });

            }
        });
    }

    /**
     * 显示稿件已结被占用对话框
     */
    private void showOccupiedDialog() {
        // Shown when the lock is refused. "Exit" closes the screen; the other button only
        // dismisses the dialog, leaving the article viewable with the right button hidden and no
        // unlock on back.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("此稿件正在被其他审核人员审核中");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ArticleHistoryPreviewActivityNew.this.finish();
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
        // Only a RESULT_OK reply updates playPosition; a reply without the extra yields -1, which
        // onResume treats like a finished video. onResume applies the value only when wasPlaying
        // was set by onPause.
        if (requestCode == REQUEST_FFMPEG_PREVIEW) {
            if (resultCode == RESULT_OK) {
                playPosition = data.getLongExtra("current_time", -1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void bindArticle(AticleBean article) {

        // Fills every section from the snapshot. A null article leaves the screen untouched; later
        // steps depend on the file list, so an article without files stops before the video and
        // grid sections are refreshed.
        boolean isSelf;
        if (article == null) {
            return;
        }

        isSelf = article.getUser_id().equals(SessionStore.getCurrentUser().getUser_id()) ? true : false;

        // Edit mode 1 is passed to WebViewUtil as its video flag.
        showContent(article.getArticle_content(), article.getEdit_mode() == 1);

        titleView.setText(article.getArticle_title());
        // Joins the authors' real names with commas, e.g. three authors A, B and C give "A,B,C".
        StringBuffer sb=new StringBuffer();
        if(article !=null && ObjTool.isNotNull(article.getAuthors())) {
            for (int i = 0; i < article.getAuthors().size(); i++) {
                sb.append(article.getAuthors().get(i).getReal_name());
                if (i != article.getAuthors().size()-1) {
                    sb.append(",");
                }
            }
        }
        // The author part is shown only when the joined names are longer than one character; a
        // single one-character name therefore falls to the else branch and only the time is shown.
        if(sb.toString().length()>1){
            if (ObjTool.isNotNull(article.getArticle_addtime())) {
                timeView.setText(DateUtils.formatSecondsDotted(article.getArticle_addtime()) + "  |  记者：" + sb.toString());
            } else {
                timeView.setText("记者：" + sb.toString());
            }
        }else{
            timeView.setText(DateUtils.formatSecondsDotted(article.getArticle_addtime()));
        }

        // Location and issuer rows are prefixed labels, hidden when the value is missing.
        setOptionalText(locationView, article.getPosdesc(), "定位：");
        setOptionalText(issuerView, article.getChannel_name(), "发布机构：");

        int state = articleType;
        rejectLayout.setVisibility(View.GONE);



        // The normal bottom bar is looked up only for type 0 when no one else holds the article.
        if (articleType == 0 && !beingReviewed) {
            bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom0_normal);
        }


        if (article != null && ObjTool.isNotNull(article.getTopic_name())) {
            topicView.setText("选题：" + article.getTopic_name());
            topicLayout.setVisibility(View.VISIBLE);
        } else {
            topicLayout.setVisibility(View.GONE);
        }
        // Without a file list the method returns here, so the attachment list, video frame and
        // image grid keep whatever the previous bind set.
        if (article.getFiles() == null) {
            return;
        }
        imageFiles.clear();
        otherFiles.clear();
        imageFiles.addAll(article.getFiles());
        videoFile = null;
        if (ObjTool.isNotNull(imageFiles)) {

            // Removing an item shifts the next one into the same index, so i is stepped back.
            // Example: [image, video, doc] moves the video out at i=1, the loop revisits i=1, now
            // the doc, and moves it too, leaving imageFiles=[image]. A type 2 file without a URL
            // matches neither branch and stays in imageFiles.
            for (int i = 0; i < imageFiles.size(); i++) {
                FileItem file = imageFiles.get(i);
                if (file.getFiletype() == 2 && ObjTool.isNotNull(file.getFileurl())) {
                    videoFile = file;
                    imageFiles.remove(file);
                    i--;
                } else if (file.getFiletype() != 2 && file.getFiletype() != 1) {//既不是视频，也不是图片
                    otherFiles.add(file);
                    imageFiles.remove(file);
                    i--;
                }
            }
        }
        // The adapter receives the otherFiles list itself, which the next bind clears and refills.
        fileAdapter.setFiles(otherFiles);
        fileAdapter.notifyDataSetChanged();



        // The play listener is removed first and reattached only when a video is found, so a
        // rebind without video leaves the play button inert.
        playButton.setOnClickListener(null);
        imageAdapter.clear();
        if (videoFile != null) {
            LogUtils.e("url==" + videoFile.getFileurl());
            initVideoControls();
            // Frame width is the screen width minus two dp18 margins, height width*215/355.
            // Example: a 1080 px screen with dp18 = 54 px gives 972 wide and 972*215/355 = 588
            // high after integer division.
            videoWidth = ScreenUtils.getScreenWidth(this) - 2* getResources().getDimensionPixelOffset(R.dimen.dp18);
            videoLayoutParams= (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
            videoLayoutParams.width=videoWidth;
            videoLayoutParams.height=videoWidth * 215 / 355;
            videoFrame.setVisibility(View.VISIBLE);
            videoFrame.setLayoutParams(videoLayoutParams);
            ImageLoader.getInstance().displayImage(videoFile.getImgurl(), videoCover, ImageOptions.defaultOptions);
            playButton.setOnClickListener(this);
            ArticleApi.getInstance().fetchVideoUrl(videoFile, new ArticleApi.UrlCallback() {
                @Override
                public void onUrl(String url) {
                }
            });
            //获取视频url
        } else {
            videoFrame.setVisibility(View.GONE);

            // Loading a null URL clears any cover left from an earlier bind.
            ImageLoader.getInstance().displayImage(null, videoCover, ImageOptions.defaultOptions);
        }
        // The grid is used only in edit mode 0, with one column per image up to three: one image
        // gives 1 column, two give 2, five give 3.
        if (article.getEdit_mode() == 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageAdapter.clear();
            LogUtils.e("size===" + imageFiles.size());
            if (imageFiles != null && imageFiles.size() > 0) {
                if (imageFiles.size() < 3) {
                    imageGrid.setNumColumns(imageFiles.size());

                } else {
                    imageGrid.setNumColumns(3);
                }
                imageAdapter.addItems(imageFiles);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                        // The grid position maps straight into imageFiles because the adapter was
                        // filled from that list in the same order.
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

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read after pausing and only when the video was playing; onResume relies
        // on wasPlaying to know this happened.
        if (videoView != null && videoView.isPlaying()) {
            wasPlaying = true;
            videoView.pause();
            playPosition = videoView.getCurrentPosition();
            LogUtils.e("onPause currentPosition: " + playPosition);
        }
    }




    private void showContent(String content, boolean isVideo) {
        // Renders the HTML body through WebViewUtil, passing the value returned by
        // CommonApplication.applyFontSize and the edit-mode flag chosen by bindArticle.
        WebViewUtil.loadArticleHtml(CommonApplication.applyFontSize((TextView[]) null), content, isVideo, getContext(), contentWebView);
    }

    /**
     * Asks for confirmation, then deletes by the article's own id; result 1 shows the message and
     * closes the screen, other codes only show the message.
     */
    private void showDeleteDialog(final AticleBean article) {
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
                    public void onResponse(SingleResult<String> o, int id) {
                        handleResult((SingleResult) o, id);
                    }

                    public void handleResult(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            return;
                        }
                        if (result.getResult() == 1) {
                            showToast(result.getMessage());
                            ArticleHistoryPreviewActivityNew.this.finish();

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
     * Every URL, mailto and tel included, is handed to an ACTION_VIEW intent, and true is returned
     * so the WebView never navigates away from the article; a URL no app can open is only logged.
     */
    private class ArticleWebViewClient extends WebViewClient {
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
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys adjust the video's volume and are still passed to super, so normal key
        // handling continues.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                videoView.adjustVolume(this, event);
                break;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion shows the replay layer and sets playPosition to -1, which onResume reads as
        // finished rather than as a point to seek to.
        replayLayout.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        playPauseButton.setSelected(true);
        playPosition = -1;
        hideControls();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // An error restores the cover and play button so a new tap restarts through playVideo;
        // playPosition 0 makes that start from the beginning.
        playButton.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);
        playPauseButton.setSelected(true);
        seekBar.setProgress(0);
        playPosition = 0;
        hideControls();
        AppTool.tsMsg(mContext, "视频播放失败: " + what);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering start pauses playback and shows the paused button state, buffering end
        // resumes; both are skipped while the activity is finishing.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://视频开始渲染
                // The background is cleared once frames render; setBackground exists from API 16,
                // older versions use setBackgroundDrawable.
                if (VersionUtil.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲
                if (!isFinishing()) {
                    videoView.pause();
                    playPauseButton.setSelected(true);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END://结束缓冲
                if (!isFinishing()) {
                    videoView.start();
                    playPauseButton.setSelected(false);
                }
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        videoView.setVolume(1f);
        videoView.start();
        videoDuration = videoView.getDuration();
        if (playPosition > 0) {
            videoView.seekTo((int) playPosition);
        }
        playPosition = 0;
        replayLayout.setVisibility(View.GONE);

        // The touch listener consumes every touch and toggles the controls on finger down, but
        // only while neither the replay layer nor the play button is showing.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (replayLayout.getVisibility() == View.GONE && playButton.getVisibility() == View.GONE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (controlsShown) {
                            hideControls();
                        } else {
                            showControls();
                        }
                    }
                }
                return true;
            }
        });


        try {
            LogUtils.e("onPrepared");
            // Height comes from the frame width (972 gives 588) and width keeps the video's aspect
            // ratio, capped at the screen minus two dp10 margins. Example: 1920x1080 gives
            // 588*1920/1080 = 1045, capped at 1020 on a 1080 px screen with 30 px margins;
            // 720x1280 gives 330.
            int rootWidth = ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp10);
            int videoHeight = videoWidth * 215 / 355;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            //按视频比例计算宽度，不超过可用宽度
            int lpWidth = videoHeight * videoView.getVideoWidth() / videoView.getVideoHeight();
            lp.width = lpWidth <= rootWidth ? lpWidth : rootWidth;
            lp.height = videoHeight;
            videoView.setLayoutParams(lp);

            playPauseButton.setSelected(false);
            showControls();
            totalTimeView.setText(StringTool.stringForTime(mediaPlayer.getDuration()));
        } catch (Exception e) {
            totalTimeView.setText("∞:∞");
        }
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(boolean isPaused) {
        LogUtils.e("onStateChanged: " + isPaused);
        // Mirrors the play state reported by the video view onto the button's selected state.
        playPauseButton.setSelected(!isPaused);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While dragging, the progress tick and the pending auto-hide are cancelled so neither
            // moves the bar or hides the controls under the finger.
            loadingProgress.setVisibility(View.VISIBLE);
            seeking = true;
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Shows the target time while dragging. Example: duration 200000 ms and progress 250
            // give 200000*250/1000 = 50000 ms; the long cast keeps the product from overflowing
            // int.
            long newPosition = (long) videoView.getDuration() * progress / 1000;
            if (currentTimeView != null) {
                currentTimeView.setText(StringTool.stringForTime(newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long newPosition = (long) videoView.getDuration() * seekBar.getProgress() / 1000;
            // The seek happens once on release; the progress tick restarts and the controls hide 3
            // s later.
            videoView.seekTo((int) newPosition);
            seeking = false;
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            loadingProgress.setVisibility(View.GONE);
        }
    };

    private void showControls() {
        // Any pending hide is removed before scheduling a new one, so each call restarts the full
        // 3 s timer.
        controlsShown = true;
        controlLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    private void hideControls() {
        controlsShown = false;
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Returns 0 without touching the bar while seeking or after the view was released. Example:
     * position 30000 ms of 120000 gives 1000*30000/120000 = 250; if both durations are 0 the
     * division throws and is caught, leaving the bar unchanged.
     */
    private long updateProgress() {
        if (videoView == null || seeking) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (duration <= 0) {
            duration = videoDuration;
        }
        try {
            long pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
            LogUtils.e("-----shu" + StringTool.stringForTime(duration) + ":" + StringTool.stringForTime(position));
            if (totalTimeView != null) {
                totalTimeView.setText(StringTool.stringForTime(duration));
            }
            if (currentTimeView != null) {
                currentTimeView.setText(StringTool.stringForTime(position));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return position;
    }

    /**
     * Every message also dismisses the progress dialog. The progress message re-posts itself every
     * 500 ms only while playing and not seeking, so the loop stops on pause and is restarted by
     * showControls or the end of a seek.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    if (!seeking && videoView.isPlaying()) {
                        updateProgress();
                        Message msg2 = obtainMessage(MSG_UPDATE_PROGRESS);
                        handler.sendMessageDelayed(msg2, 500);
                    }

                    break;
                case MSG_HIDE_CONTROLS:
                    hideControls();
                    break;
            }
        }
    };

    /**
     * Prefixes the value with the label, or hides the view when the value is missing; a view
     * hidden here stays hidden on later calls, because this method never makes it visible again.
     */
    void setOptionalText(TextView tv, String value, String text) {
        if (ObjTool.isNotNull(value)) {
            tv.setText(text + value);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public class ImageJsInterface {
        private Activity activity;

        public ImageJsInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void showImage(String url) {
            // A missing URL or an empty image list shows a message. Otherwise the trimmed URL must
            // equal a file URL exactly; with no match nothing opens, and a match opens the browser
            // at that index of imageFiles.
            if (!ObjTool.isNotNull(url) || !ObjTool.isNotNull(imageFiles)) {
                AppTool.tlMsg(mContext, "该页面没有图片");
                return;
            }
            int pos = -1;
            for (int i = 0; i < imageFiles.size(); i++) {
                if (url.trim().equals(imageFiles.get(i).getFileurl())) {
                    pos = i;
                    break;
                }
            }
            if (pos > -1) {
                Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                intent.putExtra("extra_images", (Serializable) imageFiles);
                intent.putExtra("extra_index", pos);
                startActivity(intent);
            }
        }

    }


}
