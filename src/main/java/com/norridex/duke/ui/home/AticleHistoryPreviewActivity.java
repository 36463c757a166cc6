/*
 * Shows one article trace and, depending on the "type" extra, lets the user pass, reject, edit,
 * submit or delete it. onCreate reads the id, trace_id and type extras and binds the views. Every
 * onResume fetches the detail again with getArticleTraceDetail, and initData rebuilds the WebView
 * body, the author and topic rows, the image grid and, when a type-2 file exists, an inline video
 * player. Playback state is held in shared fields: currentPosition carries the resume point across
 * pause, the full-screen player and completion, while handler runs a 500 ms seek-bar refresh and a
 * 3 s auto-hide of the controls.
 */
package com.norridex.duke.ui.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnefen.connectevent.utils.CommonUtil;
import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleImageAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ImgTool;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.FileItem;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.Result;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.me.LoginAct;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.TimeUtils;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.duke.view.dialog.CommonDialog;
import com.norridex.duke.view.dialog.EditDialog;
import com.norridex.duke.view.popwindow.PopupWindowTuigao;
import com.norridex.duke.vrecorder.FFmpegPreviewActivity;
import com.jalrirex.camera.util.DeviceUtils;
import com.jalrirex.camera.views.edit.SurfaceVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.PhoneUtil;
import com.evnoto.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AticleHistoryPreviewActivity extends BaseActivity implements SurfaceVideoView.OnPlayStateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener,MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener{
    private TextView mTvAticleTitle;
    private TextView mTvAticleTime;
    private TextView mTvAuthor;
    private TextView tvTopic;
    private TextView mTvAticleStatus;
    private WebView mTvAticleContent;
    private LinearLayout mainContent;
    /**
     * Both come from the launching intent. aticleId keys every server call; traceId is used only
     * by the detail fetch in onResume.
     */
    private String aticleId,traceId;
    private View mLayoutEdit;
    private View mLayoutDelete;
    private View mLayoutSubmit;
    private View mLayoutXiugai;
    private View mLayoutShenhe;
    private View mLayoutTuigao1;
    private LinearLayout layoutTime;
    private LinearLayout layoutAuthor;
    private LinearLayout layoutTopic;
    private LinearLayout layoutBottomContent;
    private LinearLayout mLayoutTuigao;
    /**
     * Latest article returned by getArticleTraceDetail. It stays null until the first successful
     * response, which is why the edit, xiugai and submit clicks check it before acting.
     */
    private AticleBean aticle;
    private TextView mTvTuiGaoRen;
    private TextView mTvTuiGaoYuanyin;
    /**
     * Read from the "type" extra, with 0 as the default. With 1, bottom1 is shown and back, pass
     * and reject go through articleUnLock. With 3, the review and edit controls and the time row
     * are hidden. initData later hides both bottom bars for every value.
     */
    private int typeUser;
    private View bottom0,bottom1;
    private CommonDialog dailog;
    private EditDialog dailogTuigao;
    private PopupWindowTuigao popupWindowTuigao;
    /**
     * First type-2 file with a non-null URL from the latest detail. Each load resets it to null,
     * and the play and zoom buttons read it.
     */
    FileItem fileVideo =null;
    private ImageView mImgVideo;
    private ImageView mImgVideoPlay;
    /**
     * True while the control bar is visible; the video touch listener uses it to choose between
     * showBar and hideBar.
     */
    private boolean mShowing = false;
    /**
     * Message codes for handler. SHOW_PROGRESS posts itself again while playing; HIDE_PROGRESS_P
     * hides the control bar.
     */
    private final int SHOW_PROGRESS = 990;
    private final int HIDE_PROGRESS_P = 991;
    /**
     * Playback position in ms. It is written on pause or from the full-screen player's result, and
     * read by onPrepared or onResume. The value -1 marks a finished video, so a resume shows
     * replay instead of seeking; 0 means start from the beginning.
     */
    private long currentPosition;
    /**
     * Duration captured in onPrepared. setProgress falls back to it when videoView reports zero or
     * less.
     */
    private long durationTime;
    private String lastPlayUrl;
    private ProgressBar mVideoLoading;
    /**
     * True while the seek bar is being dragged. It stops setProgress and the refresh loop from
     * moving the thumb under the finger.
     */
    private boolean mDragging;
    private NoScrollGridView mGridView;
    AticleImageAdapter mAdapter;

    LinearLayout.LayoutParams videoPrams;

    private SurfaceVideoView videoView;
    private LinearLayout videoReplay;
    /**
     * Screen width minus two dp10 margins, recomputed each time before it is used to size the
     * player.
     */
    private int videoWidth =0;
    private View framLayout;

    private LinearLayout videoContainer;
    private TextView currentTimeTv, totalTimeTv;
    private ImageView playPauseIv;
    private SeekBar portSeekBar;
    private ImageView zoomInIv;
    /**
     * Request code for FFmpegPreviewActivity; onActivityResult reads current_time only for this
     * code.
     */
    private static final int LAN_SCREEN = 1234;
    /**
     * Set in onPause only when video was playing, so onResume restores playback once and then
     * clears the flag.
     */
    private boolean mNeedResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aticle_preview);
        // A missing "type" extra gives 0, which selects the bottom0 bar in initView.
        aticleId = getIntent().getStringExtra("id");
        traceId = getIntent().getStringExtra("trace_id");
        typeUser = getIntent().getIntExtra("type", 0);
        LogUtils.e("id===" + aticleId+",typeUser=="+typeUser);

        initTitle();
        initView();

        titleTv.setText("");
        titleRightTv.setVisibility(View.GONE);

        // titleRightTv0 is restyled as a fixed dp82 by dp27 button with no drawables. It starts
        // hidden, and its click opens ShenGaoHistory for aticleId.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRightTv0.getLayoutParams();
        lp.width=getResources().getDimensionPixelOffset(R.dimen.dp82);
        lp.height=getResources().getDimensionPixelOffset(R.dimen.dp27);
        titleRightTv0.setPadding(0,0,0,0);
        titleRightTv0.setGravity(Gravity.CENTER);
        titleRightTv0.setCompoundDrawables(null,null,null,null);
        titleRightTv0.setVisibility(View.GONE);
        titleRightTv0.setText("审稿记录");

        titleRightTv0.setTextColor(getResources().getColor(R.color.white));
        titleRightTv0.setBackgroundResource(R.drawable.btn_shenhejilu);
        titleRightTv0.setLayoutParams(lp);

        titleRightTv0.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AticleHistoryPreviewActivity.this, ShenGaoHistory.class);
                intent.putExtra("id", aticleId);
                startActivity(intent);
            }
        });
        // Must run after initView, because mLayoutShenhe and mLayoutEdit are bound there. For type
        // 3 the title changes and the review and edit actions are hidden.
        if(typeUser==3){
            titleTv.setText("记录详情");
            titleRightTv0.setVisibility(View.GONE);
            mLayoutShenhe.setVisibility(View.GONE);
            mLayoutEdit.setVisibility(View.GONE);
        }
        // The back arrow goes through onBackPressed, so type 1 also unlocks the article before
        // leaving.
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        pageName = "审稿记录列表页";
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed first, so no SHOW_PROGRESS runs against videoView after it
        // is released and set to null.
        handler.removeMessages(SHOW_PROGRESS);
        handler.removeMessages(HIDE_PROGRESS_P);
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        // The WebView is detached from mainContent and its children are removed before destroy(),
        // so it is not destroyed while still attached.
        if (mTvAticleContent != null) {
            mTvAticleContent.removeAllViews();
            mainContent.removeView(mTvAticleContent);
            mTvAticleContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For type 1 the screen does not close right away. It finishes from the articleUnLock
        // callback, on a network error or on any response. A non-1 result shows its message before
        // finishing.
        if(typeUser ==1){
            AticleController.getInstance().articleUnLock(aticleId, new ObjectCallback<SingleResult<String>>() {
                @Override
                public void onError(Call call, Exception e,int id) {
                    show(R.string.tip_network_exception);
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onResponse(SingleResult<String> result,int id) {
                    dismissProgressDialog();
                    if (result != null && result.getResult() != 1) {
                        show(result.getMessage());
                    }
                    finish();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    private void initView() {
        mainContent = (LinearLayout) findViewById(R.id.main_content);
        mTvAticleTitle = (TextView) findViewById(R.id.tv_title_aticle);
        layoutTime = (LinearLayout) findViewById(R.id.lyout_time);
        // The time, author and topic rows start hidden; initData shows them once data arrives.
        layoutTime.setVisibility(View.GONE);
        mTvAticleTime = (TextView) findViewById(R.id.tv_time);
        mTvAticleStatus = (TextView) findViewById(R.id.tv_status);
        layoutAuthor = (LinearLayout) findViewById(R.id.lyout_author);
        layoutAuthor.setVisibility(View.GONE);
        mTvAuthor = (TextView) findViewById(R.id.tv_author);
        layoutTopic = (LinearLayout) findViewById(R.id.lyout_topic);
        layoutTopic.setVisibility(View.GONE);
        tvTopic = (TextView) findViewById(R.id.tv_topic);

        mImgVideo = (ImageView) findViewById(R.id.img_video);
        mImgVideoPlay = (ImageView) findViewById(R.id.img_video_play);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        framLayout=findViewById(R.id.framlayout);
        mGridView = (NoScrollGridView) findViewById(R.id.img_list);

        mLayoutTuigao = (LinearLayout) findViewById(R.id.layout_tuigao0);
        mTvTuiGaoRen = (TextView) findViewById(R.id.tv_tuigaoren);
        mTvTuiGaoYuanyin = (TextView) findViewById(R.id.tv_tuigao_yuanyin);

        mAdapter = new AticleImageAdapter(this);
        mGridView.setAdapter(mAdapter);

        layoutBottomContent = (LinearLayout) findViewById(R.id.layout_bottom0);
        layoutBottomContent.setVisibility(View.GONE);

        bottom0=findViewById(R.id.bottom0);
        mLayoutEdit = findViewById(R.id.layout_edit);
        mLayoutDelete = findViewById(R.id.layout_delete);
        mLayoutSubmit = findViewById(R.id.layout_submit);

        mLayoutEdit.setOnClickListener(this);
        mLayoutDelete.setOnClickListener(this);
        mLayoutSubmit.setOnClickListener(this);

        bottom1=findViewById(R.id.bottom1);


        // Type 1 gets bottom1 (xiugai, shenhe, tuigao1); every other type gets bottom0 (edit,
        // delete, submit).
        if(typeUser==1){
            bottom0.setVisibility(View.GONE);
            bottom1.setVisibility(View.VISIBLE);
        }else {
            bottom0.setVisibility(View.VISIBLE);
            bottom1.setVisibility(View.GONE);
        }

        mLayoutXiugai = findViewById(R.id.layout_xiugai);
        mLayoutShenhe = findViewById(R.id.layout_shenhe);
        mLayoutTuigao1 = findViewById(R.id.layout_tuigao1);

        mLayoutXiugai.setOnClickListener(this);
        mLayoutShenhe.setOnClickListener(this);
        mLayoutTuigao1.setOnClickListener(this);

        mTvAticleTitle.setFocusable(true);
        mTvAticleTitle.setFocusableInTouchMode(true);
        mTvAticleTitle.requestFocus();

        mTvAticleContent = (WebView) findViewById(R.id.article_content);
        // JavaScript is on and text is decoded as UTF-8. MyWebViewClient hands mailto and tel
        // links to other apps.
        mTvAticleContent.getSettings().setJavaScriptEnabled(true);
        mTvAticleContent.getSettings().setDefaultTextEncodingName("UTF-8");
        mTvAticleContent.getSettings().setLoadWithOverviewMode(true);
        mTvAticleContent.setWebViewClient(new MyWebViewClient());
        mTvAticleContent.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after onPause caught the video playing. The flag is cleared first so the
        // restore happens once.
        if (mNeedResume) {
            LogUtils.e("onResume currentPosition: " + currentPosition);
            mNeedResume = false;
            // A negative position comes from onCompletion or from a full-screen result without
            // current_time, so replay is offered instead of a seek.
            if (currentPosition < 0) {
                videoView.setIsResumeReOpen(false);
                portSeekBar.setProgress(0);
                videoReplay.setVisibility(View.VISIBLE);
                hideBar();
            } else {
                videoView.seekTo((int)currentPosition);
                videoView.start();
            }
        }
        // The detail is fetched on every resume, including the first one after onCreate and each
        // return from EditActivity, so edits made there appear here.
        AticleController.getInstance().getArticleTraceDetail(aticleId, traceId,
                new ObjectCallback<SingleResult<AticleBean>>() {
            @Override
            public void onError(Call call, Exception e,int id) {
                dismissProgressDialog();
                show(R.string.tip_network_exception);
            }

            @Override
            public void onResponse(SingleResult<AticleBean> result,int id) {
                dismissProgressDialog();
                if (result != null) {
                    // Only result 1 with non-null data reaches initData. Other codes show the
                    // server message, and a null result is ignored.
                    if (result.getResult() == 1) {
                        if (result != null && ObjTool.isNotNull(result.getData())) {
                            aticle = result.getData();
                            LogUtils.e("aticle====" + aticle);
                            initData(result.getData());
                        }
                    } else {
                        show(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Click handler shared by every view registered with this. layout_delete has no case
        // because initData gives it its own listener, which replaces this one.
        switch (v.getId()) {
            case R.id.videoview:
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                break;
            case R.id.img_video_play:
                // isFastDoubleClick drops rapid repeats so setVideoPath is not issued twice. This
                // listener is attached only when initData found a video, so fileVideo is set here.
                if (!CustomApplication.isFastDoubleClick())
                    playVideo(fileVideo.getFileurl());
                break;
            // edit and xiugai both open EditActivity in mode 2 with the current bean.
            case R.id.layout_edit:
                if (aticle != null) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("bean", aticle);
                    startActivity(intent);
                }
                break;

            case R.id.layout_submit:
                if (aticle != null) {
                    publishArticle(aticle);
                }
                break;
            case R.id.layout_xiugai:
                if (aticle != null) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("bean", aticle);
                    startActivity(intent);
                }
                break;
            // Passing 0 shows the pass confirmation; see showSureDialog.
            case R.id.layout_shenhe:
                showSureDialog(0);
                break;
            case R.id.layout_tuigao1:
                showTuigaoPop();
                break;
            default:
                break;
        }
    }

    private void webContentHandle(String content){
        // The template leaves the img rule open, and fnt closes it, then adds the body rule. The
        // font size takes the dp17 dimension in pixels and passes it through px2dip; for example,
        // 51 px at density 3 gives 17, and with viewport width=device-width, 17 CSS px matches 17
        // dp.
        String fnt = "px;" +
                "   display: block;" +
                "\tmargin:0 auto;" +
                "}" +
                "  body {" +
                "margin:0;" +
                "padding:0;" +
                "background-color: #FFFFFF; font-size: " + PhoneUtil.px2dip(this, getResources().getDimension(R.dimen.dp17)) + "px; color:#222222;" +
                "   line-height:150%; letter-spacing:1px" +
                "}" +
                "</style>";
        // Raw line breaks collapse in HTML, so each newline becomes an empty paragraph to keep the
        // spacing.
        content = content.replace("\n", "<p></p>");
        // A null base URL is used, and the page is passed as text/html in UTF-8.
        mTvAticleContent.loadDataWithBaseURL(null,
                "<HTML><HEAD>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                        "<style> img{width:100%;height:auto;" + fnt + "" +
                        "</head>" +
                        "<body>" + content + ""
                        + "</body></HTML>", "text/html", "utf-8", null
        );
    }

    /**
     * Shows progress, then finishes on result 1. Any result triggers a toast of its message; on
     * failure the message is also shown through show. A null result only dismisses the progress.
     */
    public void publishArticle(AticleBean aticle) {
        showProgreessDialog();
        AticleController.getInstance().publishArticle(aticle, new ObjectCallback<SingleResult<String>>() {

            @Override
            public void onError(Call call, Exception e,int id) {
                dismissProgressDialog();
                show(R.string.tip_network_exception);
            }

            @Override
            public void onResponse(SingleResult<String> result,int id) {
                dismissProgressDialog();
                if (result != null) {
                    showToast(result.getMessage());
                    if (result.getResult() == 1) {
                        finish();
                    } else {
                        show(result.getMessage());
                    }
                }
            }

        });
    }

    /**
     * All listeners are set before setVideoPath so callbacks from this load reach the activity. It
     * uses mVideoLoading and videoReplay, which exist only after initTitle1, and initData
     * guarantees that whenever a video is present. The spinner stays until onPrepared hides it.
     */
    private void playVideo(String url) {
        lastPlayUrl = url;
        mImgVideoPlay.setVisibility(View.GONE);
        mImgVideo.setVisibility(View.GONE);
        mVideoLoading.setVisibility(View.VISIBLE);
        videoReplay.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoPath(url);
    }

    /**
     * Binds the player controls. initData calls it on every load that has a video, so listeners
     * are bound again after each fetch.
     */
    private void initTitle1() {
        videoContainer = (LinearLayout) findViewById(R.id.videoview_control);
        currentTimeTv = (TextView) findViewById(R.id.videoview_currenttime);
        totalTimeTv = (TextView) findViewById(R.id.videoview_totaltime);
        playPauseIv = (ImageView) findViewById(R.id.videoview_playpause);
        playPauseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying())
                    videoView.pause();
                else videoView.start();
            }
        });
        portSeekBar = (SeekBar) findViewById(R.id.videoview_seekbar);
        // The bar runs from 0 to 1000, so its progress is per mille of duration; 250 on a 120000
        // ms video means 30000 ms.
        portSeekBar.setMax(1000);
        portSeekBar.setOnSeekBarChangeListener(portSeekListener);

        zoomInIv = (ImageView) findViewById(R.id.videoview_zoom);
        zoomInIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen player with the same URL and current position.
                // currentPosition is saved first, and onActivityResult replaces it with the
                // player's returned current_time.
                if (com.evnoto.util.ObjTool.isNotNull(fileVideo) && com.evnoto.util.ObjTool.isNotNull(fileVideo.getFileurl())) {
                    Intent playIntent = new Intent(AticleHistoryPreviewActivity.this, FFmpegPreviewActivity.class);
                    playIntent.putExtra("path", fileVideo.getFileurl());
                    playIntent.putExtra("type", 4);
                    currentPosition = videoView.getCurrentPosition();
                    playIntent.putExtra("current_time", currentPosition);
                    startActivityForResult(playIntent, LAN_SCREEN);
                }
            }
        });
        videoReplay = (LinearLayout) findViewById(R.id.videoview_replay);
        videoReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reOpen reloads the current source; the resulting onPrepared hides the spinner
                // and the replay overlay.
                videoView.reOpen();

                mImgVideo.setVisibility(View.GONE);
                videoReplay.setVisibility(View.GONE);
                mVideoLoading.setVisibility(View.VISIBLE);
            }
        });

        mVideoLoading = (ProgressBar) findViewById(R.id.videoview_loading);

    }

    /**
     * Type 1 only changes the message text; confirming always sends articlePass for aticleId.
     */
    private void showSureDialog(int type){
        String str="稿件通过审核？";
        if(type==1){
            str="确定要退稿？";
        }
        dailog=new CommonDialog(this,R.style.ServerDialog,null,"温馨提示",str);
        dailog.setCanceledOnTouchOutside(true);
        dailog.show();
        dailog.getCancle_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dailog.dismiss();
            }
        });
        dailog.getOk_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgreessDialog("通过审核提交中..");
                AticleController.getInstance().articlePass(aticleId,
                        new ObjectCallback<SingleResult<String>>(){

                            @Override
                            public void onError(Call call, Exception e,int id) {
                                dismissProgressDialog();
                                show(R.string.tip_network_exception);
                            }

                            @Override
                            public void onResponse(SingleResult<String> result,int id) {
                                dismissProgressDialog();
                                if (result != null) {
                                    if (result.getResult() == 1) {
                                        showToast(result.getMessage());

                                        // Only type 1 unlocks afterwards, and it finishes only
                                        // when the unlock returns 1. Other types stay on screen
                                        // after the toast.
                                        if(typeUser==1){
                                            AticleController.getInstance().articleUnLock(aticleId,
                                                    new ObjectCallback<SingleResult<String>>(){
                                                        @Override
                                                        public void onError(Call call, Exception e,int id) {
                                                            show(R.string.tip_network_exception);
                                                            dismissProgressDialog();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onResponse(SingleResult<String> result,int id) {
                                                            dismissProgressDialog();
                                                            if (result != null) {
                                                                if (result.getResult() == 1) {
                                                                    finish();
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    } else {
                                        show(result.getMessage());
                                    }
                                }
                            }

                        });
            }
        });
    }

    /**
     * A new popup is built on each call. Its sendContent callback sends articleUnPass with the
     * typed text for aticleId.
     */
    private void showTuigaoPop(){
        popupWindowTuigao = new PopupWindowTuigao(this, new PopupWindowTuigao.TuiGaoListener() {
            @Override
            public void sendContent(String content) {
                showProgreessDialog("退稿提交中..");
                AticleController.getInstance().articleUnPass(aticleId, content,
                        new ObjectCallback<SingleResult<String>>() {

                            @Override
                            public void onError(Call call, Exception e,int id) {
                                show(R.string.tip_network_exception);
                                dismissProgressDialog();
                                // Sending is enabled again after a network failure so the user can
                                // retry from the same popup.
                                popupWindowTuigao.setSendEnable(true);
                            }

                            @Override
                            public void onResponse(SingleResult<String> result,int id) {
                                dismissProgressDialog();
                                if (result == null) {
                                    popupWindowTuigao.setSendEnable(true);
                                    return;
                                }
                                showToast(result.getMessage());
                                // Only a successful reject by type 1 closes the popup and unlocks.
                                // Failures, and successes for other types, fall to the else
                                // branch, which enables sending again and leaves the popup open.
                                if (result.getResult() == 1 && typeUser==1) {
                                    popupWindowTuigao.dismiss();
                                    AticleController.getInstance().articleUnLock(aticleId,
                                            new ObjectCallback<SingleResult<String>>() {
                                                @Override
                                                public void onError(Call call, Exception e,int id) {
                                                    show(R.string.tip_network_exception);
                                                    dismissProgressDialog();
                                                    finish();
                                                }

                                                @Override
                                                public void onResponse(SingleResult<String> result,int id) {
                                                    dismissProgressDialog();
                                                    if (result != null) {
                                                        if (result.getResult() == 1) {
                                                            finish();
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    popupWindowTuigao.setSendEnable(true);
                                }
                            }

                        });
            }
        });

        // INPUT_METHOD_NEEDED together with SOFT_INPUT_ADJUST_RESIZE keeps the popup's text field
        // above the soft keyboard.
        popupWindowTuigao.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindowTuigao.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowTuigao.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same reject flow as showTuigaoPop, but through an EditDialog. A network error here only
     * shows the tip, and the dialog stays open.
     */
    private void showTuigaoDialog(){
        dailogTuigao=new EditDialog(this,R.style.ServerDialog,null,"温馨提示","");
        dailogTuigao.setCanceledOnTouchOutside(true);
        dailogTuigao.show();
        dailogTuigao.getCancle_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dailogTuigao.dismiss();
            }
        });
        dailogTuigao.getOk_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  liyouStr=dailogTuigao.getMessage().getText().toString();
                // Returns early with a toast when ObjTool.isNotNull rejects the typed reason, so
                // articleUnPass never gets it.
                if(!ObjTool.isNotNull(liyouStr)) {
                    showToast("请先输入提供理由..");
                    return;
                }
                showProgreessDialog("退稿提交中..");
                AticleController.getInstance().articleUnPass(aticleId,liyouStr,
                        new ObjectCallback<SingleResult<String>>(){

                            @Override
                            public void onError(Call call, Exception e,int id) {
                                show(R.string.tip_network_exception);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResponse(SingleResult<String> result,int id) {
                                dismissProgressDialog();
                                if (result != null) {
                                    showToast(result.getMessage());
                                    if (result.getResult() == 1) {

                                        if(typeUser==1){
                                            AticleController.getInstance().articleUnLock(aticleId,
                                                    new ObjectCallback<SingleResult<String>>(){
                                                        @Override
                                                        public void onError(Call call, Exception e,int id) {
                                                            show(R.string.tip_network_exception);
                                                            dismissProgressDialog();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onResponse(SingleResult<String> result,int id) {
                                                            dismissProgressDialog();
                                                            if (result != null) {
                                                                if (result.getResult() == 1) {
                                                                    finish();
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }

                        });
            }

        });

    }

    /**
     * Handles what 18 from handlerDo. arg1 holds the status and obj the payload. For arg1 1, obj
     * must be a SingleResult, and for unknown codes a Result; any other type throws
     * ClassCastException.
     */
    protected void doMsgEnvent1(Message msg) {
        switch (msg.arg1) {
            case 1:
                SingleResult<String> result0 = (SingleResult<String>) msg.obj;
                showToast(result0.getMessage());
                if (result0.getResult() == 1) {
                    finish();
                }
                break;
            case -3:
            case -1:
                show(R.string.tip_network_exception);
                break;
            // Clears the saved user and password, opens LoginAct, finishes this screen, then calls
            // CustomApplication close.
            case 1005:
                // account logged in on another device
                showToast("您的账户在其他机子上登录了，请重新登录");
                ServerConfig.saveUserBean(null);
                ServerConfig.setPwd("");

                turnToActivity(LoginAct.class, true);
                finish();
                CustomApplication.getInstance().close();
                break;
            default: {
                Result result = (Result) msg.obj;
                String errorStr = result.getMessage();
                show(errorStr);
            }
            break;
        }
    }

    /**
     * Handles what 20 with the same status codes. On 1005 it calls close before opening LoginAct
     * and does not call finish itself.
     */
    protected void doMsgEnvent2(Message msg) {
        switch (msg.arg1) {
            case 1:
                SingleResult<String> result0 = (SingleResult<String>) msg.obj;
                if (result0.getResult() == 1) {
                    showToast(result0.getMessage());
                    finish();
                } else {
                    showToast(result0.getMessage());
                }
                break;
            case -3:
            case -1:
                show(R.string.tip_network_exception);
                break;
            case 1005:
                showToast("您的账户在其他机子上登录了，请重新登录");
                ServerConfig.saveUserBean(null);
                ServerConfig.setPwd("");
                CustomApplication.getInstance().close();
                turnToActivity(LoginAct.class, true);
                break;
            default: {
                Result result = (Result) msg.obj;
                String errorStr = result.getMessage();
                show(errorStr);
            }
            break;
        }
    }

    /**
     * Handles what 26. Success does nothing; any code other than 1, -1, -3 or 1005 is treated as
     * locked.
     */
    protected void doMsgEnventLock(Message msg) {
        switch (msg.arg1) {
            case 1:
                SingleResult<String> obj = (SingleResult<String>) msg.obj;
                break;
            case -3:
            case -1:
                show(R.string.tip_network_exception);
                break;
            case 1005:
                showToast("您的账户在其他机子上登录了，请重新登录");
                ServerConfig.saveUserBean(null);
                ServerConfig.setPwd("");

                CustomApplication.getInstance().close();
                turnToActivity(LoginAct.class, true);
                break;
            default: {
                // Hides every action bar before the dialog, so choosing to keep previewing leaves
                // the screen read-only.
                bottom0.setVisibility(View.GONE);
                bottom1.setVisibility(View.GONE);
                titleRightTv.setVisibility(View.GONE);
                showLockedDialog();
            }
            break;
        }
    }

    /**
     * The positive button finishes the screen; the negative one only closes the dialog.
     */
    private void showLockedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("此稿件已锁定？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("继续预览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Handles what 27. Every outcome except 1005 finishes the screen.
     */
    protected void doMsgEnventUnlock(Message msg) {
        switch (msg.arg1) {
            case 1:
                SingleResult<String> obj = (SingleResult<String>) msg.obj;
                finish();
                break;
            case -3:
            case -1:
                show(R.string.tip_network_exception);
                finish();
                break;
            case 1005:
                showToast("您的账户在其他机子上登录了，请重新登录");
                ServerConfig.saveUserBean(null);
                ServerConfig.setPwd("");

                CustomApplication.getInstance().close();
                turnToActivity(LoginAct.class, true);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this before onResume on return, so the position stored here is the one
        // onResume seeks to. A result without current_time stores -1, which makes onResume show
        // replay.
        if (requestCode == LAN_SCREEN && resultCode == RESULT_OK) {
            currentPosition = data.getLongExtra("current_time", -1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData(AticleBean data){
        if(data!=null) {
            // Expects non-null article content, since webContentHandle calls replace on it.
            webContentHandle(data.getArticle_content());

            mTvAticleTitle.setText(data.getArticle_title());
            // The time is set with longToTime2 and then overwritten with longToTime1 for every
            // type except 3, whose time row is hidden again.
            mTvAticleTime.setText(TimeUtils.longToTime2(data.getArticle_addtime()));
            layoutTime.setVisibility(View.VISIBLE);

            if(typeUser==3){
                layoutTime.setVisibility(View.GONE);
            }else{
                mTvAticleTime.setText(TimeUtils.longToTime1(data.getArticle_addtime()));
            }

            // After data loads, the right title button and both bottom bars are hidden for every
            // type.
            titleRightTv.setVisibility(View.GONE);
            bottom0.setVisibility(View.GONE);
            bottom1.setVisibility(View.GONE);
            // Names are joined with commas and no trailing comma; authors A, B, C give "A,B,C".
            // Each entry must be a UserInfo for the cast.
            if(aticle!=null && aticle.getAuthors()!=null){
                StringBuffer sb=new StringBuffer();
                for (int i=0;i<aticle.getAuthors().size();i++){
                    sb.append(((UserInfo) aticle.getAuthors().get(i)).getReal_name());
                    if(i!=aticle.getAuthors().size()-1) sb.append(",");
                }
                mTvAuthor.setText("记者：" + sb.toString());
                layoutAuthor.setVisibility(View.VISIBLE);
            }else{
                layoutAuthor.setVisibility(View.GONE);
            }

            if(aticle!=null && ObjTool.isNotNull(aticle.getTopic_name())){
                tvTopic.setText("选题："+aticle.getTopic_name());
                layoutTopic.setVisibility(View.VISIBLE);
            }else{
                layoutTopic.setVisibility(View.GONE);
            }

            mLayoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Deletion is offered only when getArticle_status_new exists and its delete
                    // flag is 1; otherwise a toast refuses.
                    if (data.getArticle_status_new() != null && data.getArticle_status_new().getDelete() == 1) {
                        showDelDialog(data);
                    } else {
                        showToast("改稿件不能删除");
                    }
                }
            });

            // When files is null, the video area and grid keep whatever the previous load left.
            if(data.getFiles() !=null){
                // Working on a copy means removing the video entry does not change
                // data.getFiles().
                List<FileItem> filelist=new ArrayList<>();
                filelist.addAll(data.getFiles());
                fileVideo=null;
                // the first video file is played separately, the rest go to the image grid
                if(ObjTool.isNotNull(filelist)) {
                    for (FileItem item : filelist){
                        if(item.getFiletype() == 2){
                            if(item.getFileurl() !=null){
                                fileVideo =item;
                                // The break right after remove is required, because continuing a
                                // for-each over a list just modified throws
                                // ConcurrentModificationException.
                                filelist.remove(item);
                                break;
                            }
                        }
                    }
                }

                // The play listener is detached first and attached again only when this load found
                // a video.
                mImgVideoPlay.setOnClickListener(null);
                mAdapter.clearDatas();

                if (fileVideo != null) {
                    LogUtils.e("url==" + fileVideo.getFileurl());
                    initTitle1();

                    // The frame keeps a 355:215 shape. For example, a 1080 px screen with 30 px
                    // margins gives a width of 1020 and a height of 1020*215/355 = 617.
                    videoWidth= CommonUtil.getScreenWidth(this)- this.getResources().getDimensionPixelOffset(R.dimen.dp10)*2;
                    videoPrams = (LinearLayout.LayoutParams) framLayout.getLayoutParams();
                    videoPrams.width=videoWidth;
                    videoPrams.height=videoWidth*215/355;

                    framLayout.setVisibility(View.VISIBLE);
                    framLayout.setLayoutParams(videoPrams);

                    ImageLoader.getInstance().displayImage(fileVideo.getImgurl(), mImgVideo, ImgTool.options_home_maket);
                    mImgVideoPlay.setOnClickListener(this);

                    // No callback is passed; the result is not used here.
                    AticleController.getInstance().requestVideoUrl(fileVideo,null);
                }else {
                    framLayout.setVisibility(View.GONE);
                    // Loading null clears any cover left from an earlier load.
                    ImageLoader.getInstance().displayImage(null, mImgVideo, ImgTool.options_home_maket);
                }

                mAdapter.clearDatas();

                LogUtils.e("size===" +filelist.size());
                // Up to three columns, so 1 or 2 images fill the row; 2 files give 2 columns, and
                // 5 give 3.
                if (filelist !=null && filelist.size() > 0) {
                    if (filelist.size() < 3)
                        mGridView.setNumColumns(filelist.size());
                    else
                        mGridView.setNumColumns(3);
                    mAdapter.addDatas(filelist);

                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(AticleHistoryPreviewActivity.this, AticleImageBrowseActivity.class);
                            // The same list fed to the adapter is passed, so the clicked index i
                            // points at the same image in the browser.
                            intent.putExtra("extra_images",(Serializable) filelist);
                            intent.putExtra("extra_index", i);
                            startActivity(intent);
                        }
                    });
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only if playback was running, so a paused or finished video is
        // left as it is on resume.
        if (videoView != null && videoView.isPlaying()) {
            mNeedResume = true;
            videoView.pause();
            currentPosition = videoView.getCurrentPosition();
            LogUtils.e("onPause currentPosition: " + currentPosition);
        }
    }

    private void showDelDialog(AticleBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgreessDialog("删除稿件中..");
                dialog.dismiss();
                // Deletes by the loaded article's id. Result 1 shows a toast and finishes; other
                // results only show a toast.
                AticleController.getInstance().delAticle(data.getArticle_id(),
                        new ObjectCallback<SingleResult<String>>() {

                            @Override
                            public void onError(Call call, Exception e,int id) {
                                dismissProgressDialog();
                                show(R.string.tip_network_exception);
                            }

                            @Override
                            public void onResponse(SingleResult<String> result,int id) {
                                dismissProgressDialog();
                                if (result != null) {
                                    if (result.getResult() == 1) {
                                        showToast(result.getMessage());
                                        finish();
                                    } else {
                                        showToast(result.getMessage());
                                    }
                                }
                            }

                        });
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys go to videoView and are still passed to super, so the system volume handling
        // still runs.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                videoView.dispatchKeyEvent(this, event);
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // currentPosition becomes -1, so a later pause and resume shows replay instead of seeking
        // to the end.
        videoReplay.setVisibility(View.VISIBLE);
        portSeekBar.setProgress(0);
        playPauseIv.setSelected(true);
        currentPosition = -1;
        hideBar();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Shows the cover and play button again so the user can retry through playVideo. The
        // position is reset to 0, so the retry starts from the beginning.
        mImgVideoPlay.setVisibility(View.VISIBLE);
        mImgVideo.setVisibility(View.VISIBLE);
        playPauseIv.setSelected(true);
        portSeekBar.setProgress(0);
        currentPosition = 0;
        hideBar();
        AppTool.tsMsg(this, "视频播放失败: " + what);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            // The view's background is cleared once frames render, so video is not covered.
            // hasJellyBean chooses setBackground, available from API 16, over the older
            // setBackgroundDrawable.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (DeviceUtils.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
            // While buffering, playback is paused and the icon shows paused, then playback
            // restarts when buffering ends. Both steps are skipped while the activity is
            // finishing.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!isFinishing()) {
                    videoView.pause();
                    playPauseIv.setSelected(true);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!isFinishing()) {
                    videoView.start();
                    playPauseIv.setSelected(false);
                }
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts at the current system volume.
        videoView.setVolume(SurfaceVideoView.getSystemVolumn(this));
        videoView.start();
        durationTime = videoView.getDuration();
        // A saved position greater than 0 is applied once, then cleared to 0 so the next prepare
        // starts at the beginning.
        if (currentPosition > 0) {
            videoView.seekTo((int) currentPosition);
        }
        currentPosition = 0;
        videoReplay.setVisibility(View.GONE);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent evt) {
                // Taps toggle the controls only when neither the replay overlay nor the play
                // button is showing, and only on ACTION_DOWN. Returning true consumes the touch,
                // so the view's own click handling is not reached.
                if (videoReplay.getVisibility() == View.GONE && mImgVideoPlay.getVisibility() == View.GONE) {
                    if (evt.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mShowing) {
                            hideBar();
                        } else {
                            showBar();
                        }
                    }
                }
                return true;
            }
        });

        try {
            LogUtils.e( "onPrepared");

            // The height follows the video's aspect ratio; a 1280x720 video at width 1020 gets
            // 1020*720/1280 = 573.
            videoWidth= CommonUtil.getScreenWidth(this)- this.getResources().getDimensionPixelOffset(R.dimen.dp10)*2;
            videoView.getLayoutParams().height = videoWidth * videoView.getVideoHeight() / videoView.getVideoWidth();
            playPauseIv.setSelected(false);

            showBar();
            totalTimeTv.setText(StringTool.stringForTime(mediaPlayer.getDuration()));
        } catch (Exception ex) {
            totalTimeTv.setText("∞:∞");
        }
        mVideoLoading.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        LogUtils.e( "onStateChanged: " + isPlaying);
        // The selected state means paused, so it is the inverse of isPlaying.
        playPauseIv.setSelected(!isPlaying);
    }

    private SeekBar.OnSeekBarChangeListener portSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // During a drag the refresh loop and the auto-hide are stopped so neither fights the
            // finger.
            mVideoLoading.setVisibility(View.VISIBLE);
            mDragging = true;
            handler.removeMessages(SHOW_PROGRESS);
            handler.removeMessages(HIDE_PROGRESS_P);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            long duration = videoView.getDuration();
            // Shows the time at the thumb while dragging; progress 250 of a 120000 ms video shows
            // 30000 ms.
            long newposition = (duration * progress) / 1000L;
            if (currentTimeTv != null)
                currentTimeTv.setText(StringTool.stringForTime(newposition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            long duration = videoView.getDuration();
            // Seeks to the chosen per-mille point, restarts the refresh loop and hides the
            // controls again 3 s later.
            long newPostion = (duration * bar.getProgress()) / 1000L;
            videoView.seekTo((int) newPostion);
            mDragging = false;
            handler.sendEmptyMessage(SHOW_PROGRESS);
            handler.sendEmptyMessageDelayed(HIDE_PROGRESS_P, 3000);
            mVideoLoading.setVisibility(View.GONE);
        }
    };

    /**
     * The pending hide is removed before a new one is posted, so each show gives the controls a
     * full 3 s.
     */
    private void showBar() {
        mShowing = true;
        videoContainer.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(SHOW_PROGRESS);
        handler.removeMessages(HIDE_PROGRESS_P);
        handler.sendEmptyMessageDelayed(HIDE_PROGRESS_P, 3000);
    }

    /**
     * Only hides the bar; the SHOW_PROGRESS loop keeps running while video plays.
     */
    private void hideBar() {
        mShowing = false;
        videoContainer.setVisibility(View.GONE);
    }

    /**
     * Returns 0 without touching the bar while dragging or when videoView is null. The seek bar
     * gets position*1000/duration, so 45000 ms of 180000 ms sets 250. If both durations are 0, the
     * division throws, and the catch only prints the trace.
     */
    private long setProgress() {
        long newPostion = 0;
        if (videoView == null || mDragging)
            return newPostion;
        newPostion = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (duration <= 0)
            duration = durationTime;
        try {
            long pos = 1000L * newPostion / duration;
            portSeekBar.setProgress((int) pos);
            LogUtils.e("-----shu"+StringTool.stringForTime(duration)+":"+StringTool.stringForTime(newPostion));
            if (totalTimeTv != null)
                totalTimeTv.setText(StringTool.stringForTime(duration));
            if (currentTimeTv != null)
                currentTimeTv.setText(StringTool.stringForTime(newPostion));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return newPostion;
    }

    // refreshes the seek bar every 500 ms while playing and hides the controls
    public Handler handler = new Handler() {
        // Every message also dismisses any progress dialog.
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case SHOW_PROGRESS:
                    // The loop posts itself again every 500 ms while playing and not dragging.
                    // Once paused or dragging, it stops until showBar or the end of a drag
                    // restarts it.
                    if (!mDragging && videoView.isPlaying()) {
                        setProgress();
                        Message message = obtainMessage(SHOW_PROGRESS);
                        handler.sendMessageDelayed(message, 500);
                    }
                    break;
                case HIDE_PROGRESS_P:
                    hideBar();
                    break;
            }
        }
    };

    /**
     * Routes what 18, 20, 26 and 27 to their handlers, with the status in arg1. It also dismisses
     * any progress dialog first.
     */
    Handler handlerDo = new Handler() {
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case 18:
                    doMsgEnvent1(msg);
                    break;
                case 20:
                    doMsgEnvent2(msg);
                    break;
                case 26:
                    doMsgEnventLock(msg);
                    break;
                case 27:
                    doMsgEnventUnlock(msg);
                    break;
            }
        }
    };

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtils.e( "override url: " + url);
            boolean ret = true;
            // mailto and tel links open through ACTION_VIEW and return true, so the WebView does
            // not load them. A device with no handling app only logs the
            // ActivityNotFoundException. Other URLs use the default WebViewClient decision.
            if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ret = super.shouldOverrideUrlLoading(webView, url);
            }
            return ret;
        }
    }
}
