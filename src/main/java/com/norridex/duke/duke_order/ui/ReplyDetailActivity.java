/*
 * Shows one execution reply fetched by id: its title, an optional report link, platform, report
 * time and a single attachment. The attachment is shown as an inline video player, an image or a
 * file row, chosen by the URL extension. onCreate reads the intent extras and calls requestData,
 * and the request's callback fills the views through setReply. Video playback starts only after
 * the play icon is tapped; the player callbacks, the seek bar listener and the Handler then share
 * userSeeking, controlsVisible, resumePosition and videoDuration to keep the progress bar and the
 * auto-hiding controls in step. Editing and deleting report back to the caller with RESULT_OK and
 * an isChange extra, and a returning edit triggers a reload.
 */
package com.norridex.duke.duke_order.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.android.common.util.VersionUtil;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke_article.util.ImageOptions;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself for every video callback it handles; onClick below overrides the base click
 * handler and serves the delete, edit, link, player and play-icon views.
 */
public class ReplyDetailActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SurfaceVideoView.OnPlayStateListener {
    /**
     * Request code for the full-screen preview, which is launched with the current playback
     * position.
     */
    private static final int PREVIEW_REQUEST_CODE = 1234;
    /**
     * Request code for the editor; onActivityResult handles only results that carry this code.
     */
    private final int editRequestCode = 1022;
    private boolean hideButtons = false;  //为true时不显示下方按钮
    @BindView(R2.id.fileRecycler)
    NoScrollRecyclerView fileRecycler;
    private String orderId;
    private String replyId;
    /**
     * Playback position in milliseconds to restore on the next onPrepared. Only values above 0
     * cause a seek, so -1 after completion and 0 after an error both start from the beginning.
     */
    private long resumePosition;
    /**
     * Loaded reply, null until the detail request succeeds; it is passed whole to the editor.
     */
    ReplyBean reply;
    FileAdapter fileAdapter;
    @BindView(R2.id.delete)
    RichText btnDelete;
    @BindView(R2.id.edit)
    RichText btnEdit;
    SureSubmitDialog deleteDialog;
    /**
     * Drives two timers. MSG_UPDATE_PROGRESS reposts itself every 500 ms while the video plays and
     * the user is not dragging, so the loop stops by itself on pause or seek and has to be
     * restarted by showVideoControls or onStopTrackingTouch. MSG_HIDE_CONTROLS hides the overlay.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    if (!userSeeking && videoView.isPlaying()) {
                        updateProgress();
                        Message msg1 = obtainMessage(MSG_UPDATE_PROGRESS);
                        handler.sendMessageDelayed(msg1, 500);
                    }
                    break;
                case MSG_HIDE_CONTROLS:
                    hideVideoControls();
                    break;
                default:
            }
        }
    };
    @BindView(R2.id.currentTimeTv)
    TextView currentTimeTv;
    @BindView(R2.id.totalTimeTv)
    TextView totalTimeTv;
    @BindView(R2.id.dateTv)
    TextView dateTv;
    @BindView(R2.id.platformTv)
    TextView platformTv;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.imgIv)
    ImageView imgIv;
    /**
     * Media attachment used by the play icon and the preview; it is set only for video or audio
     * extensions.
     */
    FileItem attachment;
    @BindView(R2.id.videoContainer)
    LinearLayout videoContainer;
    @BindView(R2.id.portSeekBar)
    SeekBar portSeekBar;
    @BindView(R2.id.playPauseIv)
    ImageView playPauseIv;
    @BindView(R2.id.zoomInIv)
    ImageView zoomInIv;
    @BindView(R2.id.videoview)
    SurfaceVideoView videoView;
    @BindView(R2.id.img_video)
    ImageView mImgVideo;
    @BindView(R2.id.video_replay)
    LinearLayout videoReplay;
    @BindView(R2.id.img_video_play)
    ImageView mImgVideoPlay;
    @BindView(R2.id.videoLoading)
    ProgressBar mVideoLoading;
    @BindView(R2.id.layout_link)
    LinearLayout layoutLink;
    @BindView(R2.id.duke_order_reply_link)
    TextView linkTv;
    /**
     * Layout params of the player frame, resized in setReply to the media width.
     */
    LinearLayout.LayoutParams framLayoutParams;
    /**
     * True while the seek bar thumb is being dragged; it blocks progress updates so they do not
     * fight the drag.
     */
    private boolean userSeeking;
    /**
     * Duration captured in onPrepared; updateProgress falls back to it when getDuration reports 0
     * or less.
     */
    private long videoDuration;
    private boolean controlsVisible = false;
    @BindView(R2.id.frame_layout)
    FrameLayout framLayout;
    /**
     * Frame width in pixels, 0 until a media attachment is shown; onPrepared derives the player
     * height from it.
     */
    private int mediaWidth = 0;
    private final int MSG_UPDATE_PROGRESS = 990;//更新进度
    private final int MSG_HIDE_CONTROLS = 991;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_act_reply_detail);
        // The reply id is needed for both loading and deleting; orderId is only forwarded to the
        // editor.
        replyId = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");
        hideButtons = getIntent().getBooleanExtra("isHideBtn", false);
        initTitle();
        baseTitleView.setTitle("执行情况");
        registerBack();

        playPauseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        // Progress is kept in thousandths of the duration, whatever the video length.
        portSeekBar.setMax(1000);
        portSeekBar.setOnSeekBarChangeListener(seekBarListener);
        zoomInIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens full screen only when a media attachment with a URL exists, and passes the
                // current position as current_time.
                if (ObjTool.isNotNull(attachment) && ObjTool.isNotNull(attachment.getFileurl())) {
                    Intent previewIntent = new Intent(mContext, FFmpegPreviewActivity.class);
                    previewIntent.putExtra("path",
                            attachment.getFileurl());
                    previewIntent.putExtra("type", 4);
                    resumePosition = videoView.getCurrentPosition();
                    previewIntent.putExtra("current_time", resumePosition);

                    startActivityForResult(previewIntent, PREVIEW_REQUEST_CODE);
                }
            }
        });
        videoReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the same source; onPrepared then starts from the beginning because
                // onCompletion set resumePosition to -1.
                videoView.reOpen();
                mImgVideo.setVisibility(View.GONE);
                videoReplay.setVisibility(View.GONE);
                mVideoLoading.setVisibility(View.VISIBLE);
            }
        });
        btnDelete.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        // The button row is hidden when the caller passes isHideBtn as true.
        if (hideButtons) findViewById(R.id.linerButton).setVisibility(View.GONE);
        else findViewById(R.id.linerButton).setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    protected void requestData() {
        startLoading();
        // The loading state stays shown until replyCallback either stops it or reports failure.
        InstructionService.getInstance().getReplyDetail(replyId, replyCallback);

    }

    JsonCallback<SingleResult<ReplyBean>> replyCallback = new JsonCallback<SingleResult<ReplyBean>>() {
        @Override
        public void onResponse(SingleResult<ReplyBean> response, int id) {
            handleReply(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("加载失败，请稍后再试");
        }

        // Skips all UI work when titleTv is null. A null result does nothing and leaves the
        // loading state as it is. Code 0 with data shows the reply; any other response shows the
        // server message as the failure text.
        private void handleReply(SingleResult<ReplyBean> singleResult, int id) {
            if (titleTv == null) return;
            if (ObjTool.isNotNull(singleResult)) {
                if (singleResult.getCode() == 0 && ObjTool.isNotNull(singleResult.getData())) {
                    stopLoading();
                    reply = singleResult.getData();
                    setReply(singleResult.getData());
                } else {
                    loadFailed(singleResult.getMessage());
                }
            }
        }
    };

    private void setReply(ReplyBean data) {
        titleTv.setText(data.getTitle());
        // The link row appears only when a URL exists, and only the trailing 点击查看 label is
        // coloured. For a 10-character URL the string is 5+10+4 = 19 characters, so the span
        // covers indices 15 to 19. The tag keeps the URL for onClick.
        if (ObjTool.isNotNull(data.getUrl())) {
            layoutLink.setVisibility(View.VISIBLE);
            int col = ContextCompat.getColor(mContext, R.color.color_007aff);
            String builder = "报道链接：" + data.getUrl() + "点击查看";
            SpannableString sp = new SpannableString(builder);
            sp.setSpan(new ForegroundColorSpan(col), builder.length() - "点击查看".length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            linkTv.setText(sp);
            linkTv.setTag(data.getUrl());
            linkTv.setOnClickListener(this);
        } else layoutLink.setVisibility(View.GONE);
        platformTv.setText("报道平台：" + data.getPlatform());
        // rptDate must be a decimal long string, because Long.parseLong throws
        // NumberFormatException on anything else.
        dateTv.setText("报道时间：" + DateTool.parseDateString(Long.parseLong(data.getRptDate()), "yyyy.MM.dd HH:mm"));
        // All three attachment views are hidden first, so at most one of them is shown below.
        framLayout.setVisibility(View.GONE);
        imgIv.setVisibility(View.GONE);
        fileRecycler.setVisibility(View.GONE);
        if (ObjTool.isNotNull(data.getAttachment())) {
            // The extension runs from the last dot and includes the dot, so a/b/clip.mp4 gives
            // .mp4. A URL without a dot gives an empty type and ends in the file-list branch.
            // Matching is a substring test, tried in the order video/audio, image, other.
            int index = data.getAttachment().getFileurl().lastIndexOf(".");
            String type = "";
            if (index >= 0)
                type = data.getAttachment().getFileurl().substring(index);
            if (type.contains("mp4") || type.contains("mp3") || type.contains("flv") || type.contains("mov") || type.contains("ts")) {
                framLayout.setVisibility(View.VISIBLE);
                attachment = data.getAttachment();
                // The frame spans the screen minus 18dp on each side at a 355:215 ratio. For a
                // 1000 px width the height is 1000*215/355 = 605 px after integer division.
                mediaWidth = ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp18);
                framLayoutParams = (LinearLayout.LayoutParams) framLayout.getLayoutParams();
                framLayoutParams.width = mediaWidth;
                framLayoutParams.height = mediaWidth * 215 / 355;
                framLayout.setVisibility(View.VISIBLE);
                framLayout.setLayoutParams(framLayoutParams);
                // The video URL is given to the image loader to fill the cover view; playback
                // waits for a tap on the play icon.
                ImageLoader.getInstance().displayImage(attachment.getFileurl(), mImgVideo, ImageOptions.defaultOptions);
                mImgVideoPlay.setOnClickListener(this);
            } else if (type.contains("jpg") || type.contains("png") || type.contains("gif") || type.contains("jpeg")) {
                imgIv.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayBitmap(mContext, imgIv, data.getAttachment().getFileurl(), R.drawable.duke_common_default_img);
            } else {
                // Any other extension is shown as a one-item file list, and a click opens the file
                // through the adapter.
                fileRecycler.setVisibility(View.VISIBLE);
                fileRecycler.setNestedScrollingEnabled(false);
                fileAdapter = new FileAdapter(mContext);
                List<FileItem> listPath = new ArrayList<>();
                listPath.add(data.getAttachment());
                fileAdapter.setFiles(listPath);
                fileRecycler.setAdapter(fileAdapter);
                fileAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view tag holds the ViewHolder, whose adapter position indexes the
                        // adapter's file list.
                        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                        FileItem fileItem = fileAdapter.getFiles().get(position);
                        fileAdapter.openFile(mContext, v, fileItem);
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // isFastClick swallows repeated taps so playback is not set up twice.
        if (id == R.id.img_video_play) {
            if (CommonApplication.isFastClick()) {
                return;
            }
            playVideo(attachment.getFileurl());
        }
        // The link URL comes from the tag set in setReply and opens in the routed WebView page.
        if (id == R.id.duke_order_reply_link) {
            String url = (String) view.getTag();
            Bundle bd = new Bundle();
            bd.putString("title", "报道链接");
            bd.putString("url", url);
            ARouter.getInstance().build("/rmt_main/WebView").with(bd).navigation();
        } else if (id == R.id.videoview) {
            if (videoView.isPlaying()) videoView.pause();
            else videoView.start();
        } else if (id == R.id.delete) {
            showDeleteDialog();
        } else if (id == R.id.edit) {
            openEditor();
        }
    }

    /**
     * Hands over the order id, the reply id and the loaded reply; the result comes back in
     * onActivityResult under editRequestCode.
     */
    private void openEditor() {
        Intent intent = new Intent(mContext, ReplyingOrEditActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("data", reply);
        startActivityForResult(intent, editRequestCode);
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused. Confirming dismisses it, shows progress and sends
        // the delete request.
        if (!ObjTool.isNotNull(deleteDialog))
            deleteDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    deleteDialog.dismiss();
                    showProgressDialog();
                    InstructionService.getInstance().deleteReply(replyId, deleteCallback);
                }

                @Override
                public void onClickButton2() {
                    deleteDialog.dismiss();
                }
            }, "提示", "确定删除本条执行情况吗？", "确定", "取消");
        deleteDialog.show();
    }

    private JsonCallback<SingleResult<String>> deleteCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleDeleteResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tlMsg(mContext, "删除失败");
        }

        // On code 0 the message is shown, the change flag is set for the caller and the activity
        // closes; any other code only shows the message.
        private void handleDeleteResult(SingleResult<String> singleResult, int id) {
            dismissProgressDialog();
            if (titleTv == null) return;
            if (ObjTool.isNotNull(singleResult)) {
                if (singleResult.getCode() == 0) {
                    AppTool.tlMsg(mContext, singleResult.getMessage());
                    setChangedResult();
                    finish();
                } else {
                    AppTool.tlMsg(mContext, singleResult.getMessage());
                }
            }
        }
    };

    /**
     * Callers read isChange from a RESULT_OK result to learn that the reply was edited or deleted.
     */
    private void setChangedResult() {
        Intent data = new Intent();
        data.putExtra("isChange", true);
        setResult(RESULT_OK, data);
    }

    /**
     * Hides the cover and play icon and shows the spinner. It registers every player listener
     * before the path is set, so onPrepared is in place when the source becomes ready.
     */
    private void playVideo(String url) {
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

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        videoReplay.setVisibility(View.VISIBLE);
        portSeekBar.setProgress(0);
        playPauseIv.setSelected(true);
        resumePosition = -1;
        hideVideoControls();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        mImgVideoPlay.setVisibility(View.VISIBLE);
        mImgVideo.setVisibility(View.VISIBLE);
        playPauseIv.setSelected(true);
        portSeekBar.setProgress(0);
        resumePosition = 0;
        hideVideoControls();
        AppTool.tsMsg(mContext, "视频播放失败: " + i);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering start pauses playback and shows the paused icon, and buffering end resumes it;
        // both are skipped while finishing. On the first rendered frame the background is cleared,
        // through setBackground on Jelly Bean and later and through setBackgroundDrawable before
        // that.
        switch (what) {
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
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (VersionUtil.hasJellyBean())
                    videoView.setBackground(null);
                else
                    videoView.setBackgroundDrawable(null);
                break;
        }
        return false;
    }

    /**
     * Showing the controls restarts the progress loop and replaces any pending hide with a new 3 s
     * timer, so each tap extends how long they stay visible.
     */
    private void showVideoControls() {
        controlsVisible = true;
        videoContainer.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    private void hideVideoControls() {
        controlsVisible = false;
        videoContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback and records the duration, then seeks to a saved position above 0. The
        // position is cleared afterwards so a later prepare starts fresh.
        videoView.setVolume(1f);
        videoView.start();
        videoDuration = videoView.getDuration();
        if (resumePosition > 0) {
            videoView.seekTo((int) resumePosition);
        }
        resumePosition = 0;
        videoReplay.setVisibility(View.GONE);
        // Taps toggle the controls only when neither the replay overlay nor the play icon is
        // shown, and the listener consumes every touch event.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoReplay.getVisibility() == View.GONE && mImgVideoPlay.getVisibility() == View.GONE) {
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
            // The player keeps the frame height and scales its width by the video's aspect ratio,
            // capped at the screen width minus 10dp on each side. For example, a 1920x1080 video
            // at a 605 px height gives 1920*605/1080 = 1075 px before the cap. A video height of 0
            // makes the division throw, and the catch then shows ∞:∞ as the total time.
            int widthP = ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.dp10);
            int heightP = mediaWidth * 215 / 355;
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            int videoWidth = videoView.getVideoWidth() * heightP / videoView.getVideoHeight();
            videoWidth = videoWidth > widthP ? widthP : videoWidth;
            videoParams.width = videoWidth;
            videoParams.height = heightP;
            videoView.setLayoutParams(videoParams);
            playPauseIv.setSelected(false);
            showVideoControls();
            totalTimeTv.setText(StringTool.stringForTime(mediaPlayer.getDuration()));
        } catch (Exception e) {
            totalTimeTv.setText("∞:∞");
        }
        mVideoLoading.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        LogUtils.e("onStateChanged: " + isPlaying);
        // The selected state means paused, so the icon follows the inverse of isPlaying.
        playPauseIv.setSelected(!isPlaying);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts thousandths back to milliseconds, so progress 250 of a 200000 ms video
            // shows 50000 ms. It runs on every change, whether from the user or from code.
            long duration = (long) videoView.getDuration() * progress / 1000L;
            if (currentTimeTv != null) {
                currentTimeTv.setText(StringTool.stringForTime(duration));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging stops the progress loop and the hide timer, so neither overwrites the thumb
            // nor hides the bar mid-drag.
            mVideoLoading.setVisibility(View.VISIBLE);
            userSeeking = true;

            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the dropped position, then restarts the progress loop and a fresh 3 s hide
            // timer.
            long duration = (long) videoView.getDuration() * seekBar.getProgress() / 1000L;
            videoView.seekTo((int) duration);
            userSeeking = false;
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            mVideoLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Returns the current position in milliseconds, or 0 when the view is gone or the user is
     * seeking. Progress is position*1000/duration, so 50000 of 200000 ms gives 250. If both
     * getDuration and the stored duration are 0, the division throws and the catch leaves the
     * views unchanged.
     */
    private long updateProgress() {
        if (videoView == null || userSeeking) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (duration <= 0) {
            duration = videoDuration;
        }

        try {
            long pos = 1000L * position / duration;
            portSeekBar.setProgress((int) pos);
            LogUtils.e("-----shu" + StringTool.stringForTime(duration) + ":" + StringTool.stringForTime(position));
            if (totalTimeTv != null) {
                totalTimeTv.setText(StringTool.stringForTime(duration));
            }
            if (currentTimeTv != null) {
                currentTimeTv.setText(StringTool.stringForTime(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before videoView is cleared, because handleMessage calls
        // videoView.isPlaying() without a null check.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful edit with isChange true reloads the detail and passes the change flag
        // on to this activity's own caller.
        if (resultCode == RESULT_OK && requestCode == editRequestCode) {
            boolean isChange = data.getBooleanExtra("isChange", false);
            if (isChange) {
                requestData();
                setChangedResult();
            }
        }
    }
}
