/*
 * Lets the user pick a time range from a local video and export it. Metadata from
 * FFmpegMediaMetadataRetriever sizes the player and a horizontal thumbnail strip. A RangeSeekBar
 * over the strip picks the start and end, and scrolling the strip moves that window through videos
 * longer than the maximum cut length. Both write leftProgress and rightProgress, in milliseconds
 * of the source, which drive playback looping, the position indicator and the cut. Setup runs in
 * order: onCreate reads extras, loadVideoInfo parses metadata, then after a delay initViews,
 * setupTimeline and initVideoPlayer run. The edit button runs an FFmpeg stream-copy cut in
 * VideoCutTask, and optionally a compression in VideoCompressTask, then posts a VideoEvent over
 * EventBus that this activity's own onVideoEvent turns into a result or local broadcast before
 * finishing.
 */
package com.norridex.duke.duke_edit_video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.FileUtil;
import com.norridex.android.common.util.StorageUtil;
import com.norridex.android.common.util.StringUtils;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_edit_video.adapter.ThumbnailAdapter;
import com.norridex.duke.duke_edit_video.task.FrameExtractThread;
import com.norridex.duke.duke_edit_video.storage.BitmapFileUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_edit_video.model.VideoEditInfo;
import com.norridex.duke.duke_edit_video.ui.RangeSeekBar;
import com.norridex.duke.duke_edit_video.ui.TextureVideoView;
import com.norridex.duke.duke_video_common.model.MediaObject;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.norridex.duke.duke_video_common.model.VideoEvent;
import com.norridex.duke.duke_video_common.util.DateUtils;
import com.norridex.duke.duke_video_common.util.FFmpegUtil;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.lalongooo.videocompressor.video.MediaController;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 视频裁剪页
 */
@Route(path = "/duke_edit_video/VideoEditNew")
public class VideoEditNewActivity extends BaseActivityRecorder implements View.OnClickListener {
    private static final String LOG_TAG = "VideoEditNewActivity";
    /** 最小剪切时间 */
    private static final long MIN_CUT_DURATION_MS = 3 * 1000L;
    /** 最大剪切时间 */
    private static long MAX_CUT_DURATION_MS = 60 * 10000L;
    /** 最大可输出的文件大小(默认100M) */
    private static long MAX_FILE_SIZE = 100 * 1024 * 1024L;

