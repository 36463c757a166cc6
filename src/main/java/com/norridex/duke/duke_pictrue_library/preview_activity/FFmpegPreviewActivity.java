package com.norridex.duke.duke_pictrue_library.preview_activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;
import com.norridex.duke.duke_video_common.util.DateUtils;

/**
 * 视频预览。type 0 拍摄后的预览，可“使用”（返回 path）；type 1 选择器中的预览，本地视频可剪辑，
 * 剪辑结果按 attachment_action/attachment_type 广播回选择器；type 4 全屏续播，返回时带回 current_time。
 * 已上传（http）的视频不能剪辑。
 */
@Route(path = "/pictrue_library/FFmpegPreviewActivity")
public class FFmpegPreviewActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceVideoView.OnPlayStateListener {
    private static final int REQUEST_EDIT = 10;
    private SurfaceVideoView videoView;
    private ImageView playView;
    private ProgressBar loadingView;
    private SeekBar seekBar;
    private TextView nowTimeView;
    private TextView totalTimeView;
    private String path;
    private int type;
    private long currentPos;
    private boolean seeking;
    private final Handler handler = new Handler();
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!seeking && videoView.isPlaying()) {
                seekBar.setProgress(videoView.getCurrentPosition());
                nowTimeView.setText(DateUtils.formatDuration(videoView.getCurrentPosition()));
            }
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_act_ffmpeg_preview);
        pageName = "视频预览页";
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 0);
        currentPos = getIntent().getLongExtra("current_time", 0);
        videoView = (SurfaceVideoView) findViewById(R.id.preview_video);
        playView = (ImageView) findViewById(R.id.videoview_playpause);
        loadingView = (ProgressBar) findViewById(R.id.videoview_loading);
        seekBar = (SeekBar) findViewById(R.id.pbar);
        nowTimeView = (TextView) findViewById(R.id.tv_nowtime);
        totalTimeView = (TextView) findViewById(R.id.tv_totaltime);
        TextView editView = (TextView) findViewById(R.id.tv_edit);
        TextView useView = (TextView) findViewById(R.id.play_next);
        findViewById(R.id.tv_back).setOnClickListener(this);
        playView.setOnClickListener(this);
        editView.setOnClickListener(this);
        useView.setOnClickListener(this);
        boolean local = path != null && !path.startsWith("http");
        editView.setVisibility(local && type != 4 ? View.VISIBLE : View.GONE);
        useView.setVisibility(local && type == 0 ? View.VISIBLE : View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                nowTimeView.setText(DateUtils.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                videoView.seekTo(bar.getProgress());
            }
        });
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPlayStateListener(this);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            onBackPressed();
        } else if (id == R.id.videoview_playpause) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        } else if (id == R.id.play_next) {
            Intent data = new Intent();
            data.putExtra("path", path);
            data.putExtra("video_width_key", getIntent().getIntExtra("video_width_key", 0));
            data.putExtra("video_height_key", getIntent().getIntExtra("video_height_key", 0));
            data.putExtra("video_definition_key", getIntent().getStringExtra("video_definition_key"));
            setResult(RESULT_OK, data);
            finish();
        } else if (id == R.id.tv_edit) {
            Bundle bundle = new Bundle();
            bundle.putString("video_uri", path);
            bundle.putInt("type", 1);
            bundle.putInt("video_width_key", getIntent().getIntExtra("video_width_key", 0));
            bundle.putInt("video_height_key", getIntent().getIntExtra("video_height_key", 0));
            bundle.putString("video_definition_key", getIntent().getStringExtra("video_definition_key"));
            if (CommonApplication.commonConfig != null && CommonApplication.commonConfig.getArticle_video_time() > 0) {
                bundle.putInt("video_cut_duration", CommonApplication.commonConfig.getArticle_video_time() * 1000);
            }
            ARouter.getInstance().build("/duke_edit_video/VideoEditNew").with(bundle).navigation(this, REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            // 剪辑后的视频替换原视频：广播给发起预览的选择器，或作为结果返回
            String edited = data.getStringExtra("data");
            String action = getIntent().getStringExtra("attachment_action");
            if (ObjTool.isNotNull(action)) {
                Intent result = new Intent(action);
                result.putExtra("attachment_type", getIntent().getIntExtra("attachment_type", -1));
                result.putExtra("data", edited);
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
            } else {
                Intent result = new Intent();
                result.putExtra("path", edited);
                setResult(RESULT_OK, result);
            }
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingView.setVisibility(View.GONE);
        seekBar.setMax(videoView.getDuration());
        totalTimeView.setText(DateUtils.formatDuration(videoView.getDuration()));
        videoView.start();
        if (currentPos > 0) {
            videoView.seekTo((int) currentPos);
        }
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentPos = -1;
        seekBar.setProgress(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingView.setVisibility(View.GONE);
        AppTool.tsMsg(this, "播放失败,请稍候重试");
        return true;
    }

    @Override
    public void onStateChanged(boolean playing) {
        playView.setSelected(!playing);
    }

    @Override
    public void onBackPressed() {
        if (type == 4) {
            // 全屏续播：带回当前播放位置，播放完毕时为 -1
            Intent data = new Intent();
            data.putExtra("current_time", currentPos == -1 ? -1L : (long) videoView.getCurrentPosition());
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressTask);
        videoView.release();
        super.onDestroy();
    }
}
