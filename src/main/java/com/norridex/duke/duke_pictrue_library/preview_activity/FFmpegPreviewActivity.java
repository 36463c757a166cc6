/*
 * Previews a recorded, edited or remote video in a SurfaceVideoView, with play and pause, seeking,
 * rotation, and an exit that hands a video path back to the caller. onCreate reads the path, mode
 * and size extras from the launching intent, shows or hides the action buttons for that mode, and
 * opens the video 300 ms later. When the player is prepared, onPrepared seeks to currentPos and
 * starts a 100 ms Timer; the timer moves the seek bar and posts SHOW_PROGRESS to the main-thread
 * handler, which updates the elapsed-time label. currentPos is shared by the completion, seek,
 * pause/resume and exit code, and -1 in it means playback reached the end. releasePlayer cancels
 * the timer and nulls surfaceView, so any later call that checks surfaceView for null does
 * nothing.
 */
package com.norridex.duke.duke_pictrue_library.preview_activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.R;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.app.CustomApplication;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.evnoto.util.ObjTool;
import com.norridex.duke.duke_video_common.util.DateUtils;
import com.norridex.android.common.util.StorageUtil;
import com.norridex.duke.duke_edit_video.VideoEditNewActivity;
import com.evnoto.util.FileTool;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity registers itself in onCreate as the completion, prepared, error and play-state
 * listener of the SurfaceVideoView, and as the click listener of the back, play, use and edit
 * views.
 */