    /**
     * Number of thumbnails that fill the visible strip. Short videos use one per second up to this
     * count; long videos use more, scaled by how many maximum-length windows the duration spans.
     */
    private static final int MAX_THUMBNAIL_COUNT = 10;
    /**
     * PROGRESS_MAX * 10 is 1000, the divisor that turns millisecond progress values into seconds
     * for the FFmpeg -ss and -t arguments.
     */
    private static final int PROGRESS_MAX = 100;
    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * destroyed activity reachable; once it is collected, messages are dropped. It is built on the
     * main thread, so its messages are handled there. The frame extraction thread is given this
     * handler, and messages with what 0 carry a VideoEditInfo that is appended to the thumbnail
     * adapter.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<VideoEditNewActivity> activityRef;
        ActivityHandler(VideoEditNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditNewActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 0x0000) {
                    if (activity.thumbnailAdapter != null) {
                        VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
                        activity.thumbnailAdapter.addFrame(videoEditInfo);
                    }
                }
            }
        }
    }
    /** seekbar容器 */
    private LinearLayout seekBarLayout;
    /**
     * Width in pixels the timeline is laid out against: the seek bar container's width for long
     * videos, the bottom bar's width for short ones, both set in setupTimeline.
     */
    private int containerWidth;//控件宽度
    /** 视频真实时间 */
    private long videoDuration;
    /** 裁剪的seekbar */
    private RangeSeekBar rangeSeekBar;
    /** 播放器 */
    private TextureVideoView videoView;
    /** 视频进度播放条 */
    private ImageView positionIcon;
    /** 缩略图 */
    private RecyclerView thumbnailList;
    private ThumbnailAdapter thumbnailAdapter;
    /**
     * Display resolution after rotation; loadVideoInfo swaps the metadata width and height for 90
     * or 270 degree videos.
     */
    private int videoWidth, videoHeight;//实际视频的分辨率

    /** 临时存放的视频路径(压缩或者剪切用这个路径) */
    private String compressedPath;
    /**
     * Output of VideoCutTask, later compressed or posted in a VideoEvent; it is videoPath itself
     * when the whole untouched short video is selected and no cut runs.
     */
    private String cutPath;
    /** 头部时间显示 */
    private View timeShowLayout;
    private TextView startTimeView,endTimeView,selectTimeView;
    /** 底部栏 */
    private View bottomLayout;
    private TextView backButton;
    private ImageView playButton;
    private TextView editButton;
    /** 编辑入口 */
    private int editType;

    /** 视频原始宽高 */
    private int originalWidth, originalHeight;
    /**
     * Passed through unchanged into every VideoEvent this screen posts.
     */
    private String definition;

    private boolean isScrolling;// 是否正在滚动
    private int layoutWidth, layoutSeekWidth;
    /**
     * Scroll offset at the last accepted scroll. It is only updated when a move passes touchSlop,
     * so several small moves add up until together they pass it.
     */
    private int lastScrollX;// 上次滚动距离
    /**
     * Set in loadVideoInfo only when the video has a positive size; until then it stays 0 and
     * every scroll move is accepted.
     */
    private int touchSlop;//判断是否是单击的标尺
    // 缩略图宽高
    private int thumbnailWidth, thumbnailHeight;
    /**
     * Milliseconds of video per pixel of the whole thumbnail strip (duration divided by strip
     * width); turns the strip's scroll distance into the time offset scrollPos.
     */
    private float averageMsPx;//每px所占的ms毫秒
    /**
     * Pixels per millisecond of the visible selection window; startPositionAnimation uses it to
     * turn times into indicator positions.
     */
    private float averagePxMs;//每毫秒所占的px
    /**
     * Absolute selection in milliseconds of the source video: the seek bar's selected values plus
     * scrollPos.
     */
    private long leftProgress, rightProgress;
    /**
     * Time offset in milliseconds of the visible window, derived from how far the strip has
     * scrolled; it is 0 while the strip sits at its start.
     */
    private long scrollPos = 0;
    /**
     * True when the duration exceeds MAX_CUT_DURATION_MS. The seek bar then spans only one
     * maximum-length window, and scrolling the strip moves that window through the video.
     */
    private boolean isLongVideo;

    /**
     * Whether the latest onScrolled call moved past touchSlop; onScrollStateChanged pauses
     * playback only in that case.
     */
    private boolean isSeekingByScroll;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
            Log.d(LOG_TAG, "-------newState:>>>>>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
            } else {
                isScrolling = true;
                // Pauses only after a real scroll seek, so a touch that stays within the slop does
                // not stop playback.
                if (isSeekingByScroll) {
                    if (videoView != null && videoView.isPlaying()) {
                        pausePlayback();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            isScrolling = false;
            // Total offset rebuilt from the first visible item, not an accumulated dx, so it stays
            // right after flings and layout passes.
            final int scrollX = getScrollDistance();
            // A move smaller than touchSlop since the last accepted offset changes nothing:
            // scrollPos, the progress values and the labels keep their values.
            if (Math.abs(lastScrollX - scrollX) < touchSlop) {
                isSeekingByScroll = false;
                return;
            }
            isSeekingByScroll = true;
            LogUtils.e("-------scrollX:>>>>>" + scrollX);
            // Scrolling back to the very start resets the offset, and the progress values and
            // labels follow the visible selection again.
            if (scrollX <= 0) {
                scrollPos = 0;
                leftProgress = rangeSeekBar.getSelectedMinValue();
                rightProgress = rangeSeekBar.getSelectedMaxValue();
                if (videoView != null){
                    videoView.seekTo((int)leftProgress);
                }
                startTimeView.setText(StringUtils.formatTime(leftProgress));
                endTimeView.setText(StringUtils.formatTime(rightProgress));
            } else {
                if (videoView != null && videoView.isPlaying()){
                    pausePlayback();
                }
                isScrolling = true;
                // Example: a 1,500,000 ms video over a 2,500 px strip gives averageMsPx 600;
                // scrolling 100 px gives scrollPos 60,000 ms, so a bar selection of 0 to 30,000
                // becomes 60,000 to 90,000 of the source.
                scrollPos = (long) (averageMsPx * scrollX);
                LogUtils.e( "averageMsPx=" + averageMsPx+"，scrollX=" + scrollX+"，scrollPos=" + scrollPos);
                leftProgress = rangeSeekBar.getSelectedMinValue() + scrollPos;
                rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollPos;
                LogUtils.e("SelectedMinValue="+rangeSeekBar.getSelectedMinValue()+"，scrollPos=" + scrollPos+"，leftProgress="+leftProgress);
                if (videoView != null){
                    // Seeks to the new left edge so the preview frame follows the scroll.
                    videoView.seekTo((int)leftProgress);
                }
                startTimeView.setText(StringUtils.formatTime( leftProgress));
                endTimeView.setText(StringUtils.formatTime(rightProgress));
            }
            lastScrollX = scrollX;
        }
    };
    private final ActivityHandler messageHandler = new ActivityHandler(this);
    /**
     * The seek bar reports values relative to its own window, and adding scrollPos turns them into
     * source times. Example: with scrollPos 60,000 ms, a left thumb at 5,000 ms stands for 65,000
     * ms of the video. The labels are updated on every callback before the action is handled.
     */
    private final RangeSeekBar.OnRangeChangeListener rangeChangeListener = new RangeSeekBar.OnRangeChangeListener() {
        @Override
        public void onRangeChanged(RangeSeekBar rangeSeekBar, long leftProgress,
                                   long rightProgress, int action,boolean isMin_to_max, RangeSeekBar.Thumb pressedThumb) {
            VideoEditNewActivity.this.leftProgress = leftProgress + scrollPos;
            VideoEditNewActivity.this.rightProgress = rightProgress + scrollPos;
            LogUtils.e("minValue=" + leftProgress+",scrollPos=" + scrollPos+",leftProgress="+VideoEditNewActivity.this.leftProgress);
            LogUtils.e("maxValue=" + rightProgress+",scrollPos=" + scrollPos+",rightProgress="+VideoEditNewActivity.this.rightProgress);
            startTimeView.setText(StringUtils.formatTime(VideoEditNewActivity.this.leftProgress));
            endTimeView.setText(StringUtils.formatTime(VideoEditNewActivity.this.rightProgress));

            switch (action) {
                // A press pauses playback and shows only the label of the grabbed thumb.
                case MotionEvent.ACTION_DOWN:
                    Log.d(LOG_TAG, "-----ACTION_DOWN---->>>>>>");
                    isScrolling = false;
                    pausePlayback();
                    boolean isLeftPress = pressedThumb == RangeSeekBar.Thumb.MIN;
                    if (isLeftPress) {
                        startTimeView.setVisibility(View.VISIBLE);
                    } else {
                        endTimeView.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d(LOG_TAG, "-----ACTION_MOVE---->>>>>>");
                    isScrolling = true;
                    // While dragging, the player seeks to the dragged thumb's absolute time, so
                    // the frame at that edge is shown.
                    VideoEditNewActivity.this.videoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ?
                            VideoEditNewActivity.this.leftProgress : VideoEditNewActivity.this.rightProgress));
                    // Gets the bar-relative values, not the shifted fields, because animateThumb
                    // maps them against the bar's own absolute maximum.
                    animateThumb(pressedThumb, leftProgress, rightProgress);
                    break;

                case MotionEvent.ACTION_UP:
                    Log.d(LOG_TAG, "-----ACTION_UP--leftProgress--->>>>>>" + VideoEditNewActivity.this.leftProgress);
                    isScrolling = false;
                    // On release the preview goes back to the start of the selection, which is
                    // also where playback resumes; both labels are hidden again.
                    videoView.seekTo((int) VideoEditNewActivity.this.leftProgress);
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Extra leading offset in dp, used in long-video mode by the strip's item decoration,
     * getScrollDistance and startPositionAnimation; all three must use the same value for times
     * and pixels to line up.
     */
    public static int thumbnailPaddingDp = 36;

    /**
     * Created on the main thread, so progressRunnable runs there and can touch the player and
     * views.
     */
    private Handler progressHandler = new Handler();
    /**
     * Reschedules itself every 1000 ms until its callbacks are removed. Playback can therefore run
     * up to about a second past rightProgress before updateProgress jumps back to leftProgress.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(progressRunnable, 1000);
        }
    };
    /** 是否是第一次onresume */
    private boolean isFirstResume = true;
    /** 拍摄的照片 */
    ArrayList<PhotoObject> takenPhotos;
    /**
     * Sent in the local broadcast when attachmentAction is set; -1 when the intent has no such
     * extra.
     */
    private int attachmentType;
    /**
     * Created once in initMediaObject. It is cancelled when leaving in editType 1, and its output
     * directory is deleted after onVideoEvent delivers a result.
     */
    private MediaObject mediaObject;
    /**
     * If already set when initMediaObject runs, its last segment becomes the MediaObject key and
     * its parent the directory; otherwise it is built from the storage directory plus a
     * millisecond timestamp.
     */
    String outputDir;
    ProgressDialog progressDialog;
    /** 视频路径 */
    private String videoPath;
    private String thumbnailDir;
    /**
     * Started in setupTimeline and cancelled in onDestroy, before the thumbnail directory it
     * writes to is deleted.
     */
    private FrameExtractThread thumbnailLoader;
    /** 播放位置指示动画 */
    private ValueAnimator positionAnimator;
    private SureSubmitDialog compressDialog;
    /** 提示对话框 */
    private SureSubmitDialog tipDialog;
    /**
     * Paths from the video_templist_key extra; deleted only after a successful cut or compression,
     * just before the VideoEvent is posted.
     */
    private ArrayList<String> tempFilePaths;
    private SpotsDialog spotsDialog;
    /**
     * Together with lastCutEndMs and lastCutSource, these record the last successful cut;
     * VideoCutTask skips FFmpeg when its output file exists and all three match the current
     * request.
     */
    private long lastCutStartMs;
    private long lastCutEndMs;
    private String lastCutSource;
    /**
     * When set, the result goes out as a local broadcast with this action instead of through
     * setResult.
     */
    private String attachmentAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.duke_edit_video_act_video_edit);
        if (ObjTool.isNotNull(getIntent().getExtras())) {
            // The limits are static, so each launch overwrites values shared by every instance.
            // Without an extras bundle the getIntExtra and getLongExtra calls return the same
            // defaults.
            MAX_CUT_DURATION_MS = getIntent().getExtras().getInt("video_cut_duration", 60 * 10000);
            MAX_FILE_SIZE = getIntent().getExtras().getLong("filesize", 100 * 1024 * 1024);
            editType = getIntent().getExtras().getInt("type", 0);
        }else {
            editType = getIntent().getIntExtra("type", 0);
            MAX_CUT_DURATION_MS = getIntent().getIntExtra("video_cut_duration", 60 * 10000);
            MAX_FILE_SIZE = getIntent().getLongExtra("filesize", 100 * 1024 * 1024);
        }
        LogUtils.e("MAX_CUT_DURATION==" + MAX_CUT_DURATION_MS);
        LogUtils.e("MAX_FILE_SIZE==" + MAX_FILE_SIZE);
        initMediaObject();
        // The timeline needs a path; without one the screen finishes instead of loading.
        if (StringUtils.isNotEmpty(videoPath)) {
            loadVideoInfo(videoPath);
        } else {
            finish();
        }
        // Registered so that the VideoEvent this activity posts after a cut or compression reaches
        // its own onVideoEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);//注册eventbus通知
    }

    /**
     * 读取传入参数并初始化MediaObject
     */
    private void initMediaObject() {
        Bundle bundle = getIntent().getExtras();
        // Nothing is read when the intent has no extras, so videoPath stays null and onCreate
        // finishes.
        if (ObjTool.isNotNull(bundle)) {
            videoPath = bundle.getString("video_uri");
            takenPhotos = (ArrayList<PhotoObject>) bundle.getSerializable("taked_photos");
            originalWidth = bundle.getInt("video_width_key", 0);
            originalHeight = bundle.getInt("video_height_key", 0);
            definition = bundle.getString("video_definition_key");
            // These two come from the intent's extras rather than through the bundle reference;
            // both come back empty or -1 when absent.
            attachmentType =  getIntent().getIntExtra("attachment_type", -1);
            attachmentAction = getIntent().getStringExtra("attachment_action");
            if (ObjTool.isNotNull(bundle.getSerializable("video_templist_key"))) {
                tempFilePaths = (ArrayList<String>) bundle.getSerializable("video_templist_key");
            }
            LogUtils.e("videoeditNew detail width: " + originalWidth + ",height: "
                    + originalHeight + ",definition: " + definition);
            // finish() does not end this method, so a MediaObject is still created below for an
            // empty path.
            if (!StringUtils.isNotEmpty(videoPath)) {
                Toast.makeText(this, "视频不能为空", Toast.LENGTH_LONG).show();
                finish();
            }
            if (mediaObject == null) {
                // The default key is the current time in milliseconds, which keeps output
                // directories of separate launches apart.
                String key = System.currentTimeMillis() + "";
                String dir = StorageUtil.getDirPath();
                if (StringUtils.isNotEmpty(outputDir)) {
                    final File outFile = new File(outputDir);
                    if (!outFile.exists()) {
                        outFile.mkdirs();
                    }
                    key = outFile.getName();
                    dir = outFile.getParent() + "/";
                }
                outputDir = dir + key;
                mediaObject = new MediaObject(dir, key, MediaIdGenerator.generateId(this), 1);
                LogUtils.e("mMediaObject==" + mediaObject.toString());
            }
        }
    }
    
    /**
     * 加载视频信息
     * @param videoPath
     */
    private void loadVideoInfo(String videoPath) {
        // finish() does not return early, so a missing file returns here explicitly.
        if (!new File(videoPath).exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The retriever returns every value as a string, parsed below; release frees it once the
        // four values are read.
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        //获取视频的宽
        String width = mmr.extractMetadata("video_width");
        //获取视频的高
        String height = mmr.extractMetadata("video_height");
        //获取视频旋转方向
        String rotation = mmr.extractMetadata("rotate");
        //时长(毫秒)
        String duration = mmr.extractMetadata("duration");
        // A missing rotation tag counts as 0 degrees.
        int rotationValue = Integer.valueOf(rotation==null?"0":rotation);
        videoWidth = Integer.valueOf(width);
        videoHeight = Integer.valueOf(height);
        videoDuration = Long.valueOf(duration);
        // For 90 or 270 degrees the stored frame is shown sideways, so width and height swap.
        // Example: 1920x1080 with rotation 90 becomes 1080x1920.
        if (rotationValue == 90 || rotationValue == 270) {
            videoWidth = videoHeight;
            videoHeight = Integer.valueOf(width);
        }
        mmr.release();
        LogUtils.e("w=" + videoWidth + ",h=" + videoHeight + ",rotationValue="+rotationValue+",duration="+videoDuration);
        //超过最大剪切时长时提示需进行编辑
        if (videoDuration > MAX_CUT_DURATION_MS) {
            // Only informs; the user then picks a window of at most MAX_CUT_DURATION_MS from the
            // scrollable strip.
            showLongVideoTip();
        }
        // delay 300ms 后初始化界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The order matters: initViews finds the views the other two use, and
                // setupTimeline reads view widths, which are non-zero only after layout, for which
                // the 300 ms delay leaves time.
                initViews();
                setupTimeline(videoPath);
                initVideoPlayer();

                if (videoHeight > 0 && videoWidth > 0) {
                    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // The height is fixed to the screen width minus 55dp and the width follows the
                    // video's aspect ratio. Example: a 1280x720 video with h = 1000 gives a width
                    // of 1280 * 1000 / 720 = 1777 px.
                    int h = ScreenUtils.getScreenWidth(VideoEditNewActivity.this) - getResources().getDimensionPixelOffset(R.dimen.dp55);
                    ll.width = videoWidth * h / videoHeight ;
                    ll.height = h;
                    videoView.setLayoutParams(ll);

                    LogUtils.e("h=" + h +",width="+ll.width+",w=" + videoWidth+",h="+videoHeight );
                    touchSlop = (ViewConfiguration.get(VideoEditNewActivity.this)).getScaledTouchSlop();
                }
            }
        }, 300);
    }

    /**
     * Both buttons only dismiss the dialog; the screen stays open for editing.
     */
    private void showLongVideoTip() {
        tipDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
            @Override
            public void onClickButton1() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                tipDialog.dismiss();
            }
        }, "本地只能上传"+formatMaxDuration()+"以内的视频，需进行编辑", "我知道了");
        if(tipDialog!=null && !tipDialog.isShowing()){
            tipDialog.show();
        }
    }

    /**
     * Builds a readable limit, leaving out zero parts. Examples: 45 s gives "45秒", 600 s gives
     * "10分钟", 3725 s gives 62 minutes and so "1小时2分钟5秒".
     */
    private String formatMaxDuration(){
        int seconds = (int)(MAX_CUT_DURATION_MS/1000);
        String result = seconds+"秒";
        StringBuffer buffer = new StringBuffer();
        int minutes = seconds/60;
        if (minutes > 0) {
            if (minutes<=59){
                buffer.append(minutes+"分钟");
                int second = seconds%60;
                buffer.append(second>0?second+"秒":"");
            }else {
                buffer.append(minutes/60+"小时");
                int minute = minutes%60;
                buffer.append(minute>0?minute+"分钟":"");
                int second = seconds%60;
                buffer.append(second>0?second+"秒":"");
            }
            result = new String(buffer);
        }
        return result;
    }

    /**
     * 初始化viewes
     */
    private void initViews() {
        // Only looks up views, listeners and labels; widths are measured later, in setupTimeline.
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        videoView = findViewById(R.id.videoview);
        positionIcon = findViewById(R.id.positionIcon);
        thumbnailList = findViewById(R.id.id_rv_id);
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        timeShowLayout = findViewById(R.id.layout_timeshow);
        startTimeView = findViewById(R.id.tv_time_start);
        endTimeView = findViewById(R.id.tv_time_end);
        selectTimeView = findViewById(R.id.tv_time_select);
        startTimeView.setVisibility(View.GONE);
        endTimeView.setVisibility(View.GONE);

        bottomLayout = findViewById(R.id.layout_bottom);
        backButton = findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        playButton = findViewById(R.id.play_controller);
        playButton.setOnClickListener(this);
        editButton = findViewById(R.id.btn_edit);
        // editType 1 gets the next-step label and later goes through the compression choice in
        // VideoCutTask; other types get the done label.
        if (editType == 1) {
            editButton.setText("下一步");
        } else {
            editButton.setText("完成");
        }
        editButton.setOnClickListener(this);

        LogUtils.e("layoutSeekWidth==" + layoutSeekWidth);
    }

    private void setupTimeline(String videoPath) {
        // Lays out the strip and seek bar, starts frame extraction and sets the initial selection.
        // It must run after layout, since every size here comes from measured widths.
        containerWidth = layoutWidth = seekBarLayout.getWidth();
        layoutSeekWidth = bottomLayout.getWidth();
        int thumbnailCount = MAX_THUMBNAIL_COUNT;
        int rangeWidth;

        // Short videos fit entirely in view, so the cover views that hide the scrolled-off parts
        // are not needed.
        if (videoDuration <= MAX_CUT_DURATION_MS) {//不是长视频
            isLongVideo = false;
            containerWidth = layoutSeekWidth;
            findViewById(R.id.coverview0).setVisibility(View.GONE);
            findViewById(R.id.coverview1).setVisibility(View.GONE);
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) timeShowLayout.getLayoutParams();
            ll.leftMargin = ScreenUtils.dpToPx(VideoEditNewActivity.this, 85);
            ll.rightMargin = ScreenUtils.dpToPx(VideoEditNewActivity.this, 75);
            timeShowLayout.setLayoutParams(ll);
            int thumbnailSpace = ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP);
            // Example: a 7,500 ms video has 7 whole seconds plus a 500 ms remainder, so 8
            // thumbnails; videos of 10 s or more use 10.
            thumbnailCount = videoDuration / 1000L<10?((int)(videoDuration / 1000L)):MAX_THUMBNAIL_COUNT;
            //不足10秒时，不足一秒的部分也算一张缩略图
            thumbnailCount = videoDuration / 1000L<10 && videoDuration % 1000L>0?thumbnailCount+1:thumbnailCount;
            rangeWidth = containerWidth - ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP) * 2;
            int thumbnailWidth = rangeWidth/ thumbnailCount;
            int lastWidth = thumbnailWidth*thumbnailCount;
            // Example: rangeWidth 1,003 px and 8 thumbnails give 125 px each and 1,000 px in
            // total. The 3 px remainder moves into the last thumbnail's spacing and the
            // container's right padding, and rangeWidth drops to 1,000, so the bar and the strip
            // end together.
            if (lastWidth<rangeWidth){
                int offset = rangeWidth-lastWidth;
                thumbnailSpace+=offset;//最后一个的缩略图需要偏移
                rangeWidth -= offset;
                int left = seekBarLayout.getPaddingLeft();
                int right = seekBarLayout.getPaddingRight();
                int top = seekBarLayout.getPaddingTop();
                int bottom = seekBarLayout.getPaddingBottom();
                //重新设置padding
                seekBarLayout.setPadding(left,top,right+offset,bottom);
            }
            thumbnailList.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP), thumbnailSpace, thumbnailCount));
            thumbnailAdapter = new ThumbnailAdapter(this, thumbnailWidth);
        } else {//长视频的缩略图个数
            isLongVideo = true;
            // Example: with a 600,000 ms maximum and a 1,500,000 ms video, 1,500,000 / 600,000 *
            // 10 gives 25 thumbnails; any fraction is dropped.
            thumbnailCount = (int)(videoDuration*1.0f / (MAX_CUT_DURATION_MS*1.0f) * MAX_THUMBNAIL_COUNT);
            rangeWidth = containerWidth - ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP) * 2;
            int averageThumbnailWidth = rangeWidth / MAX_THUMBNAIL_COUNT;
            // rangeWidth becomes the full scrollable strip: the width at which 10 thumbnails fill
            // the view, times the thumbnail count.
            rangeWidth = averageThumbnailWidth * thumbnailCount;
            // Both ends get thumbnailPaddingDp on top of the seek bar padding, matching the
            // offsets used in getScrollDistance and startPositionAnimation.
            int thumbnailSpace = ScreenUtils.dpToPx(this, thumbnailPaddingDp) + ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP);
            thumbnailList.addItemDecoration(new SpaceItemDecoration( thumbnailSpace,  thumbnailSpace, thumbnailCount));
            thumbnailAdapter = new ThumbnailAdapter(this, averageThumbnailWidth);
        }
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailList.addOnScrollListener(scrollListener);

        LogUtils.e("");
        if (isLongVideo) {//长视频seebar的
            // In long mode the bar always spans one maximum-length window from 0; scrollPos
            // supplies where that window sits in the video.
            rangeSeekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION_MS);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(MAX_CUT_DURATION_MS);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, videoDuration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(videoDuration);
        }
        // The bar keeps the two thumbs at least MIN_CUT_DURATION_MS apart.
        rangeSeekBar.setMin_cut_time(MIN_CUT_DURATION_MS);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        seekBarLayout.addView(rangeSeekBar, lp);

        // Uses the whole strip width. With the 25-thumbnail example, 1,500,000 ms over 2,500 px
        // gives 600 ms per pixel.
        averageMsPx = videoDuration * 1.0f / rangeWidth;
        LogUtils.e("thumbnailsCount=" + thumbnailCount + "，rangeWidth=" + rangeWidth +
                "，duration()=" + videoDuration + "，averageMsPx=" + averageMsPx);
        thumbnailDir = BitmapFileUtils.getEditVideoDir(this);
        // In both branches rangeWidth is an exact multiple of the count, so this equals the width
        // handed to the adapter.
        thumbnailWidth = rangeWidth / thumbnailCount;
        thumbnailHeight = ScreenUtils.dpToPx(this, RangeSeekBar.THUMB_HEIGHT_DP);
        // Extracts thumbnailCount frames spread over the whole duration into thumbnailDir,
        // delivering them through messageHandler.
        thumbnailLoader = new FrameExtractThread(thumbnailWidth, thumbnailHeight, messageHandler, videoPath, thumbnailDir, 0L, videoDuration, thumbnailCount);
        thumbnailLoader.start();

        leftProgress = 0;
        if (isLongVideo) {//如果是长视频，则最大进度设置为最大剪切时长
            rightProgress = MAX_CUT_DURATION_MS;
            // Long mode: the visible bar width over the window length. Example: a 1,000 px bar
            // over 600,000 ms gives about 0.00167 px per ms.
            averagePxMs = (containerWidth - ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP) * 2) * 1.0f / (rightProgress - leftProgress);
        } else {
            rightProgress = videoDuration;
            // Short mode: the strip width over the whole duration, since the full video is in
            // view.
            averagePxMs = rangeWidth * 1.0f / (rightProgress - leftProgress);
        }
        LogUtils.e("------averagePxMs----:>>>>>" + averagePxMs);

        startTimeView.setText(StringUtils.formatTime(0));//开始时间
        endTimeView.setText(StringUtils.formatTime(rightProgress));//结束时间

    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        // Playback starts as soon as the player is prepared, together with the indicator and the
        // one-second loop check.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hasPlayError = false;
                videoView.start();
                startPositionAnimation();
                progressHandler.removeCallbacks(progressRunnable);
                progressHandler.post(progressRunnable);
                playButton.setImageLevel(1);
            }
        });
        // Completion stops the indicator and the loop check, and resets the button to its play
        // icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                hasPlayError = false;
                playButton.setImageLevel(0);
                videoView.pause();
                positionIcon.clearAnimation();
                if (positionAnimator != null && positionAnimator.isRunning()) {
                    positionAnimator.cancel();
                }
                progressHandler.removeCallbacks(progressRunnable);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // hasPlayError makes onClick refuse later play presses until a prepare or
                // completion clears it.
                hasPlayError = true;
                Toast.makeText(VideoEditNewActivity.this,"视频播放失败", Toast.LENGTH_SHORT).show();
                playButton.setImageLevel(0);
                positionIcon.clearAnimation();
                if (positionAnimator != null && positionAnimator.isRunning()) {
                    positionAnimator.cancel();
                }
                progressHandler.removeCallbacks(progressRunnable);
                return false;
            }
        });

        // reset progress
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        // Setting the path starts preparation, which then runs the prepared listener above.
        videoView.setVideoPath(videoPath);
    }

    /**
     * Rebuilds the strip's horizontal offset from the first visible item, assuming all items share
     * its width. Example in short mode: 100 px items with item 2 first visible and its left edge
     * 30 px before the leading padding give 2 * 100 + 30 = 230 px. It returns 0 when nothing is
     * laid out yet.
     */
    private int getScrollDistance() {
        LinearLayoutManager lytm = (LinearLayoutManager) thumbnailList.getLayoutManager();
        if (lytm != null) {
            int position = lytm.findFirstVisibleItemPosition();
            View firstVisibleItemView = lytm.findViewByPosition(position);
            if (firstVisibleItemView != null) {
                int itemWidth = firstVisibleItemView.getWidth();
                int distane = 0;
                if (videoDuration <= MAX_CUT_DURATION_MS) {
                    distane = position * itemWidth - (firstVisibleItemView.getLeft() - ScreenUtils.dpToPx(VideoEditNewActivity.this, RangeSeekBar.SEEK_PADDING_DP));
                }else {
                    // Long mode also takes off thumbnailPaddingDp, the extra leading space added
                    // by its item decoration.
                    distane = position * itemWidth - (firstVisibleItemView.getLeft() - ScreenUtils.dpToPx(VideoEditNewActivity.this, RangeSeekBar.SEEK_PADDING_DP) - ScreenUtils.dpToPx(VideoEditNewActivity.this, thumbnailPaddingDp));
                }
                LogUtils.e("postion==" + position + ",itemWidth=" + itemWidth + ",distance==" + distane );
                return distane;
            }
        }
        return 0;
    }

    /**
     * Animates the indicator's left margin from the selection's left edge to its right edge.
     * Subtracting scrollPos turns source times into window times. Example in short mode:
     * averagePxMs 0.1 and a selection of 2,000 to 12,000 ms go from padding + 200 px to padding +
     * 1,200 px.
     */
    private void startPositionAnimation() {
        Log.d(LOG_TAG, "--anim--onProgressUpdate---->>>>>>>" + videoView.getCurrentPosition());
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams seekBarParams = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        int start = (int) (ScreenUtils.dpToPx(this, thumbnailPaddingDp)+ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP)
                + ((leftProgress - scrollPos) * averagePxMs));
        int end = (int) (ScreenUtils.dpToPx(this, thumbnailPaddingDp)+ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP)
                + ((rightProgress - scrollPos) * averagePxMs));
        if (!isLongVideo){//如果不是长视频
            start = (int) (ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP) + ((leftProgress - scrollPos) * averagePxMs));
            end = (int) (ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP) + ((rightProgress - scrollPos) * averagePxMs));
        }
        LogUtils.e("positionIcon的start==" + start + ",end==" + end);
        positionAnimator = ValueAnimator.ofInt(start, end)
                .setDuration((rightProgress - scrollPos) - (leftProgress - scrollPos));
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                seekBarParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                positionIcon.setLayoutParams(seekBarParams);
            }
        });
        positionAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Not followed by else, so each click is then also matched against the other ids below.
        if (vid == R.id.tv_back) {
            onBackPressed();
        }
        if (vid == R.id.play_controller) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    pausePlayback();
                    playButton.setImageLevel(0);//图标--播放
                } else {
                    // After a playback error, pressing play only shows a notice.
                    if(hasPlayError){
                        Toast.makeText(VideoEditNewActivity.this,"暂不能播放此视频,请谅解", Toast.LENGTH_SHORT).show();
                    }else {
                        playButton.setImageLevel(1);//图标--暂停
                        startPlayback();
                    }
                }
            }
        } else if (vid == R.id.btn_edit) {
            startEditing();
        }
    }

    /**
     * Moves a time label to follow a thumb at once, with a zero-length animation. The x is the
     * thumb's share of the bar's inner width plus half the padding; the end label adds half its
     * own width on top.
     */
    private void animateThumb(RangeSeekBar.Thumb pressedThumb,long minPos, long maxPos) {
        int padding = ScreenUtils.dpToPx(this, RangeSeekBar.SEEK_PADDING_DP);
        int width = rangeSeekBar.getWidth() - 2 * padding;
        if (pressedThumb == RangeSeekBar.Thumb.MIN) {
            final ObjectAnimator va = ObjectAnimator
                    .ofFloat(startTimeView, "x", new float[] {
                            startTimeView.getX(),
                            (int)(width* minPos/ rangeSeekBar.getAbsoluteMaxValuePrim() + padding/2)
                    });
            AnimatorSet set = new AnimatorSet();
            set.play(va);
            set.setDuration(0);
            set.start();
        } else {
            final ObjectAnimator va = ObjectAnimator
                    .ofFloat(endTimeView,
                            "x",
                            new float[] { endTimeView.getX(),(int)(width* maxPos/ rangeSeekBar.getAbsoluteMaxValuePrim()+ endTimeView.getWidth()/2-padding/2) });
            AnimatorSet set = new AnimatorSet();
            set.play(va);
            set.setDuration(0);
            set.start();
        }
    }

    /**
     * The indicator always restarts from the selection's left edge, wherever the player is when
     * playback resumes.
     */
    private void startPlayback() {
        Log.d(LOG_TAG, "----videoStart----->>>>>>>");
        videoView.start();
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
        playButton.setImageLevel(1);
    }

    /**
     * Loop check called once a second: at or past the right edge, playback jumps back to the left
     * edge and the indicator restarts.
     */
    private void updateProgress() {
        long currentPosition = videoView.getCurrentPosition();
        Log.d(LOG_TAG, "----onProgressUpdate-cp---->>>>>>>" + currentPosition);
        if (currentPosition >= rightProgress) {
            videoView.seekTo((int) leftProgress);
            positionIcon.clearAnimation();
            if (positionAnimator != null && positionAnimator.isRunning()) {
                positionAnimator.cancel();
            }
            startPositionAnimation();
        }
    }

    private boolean hasPlayError = false;
    /**
     * Hides the indicator and cancels its animation even when the player was already paused, so it
     * never stays frozen mid-way.
     */
    private void pausePlayback() {
        isScrolling = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            progressHandler.removeCallbacks(progressRunnable);
            playButton.setImageLevel(0);//图标--播放
        }
        Log.d(LOG_TAG, "----videoPause----->>>>>>>");
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The 500 ms delay is posted after the 300 ms setup delay from onCreate, so the seek bar
        // exists and the labels can be placed to match the first thumb positions.
        if (isFirstResume) {
            //等待执行具体位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateThumb(RangeSeekBar.Thumb.MIN, rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue());
                    animateThumb(RangeSeekBar.Thumb.MAX, rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue());
                }
            }, 500);
            isFirstResume = false;
        }
        if (videoView != null) {
            // Every resume shows the frame at the start of the selection.
            videoView.seekTo((int) leftProgress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing video, stopping the loop check along with it.
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
            playButton.setImageLevel(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the indicator, player, scroll listener and extraction thread before deleting the
        // thumbnails they use.
        if (positionAnimator != null) {
            positionAnimator.cancel();
        }
        if (videoView != null) {
            videoView.release();
        }
        if (thumbnailList != null) {
            thumbnailList.removeOnScrollListener(scrollListener);
        }
        if (thumbnailLoader != null) {
            thumbnailLoader.cancel();
        }
        // Drops queued frame messages and loop checks, which would otherwise run after
        // destruction.
        messageHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(thumbnailDir)) {//删除视频缩略图
            BitmapFileUtils.deleteRecursively(new File(thumbnailDir));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        dismissLoadingDialog();
        // In editType 1 the MediaObject is cancelled, and leaving needs a confirmation; other
        // types finish straight away.
        if (mediaObject != null && editType == 1) {
            mediaObject.cancel();
        }
        if (editType == 1){
            tipDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    tipDialog.dismiss();
                    if (mediaObject != null && editType == 1) {
                        mediaObject.cancel();
                    }
                    finish();
                }

                @Override
                public void onClickButton2() {
                    tipDialog.dismiss();
                }
            }, "确定要放弃本视频吗？", "确定","取消");
            tipDialog.show();
        }else {
            finish();
        }
    }

    private void showLoadingDialog(String msg) {
        // Reuses an existing dialog. dismissLoadingDialog sets it to null, so the next call
        // builds a new one with the new message.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = createProgressDialog(this, msg);
        }
        progressDialog.show();
    }

    /**
     * Clearing the reference after dismissing makes the next showLoadingDialog build a new dialog
     * with its new message.
     */
    private void dismissLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds a spinner dialog that cannot be cancelled. It is shown before setContentView because
     * the dialog builds its default layout on first show; the custom layout set afterwards
     * replaces it. An empty message hides the text view.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setIndeterminate(true);
        dialog.show();
        //自定义弹出的dialog
        View view = LayoutInflater.from(context).inflate(R.layout.duke_edit_video_dialog_encoding_novalue, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView sendEtoast = (TextView) view.findViewById(R.id.text);
        if (StringUtils.isEmpty(msg)) {
            sendEtoast.setVisibility(View.GONE);
        } else {
            sendEtoast.setVisibility(View.VISIBLE);
            sendEtoast.setText(msg);
        }
        return dialog;
    }

    @SuppressLint("NewApi")
    private void startEditing() {
        // Ignores rapid repeat presses and quietly does nothing when isConnected is false.
        if (DateUtils.isFastClick()){
            return;
        }
        if (!BitmapFileUtil.isConnected(this)) {
            return;
        }
        if (mediaObject != null) {
            pausePlayback();
            LogUtils.e(" mVideoSelection.getStartTime()"+leftProgress +"<><>mPreStartTime::"+ rightProgress);
            VideoCutTask cutTask = new VideoCutTask();
            // Passes the bar's absolute maximum so the task can tell when the selection still
            // covers the whole short video.
            cutTask.execute(rangeSeekBar.getAbsoluteMaxValuePrim());//开始视频裁剪
        }
    }

    /**
     * 删除临时视频文件
     */
    private void deleteTempFiles() {
        // Deletes only files that still exist; a null or empty list does nothing.
        if(tempFilePaths != null && tempFilePaths.size() > 0) {
            for(String filePath: tempFilePaths) {
                File tempFile = new File(filePath);
                if(tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }
    }

    /**
     * 开始视频压缩
     */
    @SuppressLint("NewApi")
    private void compressVideo(String vpath) {
        // Applies the same repeat-press and connection checks as startEditing, so a press that
        // fails them does not compress.
        if (DateUtils.isFastClick()){
            return;
        }
        if (!BitmapFileUtil.isConnected(this)) {
            return;
        }
        videoView.pause();
        // The output goes to the storage directory under a prefixed copy of the input's file name,
        // so compressing a cut file never overwrites the cut itself.
        compressedPath = StorageUtil.getDirPath() + "yasuo1" + FileUtil.getFileName(vpath);
        VideoCompressTask compressTask = new VideoCompressTask();
        compressTask.execute(vpath, compressedPath);//开始视频压缩
    }

    private int getCpuCount() {
        // Counts the cpuN entries in the kernel's CPU directory to set FFmpeg's thread count; a
        // listing failure or exception falls back to 1.
        try {
            FileFilter fileFilter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // The pattern allows a single digit, so cpu0 to cpu9 count and the result is
                    // at most 10.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            };
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(fileFilter);
            return files!=null?files.length:1;
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public void showToast(int resId) {
        // Uses the application context, so the toast can still appear while this activity is
        // finishing.
        Toast.makeText(getApplicationContext(), getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 接收视频处理完成的通知
     * @param videoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent videoEvent){
        LogUtils.e("videoEvent=="+videoEvent);
        // Only editType 1 and 2 hand the result back; every type then finishes.
        if(editType == 1 || editType == 2) {
            final Intent intent = new Intent();
            // With no attachment action the path and metadata go back through setResult; otherwise
            // they go out as a local broadcast with the attachment type.
            if(!com.evnoto.util.ObjTool.isNotNull(attachmentAction)) {
                intent.putExtra("data", videoEvent.getPath());
                intent.putExtra("taked_photos", takenPhotos);
                intent.putExtra("video_width_key", videoEvent.getWidth());
                intent.putExtra("video_height_key", videoEvent.getHeight());
                intent.putExtra("video_definition_key", videoEvent.getDefinition());
                setResult(RESULT_OK, intent);
            } else {
                intent.setAction(attachmentAction);
                intent.putExtra("attachment_type", attachmentType);
                intent.putExtra("data", videoEvent.getPath());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            if (mediaObject != null) {
                // The temporary MediaObject directory is deleted on a separate thread so the main
                // thread does not wait on file work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapFileUtil.deleteDirectory(mediaObject.getOutputDirectory());//删除临时目录
                    }
                }).start();
            }

        }
        finish();
    }

    @Override
    public void showProgressDialog(String tipMessage) {
        if (isFinishing()) {
            return;
        }
        // A new dialog is created only when none is showing, so repeat calls do not stack dialogs.
        if (spotsDialog == null || !spotsDialog.isShowing()) {
            spotsDialog = new SpotsDialog(this, tipMessage);
            spotsDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Any exception from dismissing is logged and swallowed.
        try {
            if (isFinishing()) {
                return;
            }
            if (spotsDialog != null && spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 视频裁剪 */
    class VideoCutTask extends AsyncTask<Double, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("视频裁剪中..");
        }

        @Override
        protected Boolean doInBackground(Double... durations) {
            // No cut is needed when a short video is fully selected and the strip is unscrolled:
            // the source file itself is the result.
            if (videoDuration <= MAX_CUT_DURATION_MS && leftProgress == 0 && rangeSeekBar != null && rightProgress == durations[0] && getScrollDistance() == 0){
                LogUtils.e("未裁剪");
                cutPath = videoPath;
                return true;
            }
            // The output goes to the storage directory under a prefixed copy of the source file
            // name.
            cutPath = StorageUtil.getDirPath() + "yasuo" + FileUtil.getFileName(videoPath);
            File file = new File(cutPath);
            boolean needCut = true;
            if (file.exists()) {
                // An existing output from the same source and range is reused; any other existing
                // file there is deleted first.
                if(videoPath.equals(lastCutSource) && leftProgress == lastCutStartMs && rightProgress == lastCutEndMs) {
                    needCut = false;
                }
                if(needCut) {
                    file.delete();
                }
            }
            if (needCut) {
                // The range goes to FFmpeg in seconds with one decimal, copying both streams
                // without re-encoding. Example: 5,000 to 20,000 ms gives -ss 5.0 and -t 15.0.
                try {
                    //ss:剪切开始的时间，(从哪里开始);   t:剪切时长（从开始时间后的多久）
                    String cmd = String.format(Locale.US, "ffmpeg %s -i \"%s\"   -ss %.1f    -t  %.1f  -y   -threads  %s  -vcodec copy  -acodec  copy     \"%s\"",
                            FFmpegUtil.getFFmpegPath(),videoPath,leftProgress/(PROGRESS_MAX * 10f),
                            (rightProgress-leftProgress)/(PROGRESS_MAX * 10f),
                            getCpuCount(),
                            cutPath);
                    LogUtils.e("cmd==" + cmd);
                    // An exit value of 0 counts as success.
                    int execResult = UtilityAdapter.FFmpegRun("", cmd);
                    return execResult == 0;
                } catch (OutOfMemoryError| Exception e) {
                    // Both an exception and running out of memory report failure, after asking for
                    // a collection.
                    System.gc();
                    return false;
                }
            }
            LogUtils.e("there was alreally cat with the params leftProgress:" + leftProgress
                    + ",rightProgress:" + rightProgress + ", so do not cat");
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if(isFinishing()) {
                return;
            }
            // Only a successful cut updates the reuse record; a failure shows a toast.
            if (result) {
                lastCutSource = videoPath;//上次截取的视频路径
                lastCutStartMs = leftProgress;//上次开始时间
                lastCutEndMs = rightProgress;//上次结束时间

                // editType 0 and 2 post the event right away, so onVideoEvent finishes the screen.
                if(editType == 0 || editType == 2) {
                    deleteTempFiles();
                    EventBus.getDefault().post(
                            new VideoEvent(cutPath, originalWidth, originalHeight,definition));
                } else if(editType == 1 && videoPath != null) {
                    final File file = new File(cutPath);
                    // Files above MAX_FILE_SIZE must be compressed; only the first button does
                    // anything and the dialog cannot be cancelled.
                    if (file.length()> MAX_FILE_SIZE) {//视频过大必须压缩
                        compressDialog = new SureSubmitDialog(VideoEditNewActivity.this,
                                R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                            @Override
                            public void onClickButton1() {
                                compressDialog.dismiss();
                                LogUtils.e("强制压缩执行: " + System.currentTimeMillis());
                                compressVideo(cutPath);
                            }

                            @Override
                            public void onClickButton2() {
                            }
                        }, "视频过大，请压缩后使用", "压缩");
                        compressDialog.setCanceledOnTouchOutside(false);
                        compressDialog.setCancelable(false);
                        compressDialog.show();
                    } else {//视频大小合适
                        // For files within the limit the user chooses: the first button posts the
                        // cut file unchanged, the second compresses it.
                        compressDialog = new SureSubmitDialog(VideoEditNewActivity.this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                            @Override
                            public void onClickButton1() {
                                compressDialog.dismiss();
                                deleteTempFiles();
                                EventBus.getDefault().post(
                                        new VideoEvent(cutPath, originalWidth, originalHeight,definition));
                            }

                            @Override
                            public void onClickButton2() {
                                compressDialog.dismiss();
                                LogUtils.e("点击压缩执行: " + System.currentTimeMillis());
                                compressVideo(cutPath);
                            }
                        }, "是否压缩视频？\n不压缩即使用原视频!", "不压缩", "压缩");
                        compressDialog.setCanceledOnTouchOutside(false);
                        compressDialog.setCancelable(false);
                        compressDialog.show();
                    }
                }
            } else {
                showToast(R.string.video_transcoding_faild);
            }
        }
    }

    /** 视频压缩 */
    class VideoCompressTask extends AsyncTask<String, Integer, Boolean> {
    
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("视频压缩中..");
            Log.e(LOG_TAG, "Start video compression");
        }
    
        @Override
        protected Boolean doInBackground(String... strings) {
            LogUtils.e("0==" + strings[0] + ",1==" + strings[1]);
            boolean result = true;
            try {
                result = MediaController.getInstance().convertVideo(strings[0], new File(strings[1]));
            } catch(OutOfMemoryError| Exception e) {
                System.gc();
                result = false;
                LogUtils.e("视频压缩出错==" + e.getMessage());
            }
            // A failed run deletes its partial output file.
            if(!result) {
                File file = new File(strings[1]);
                if (file.exists()) {
                    file.delete();
                }
            }
            return result;
        }
    
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            // Success posts the compressed file in a VideoEvent; a missing path or a failed run
            // shows the same failure toast.
            if(result) {
                if(!TextUtils.isEmpty(compressedPath)) {
                    deleteTempFiles();
                    EventBus.getDefault().post(
                            new VideoEvent(compressedPath, originalWidth, originalHeight,definition));
                } else {
                    showToast("该视频压缩失败");
                }
            } else {
                showToast("该视频压缩失败");
            }
        }
    }
}