@SuppressWarnings("deprecation")
@Route(path = "/pictrue_library/FFmpegPreviewActivity")
public class FFmpegPreviewActivity extends BaseActivity implements OnClickListener, OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SurfaceVideoView.OnPlayStateListener {
    protected static final int UMESSAGE_ENCODE_COMPLETE = -1;
    protected static final int MESSAGE_ENCODE_ERROR = 0;
    protected int vWidth;
    protected int vHeight;
    protected String yasuoPath;
    private String path;//视频地址
    private String file_definition;//上传 清晰度类型
    private int mVideoWidth;//视频宽度
    private int mVideoHeight;//视频高度
    private TextView tvNowTime;
    private TextView tvTotalTime;
    private SeekBar seekbar;
    private boolean isChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
    private SurfaceVideoView surfaceView;
    private ImageView playPauseIv;
    private LinearLayout layoutBottom;
    /**
     * Mode from the "type" intent extra, default 0. It decides which buttons show, what the use
     * and edit buttons do, and whether exiting returns the playback position (4).
     */
    private int type;
    private static final int EDIT_VIDEO = 10;
    private Button useBtn;
    private TextView backTv;
    private TextView titleTv;
    private ImageView imgOrizentation;
    /**
     * Static, so it outlives this instance. onCreate clears it, and only the type 0 and type 2 use
     * actions and an editor result set it again.
     */
    public static String VIDEO_PATH;
    private TextView tv_edit;
    private ImageView imagePlay;
    /**
     * Duration in milliseconds, as returned by the player. It is also the seek bar maximum, so
     * seek bar progress is in milliseconds too.
     */
    private long duration;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mIsVideoSizeKnown;  //视频尺寸是否已知
    private int mSurfaceViewWidth; //所在SurfaceView尺寸
    private int mSurfaceViewHeight;
    /**
     * Playback position in milliseconds. onPrepared seeks to it, onPause saves it and onResume
     * reads it. The value -1 means the video played to the end.
     */
    private long currentPos = 0;
    private Display currDisplay;
    /**
     * Message code the timer thread sends to the handler, so that the time label is only changed
     * on the main thread.
     */
    private final int SHOW_PROGRESS = 990;
    private ProgressBar mVideoLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_ffmpeg_preview);
        pageName = "视频拍摄效果预览页";
        backTv = (TextView) findViewById(R.id.tv_back);
        backTv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        VIDEO_PATH = null;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        surfaceView = (SurfaceVideoView) findViewById(R.id.preview_video);
        mVideoLoading = (ProgressBar) findViewById(R.id.videoview_loading);
        layoutBottom = (LinearLayout) findViewById(R.id.preview_bottom_layout);
        layoutBottom.setVisibility(View.GONE);
        seekbar = (SeekBar) findViewById(R.id.pbar);
        seekbar.setOnSeekBarChangeListener(new MySeekbar());
        playPauseIv = (ImageView) findViewById(R.id.videoview_playpause);
        playPauseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (surfaceView.isPlaying()) {
                    surfaceView.pause();
                } else {
                    surfaceView.start();
                }
            }
        });
        tvNowTime = (TextView) findViewById(R.id.tv_nowtime);
        tvTotalTime = (TextView) findViewById(R.id.tv_totaltime);
        imgOrizentation = (ImageView) findViewById(R.id.img_orizentation);
        imgOrizentation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 4) {
                    stop();
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        });
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setVisibility(View.GONE);
        tv_edit.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        // Starts as a 4:3 box at full screen width, for example 1080 px wide gives 1080 * 3 / 4 =
        // 810 px high. initLayoutParams replaces this once the video size is known.
        layoutParams.height = dm.widthPixels * 3 / 4;
        surfaceView.setLayoutParams(layoutParams);
        path = getIntent().getStringExtra("path");
        Log.e("ffmpegpreview", "path==" + path);
        imagePlay = (ImageView) findViewById(R.id.previre_play);
        imagePlay.setOnClickListener(this);
        useBtn = (Button) findViewById(R.id.play_next);
        useBtn.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
        mVideoWidth = getIntent().getIntExtra("video_width_key", 0);
        mVideoHeight = getIntent().getIntExtra("video_height_key", 0);
        file_definition = getIntent().getStringExtra("video_definition_key");
        // A missing or empty definition extra becomes "sd", so every result intent carries a
        // non-empty definition.
        if (TextUtils.isEmpty(file_definition)) {
            file_definition = "sd";
        }
        LogUtils.e("preview detail width: " + mVideoWidth + ",height: " + mVideoHeight + ",definition: " + file_definition);
        // Hides the use button for types 1 and 3. The checks below can still change it, and they
        // run in this order, so the type 3 block has the last word.
        if (type == 1 || type == 3) {
            useBtn.setVisibility(View.GONE);
        } else {
            useBtn.setVisibility(View.VISIBLE);
        }
        //判断是不是上传过的视频 ，是上传过的视频不允许剪辑
        if (path != null && path.startsWith("http")){
            useBtn.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        }else {
            tv_edit.setVisibility(View.VISIBLE);
        }
        currDisplay = getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
        if (type == 3) {// 判断是否是编辑继续叠加的效果
            useBtn.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText("使用");
            titleTv.setText("剪辑结果预览");
            tv_edit.setOnClickListener(this);
        } else if (type == 4) {// 剪辑预览
            tv_edit.setVisibility(View.GONE);
            // Type 4 forces landscape and resumes from the "current_time" extra. stop then sends
            // the position back under the same key.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            currentPos = getIntent().getLongExtra("current_time", 0);
        }
        surfaceView.setOnCompletionListener(this);
        surfaceView.setOnPreparedListener(this);
        surfaceView.setOnErrorListener(this);
        surfaceView.setOnPlayStateListener(this);
        /*界面初始化状态,隐藏播放按钮并显示加载*/
        imagePlay.setVisibility(View.GONE);
        mVideoLoading.setVisibility(View.VISIBLE);
        // Opening is delayed by 300 ms and posted through a view. The loading spinner stays
        // visible until onPrepared or onError hides it; a stop before then opens nothing.
        imagePlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    surfaceView.setVideoPath(path);
                }
            }
        }, 300);
    }


    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns 0 instead of failing when the view is already released or the call throws. That is
     * why callers must read the position before releasePlayer.
     */
    public int getPlayerCurrentPosition() {
        int position = 0;
        try {
            if (surfaceView != null) {
                position = surfaceView.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Resizes the view to fit the video's aspect ratio for the current orientation, and only once
     * both video dimensions are positive, which also prevents division by zero. In landscape the
     * height is the screen height minus dp100, and the width follows the ratio: with 780 px
     * available and a 1920x1080 video, the width is 1920 * 780 / 1080 = 1386. In portrait the
     * width is the screen width: 1080 px and 1920x1080 give 1080 * 1080 / 1920 = 607 high.
     */
    private void initLayoutParams() {
        if (surfaceView.getVideoWidth() > 0 && surfaceView.getVideoHeight() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int height = ScreenUtils.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.dp100);
                layoutParams.height = height;
                layoutParams.width = (surfaceView.getVideoWidth() * height) / surfaceView.getVideoHeight();
                layoutParams.topMargin = 0;
                surfaceView.setLayoutParams(layoutParams);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp30);
                layoutParams.width = ScreenUtils.getScreenWidth(this);
                layoutParams.height = (ScreenUtils.getScreenWidth(this) * surfaceView.getVideoHeight()) / surfaceView.getVideoWidth();
                surfaceView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            stop();
        } else if (v.getId() == R.id.previre_play) {
            if (!surfaceView.isPlaying()) {
                surfaceView.start();
                // Refreshes currentPos from the player. After completion this replaces -1, so a
                // later pause and resume seeks and continues instead of showing the end state.
                currentPos = getPlayerCurrentPosition();
            }
            imagePlay.setVisibility(View.GONE);
        } else if (v.getId() == R.id.preview_video) {
            if (surfaceView.isPlaying()) {

                surfaceView.pause();
                imagePlay.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.play_next) {
            Log.e("ffmpegPreview", "path===" + path);
            // Type 0 copies the file into the StorageUtil directory under the same file name. Only
            // the return value "1" counts as success; anything else keeps the activity open and
            // shows a toast.
            if (type == 0) {//旧的拍摄流程，还是需要复制
                String newpath = StorageUtil.getDirPath() + FileTool.getFileName(path);
                Log.e("ffmpegPreview", "newpath===" + newpath);
                String copyResult = FileTool.copyFile(path, newpath);
                if ("1".equals(copyResult)) {
                    VIDEO_PATH = newpath;
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    intent.putExtra("video_width_key", mVideoWidth);
                    intent.putExtra("video_height_key", mVideoHeight);
                    intent.putExtra("video_definition_key", file_definition);
                    setResult(RESULT_OK, intent);
                    updateMediaDataBase(path);
                    finish();
                } else {
                    Toast.makeText(FFmpegPreviewActivity.this, "视频保存失败请重试", Toast.LENGTH_LONG).show();
                }
            } else if (type == 2) {//新的拍摄流程，不需要复制
                VIDEO_PATH = path;
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("video_width_key", mVideoWidth);
                intent.putExtra("video_height_key", mVideoHeight);
                intent.putExtra("video_definition_key", file_definition);
                setResult(RESULT_OK, intent);
                updateMediaDataBase(path);
                finish();
            }

        } else if (v.getId() == R.id.tv_edit) {
            if (ObjTool.isNotNull(path)) {
                // Type 3 returns the path straight away. Every other type opens the editor and
                // waits for its result in onActivityResult.
                if (type == 3) {//可以继续编辑的时候，显示提交状态
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    intent.putExtra("video_width_key", mVideoWidth);
                    intent.putExtra("video_height_key", mVideoHeight);
                    intent.putExtra("video_definition_key", file_definition);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(FFmpegPreviewActivity.this, VideoEditNewActivity.class);
                    // The cut limit is passed in milliseconds. The configured value is multiplied
                    // by 1000, and without a config the default is 10 * 60 * 1000 = 600000 ms.
                    if (CustomApplication.commonConfig != null){
                        intent.putExtra("video_cut_duration", CustomApplication.commonConfig.getArticle_video_time() * 1000);
                    }else {
                        intent.putExtra("video_cut_duration", 10 * 60 * 1000);
                    }
                    intent.putExtra("type", 2);
                    intent.putExtra("video_uri", path);
                    intent.putExtra("attachment_action", getIntent().getStringExtra("attachment_action"));
                    intent.putExtra("attachment_type", getIntent().getIntExtra("attachment_type", -1));
                    intent.putExtra("video_width_key", mVideoWidth);
                    intent.putExtra("video_height_key", mVideoHeight);
                    intent.putExtra("video_definition_key", file_definition);
                    startActivityForResult(intent, EDIT_VIDEO);
                }
            }
        }
    }

    /**
     * Makes the media store pick up the file. Below KitKat it sends a media-mounted broadcast for
     * the file URI; from KitKat on it asks MediaScannerConnection to scan that one path, and the
     * callback only logs the result.
     */
    private void updateMediaDataBase(String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path));
            sendBroadcast(intent);
        } else {
            MediaScannerConnection.scanFile(this,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    /**
     * Shared exit for back, the orientation button in type 4 and onFinish. The position is read
     * before releasePlayer because afterwards it would read as 0.
     */
    private void stop() {
        long currTime = -1;
        currTime = getPlayerCurrentPosition();
        releasePlayer();
        if (type == 4) {//剪辑预览界面，返回当前播放位置
            Intent intent = new Intent();
            // If playback had reached the end (currentPos is -1), the caller receives -1;
            // otherwise it receives the position read just before release.
            intent.putExtra("current_time", currentPos == -1 ? -1L : currTime);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        stop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {// 播放完毕
        try {
            playPauseIv.setSelected(true);
            imagePlay.setVisibility(View.VISIBLE);
            mp.seekTo(0);
            mp.pause();
            currentPos = -1;
        } catch (Exception e) {
        }
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width != 0 && height != 0) {
            LogUtils.e("onVideoSizeChanged width:" + width + " height:" + height);
            mIsVideoSizeKnown = true;
            mVideoHeight = height;
            mVideoWidth = width;
            int wid = mp.getVideoWidth();
            int hig = mp.getVideoHeight();
            if (wid > hig) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    FFmpegPreviewActivity.this
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    FFmpegPreviewActivity.this
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mSurfaceViewWidth = dm.widthPixels;
            mSurfaceViewHeight = dm.heightPixels;
            int margin;
            if (width > height) {
                height = mSurfaceViewHeight * width / height;
                margin = (mSurfaceViewWidth - height) / 2;
                LogUtils.d("margin:" + margin);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(margin, 0, margin, 0);
                surfaceView.setLayoutParams(lp);
            } else {
                width = mSurfaceViewWidth * height / width;
                margin = (mSurfaceViewHeight - width) / 2;
                LogUtils.d("margin:" + margin);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, margin, 0, margin);
                surfaceView.setLayoutParams(lp);
            }
        } else {
            LogUtils.e("invalid video width(" + width + ") or height(" + height + ")");
        }
    }

    class MySeekbar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for both user drags and timer updates, so the elapsed label follows the thumb
            // while it is dragged.
            tvNowTime.setText(DateUtils.formatDuration(Long.valueOf(progress)));
        }

        // 触发操作，拖动
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While isChanging is set, the timer task and the handler skip their updates, so the
            // thumb does not jump back during a drag.
            isChanging = true;
            mVideoLoading.setVisibility(View.VISIBLE);
        }

        // 结束操作
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the dropped position and stores it in currentPos. This also clears a
            // finished state of -1, so a later resume continues from the new point.
            surfaceView.seekTo(seekbar.getProgress());
            isChanging = false;
            currentPos = seekbar.getProgress();
            mVideoLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor's new file path arrives in the "data" extra and is passed on as "path". The
        // width, height and definition sent back are the ones this activity was started with.
        if (requestCode == EDIT_VIDEO && resultCode == RESULT_OK) {
            VIDEO_PATH = data.getStringExtra("data");
            Intent intent = new Intent();
            intent.putExtra("path", VIDEO_PATH);
            intent.putExtra("video_width_key", mVideoWidth);
            intent.putExtra("video_height_key", mVideoHeight);
            intent.putExtra("video_definition_key", file_definition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        initLayoutParams();
        // currentPos is 0 on a first open, the caller's "current_time" in type 4, or the last
        // saved position.
        surfaceView.seekTo((int) currentPos);
        surfaceView.start();
        duration = mediaPlayer.getDuration();
        seekbar.setMax((int) duration);
        tvTotalTime.setText(DateUtils.formatDuration(Long.valueOf(duration)));
        mTimer = new Timer();
        // Runs on the Timer's own thread every 100 ms, starting at once. It moves the seek bar and
        // leaves the label update to the handler, which runs on the main thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isChanging && surfaceView != null) {
                    seekbar.setProgress(getPlayerCurrentPosition());
                    handler.sendEmptyMessage(SHOW_PROGRESS);
                }
            }
        };
        playPauseIv.setSelected(false);
        mTimer.schedule(mTimerTask, 0, 100);
        layoutBottom.setVisibility(View.VISIBLE);
        mVideoLoading.setVisibility(View.GONE);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        AppTool.tsMsg(FFmpegPreviewActivity.this, "播放失败,请稍候重试");
        playPauseIv.setSelected(true);
        layoutBottom.setVisibility(View.GONE);
        imagePlay.setVisibility(View.VISIBLE);
        mVideoLoading.setVisibility(View.GONE);
        // Resets the position, so the next start after an error begins at 0.
        currentPos = 0;
        return false;
    }

    /**
     * Created while the activity is constructed on the main thread, so messages from the timer
     * thread are handled there. It ignores ticks while the user drags, after release, and while
     * paused.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case SHOW_PROGRESS:
                    if (isChanging || surfaceView == null || !surfaceView.isPlaying()) {
                        return;
                    }
                    int position = surfaceView.getCurrentPosition();
                    tvNowTime.setText(DateUtils.formatDuration(Long.valueOf(position)));
                    break;
            }
        }
    };

    /**
     * @param playing 是否播放
     */
    @Override
    public void onStateChanged(boolean playing) {
        LogUtils.e("onStateChanged: " + playing);
        // The play/pause icon is selected while playback is stopped, the same state that
        // completion and errors set.
        playPauseIv.setSelected(!playing);
    }

    private boolean mNeedResume;

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts when onPause actually paused a playing video. A video that was already paused
        // stays paused.
        if (mNeedResume) {
            LogUtils.e("onResume currentPosition: " + currentPos);
            mNeedResume = false;
            // A finished video (-1) is not restarted. The seek bar goes back to 0 and the play
            // button is shown instead.
            if (currentPos < 0) {
                //播放完
                surfaceView.setIsResumeReOpen(false);
                seekbar.setProgress(0);
                imagePlay.setVisibility(View.VISIBLE);
            } else {
                surfaceView.seekTo((int) currentPos);
                surfaceView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position only when the video is playing, and only then marks it to be resumed.
        if (surfaceView != null && surfaceView.isPlaying()) {
            mNeedResume = true;
            surfaceView.pause();
            currentPos = surfaceView.getCurrentPosition(); // 记录播放位置
            LogUtils.e("onPause currentPosition: " + currentPos);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when the activity handles rotation itself, and fits the view to the new orientation
        // without reopening the video.
        initLayoutParams();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        // Cancels the timer first, so no further progress reads are scheduled against the view
        // before it is released.
        if (mTimer != null){
            mTimer.cancel();
        }
        try {
            // surfaceView is set to null after release, so a second call (a stop, then the
            // destroy) skips the release.
            if (surfaceView != null) {
                surfaceView.release();
                surfaceView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves through the same path as the back button.
     */
    public void onFinish() {
        stop();
    }
}
