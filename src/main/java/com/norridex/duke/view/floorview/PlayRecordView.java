/*
 * A panel for reviewing a recorded voice comment before sending it. Tapping the round progress bar
 * plays or stops the fixed recording file, cancel stops playback and notifies a listener, and send
 * uploads the file as a comment. While playing, a countdown Timer posts to mHandler once a second,
 * a second Timer moves the progress bar through 100 steps over the clip length, and a MediaPlayer
 * plays the audio. stopPlay resets all three. setSec must run before playback: a secSolid of 0
 * would give the progress timer a period of 0, which Timer.schedule rejects. Playback also stops
 * when the screen turns off or the view is detached.
 */
package com.norridex.duke.view.floorview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.Video5Adapter;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.http.CDTV5CommentController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.me.LoginAct;
import com.norridex.duke.util.PlayUtils;
import com.norridex.duke.util.ScreenListener;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.view.RoundProgressBar;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.TranTool;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Content:录音播放模块
 */

public class PlayRecordView extends FrameLayout implements View.OnClickListener {

    protected RoundProgressBar progressBar;
    protected TextView tvTimer;
    protected ImageView ivPlayStatus;
    /**
     * Seconds still shown on the countdown. mHandler decrements it, and each new playback resets
     * it from secSolid.
     */
    private int sec;
    protected Timer mTimer;
    protected MediaPlayer mPlayer;
    protected File file;
    private boolean isPlaying;
    /**
     * Current progress step, from 0 up to maxProgress. Each progressTimer tick advances it by one,
     * and stopPlay sets it back to 0.
     */
    private int playProgress;
    private final int maxProgress = 100;
    protected Timer progressTimer;
    /**
     * Clip length in whole seconds, set by setSec. It stays fixed during playback, and the label
     * returns to it when playback stops.
     */
    private int secSolid;

    private Video5Adapter voiceAdapter;

    public interface CancelListener {
        void onCancel();

        void onSuccess();
    }

    private CancelListener listener;

    public PlayRecordView(Context context, Video5Adapter voiceAdapter) {
        this(context, null, 0);
        this.voiceAdapter = voiceAdapter;
    }

    public PlayRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_record_play, this);
        View tvCancel = findViewById(R.id.tv_cancel);
        View tvSend = findViewById(R.id.tv_send);

        progressBar = (RoundProgressBar) findViewById(R.id.progressbar);
        tvTimer = (TextView) findViewById(R.id.tv_timer);
        ivPlayStatus = (ImageView) findViewById(R.id.iv_play_status);

        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        progressBar.setOnClickListener(this);

        progressBar.setMax(maxProgress);
    }

    /**
     * Bound to the looper of the thread that built the view, so each message performs one
     * countdown step on that thread. A step shows sec, cancels the countdown timer once sec is at
     * most 0, then decrements sec. With sec 3, successive ticks show 3, 2, 1 and 0, and the fourth
     * tick cancels the timer.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvTimer.setText(PlayUtils.getStringTime(sec));

            if (sec <= 0) {
                mTimer.cancel();
            }
            sec--;
        }
    };

    /**
     * Divides ticks by 10 with integer truncation and clamps the result to at least 1. This keeps
     * the label from showing zero and keeps the progress period positive. For example, 25 ticks
     * give 2, while 12 ticks and 5 ticks both give 1.
     */
    public void setSec(int ticks) {
        int sec1 = ticks / 10;
        LogUtils.e("===sec===" + sec1);

        //如果太短，最少不得少于一秒，否则时间就不会显示了
        if (sec1 >= 2) {
            this.sec = sec1;
            secSolid = this.sec;
        } else if (sec1 <=1){
            this.sec = 1;
            secSolid = this.sec;
        } else {
            this.sec = sec1;
            secSolid = this.sec;
        }
        tvTimer.setText(PlayUtils.getStringTime(secSolid));
    }

    /**
     * Passed unchanged to addComment when sending. They stay null until setCatId is called.
     */
    private String catId, conId, replay;

    public void setCatId(String catId, String conId, String replay) {
        this.catId = catId;
        this.conId = conId;
        this.replay = replay;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Toggle. While playing, stop and restore the play icon. Otherwise, ask the adapter to
            // stop its video player, then start both timers before the audio starts.
            case R.id.progressbar:
                if (isPlaying) {
                    stopPlay();
                    ivPlayStatus.setImageResource(R.drawable.btn_voice_play);
                } else {
                    voiceAdapter.stopVideoPlayerOut();
                    startComputeTime();
                    startPlayRecord();
                }
                break;

            case R.id.tv_cancel:
                stopPlay();
                if (null != listener) {
                    listener.onCancel();
                }
                break;

            // Sending stops any playback first and then requires a logged-in user. Without a
            // login, it opens the login screen and uploads nothing.
            case R.id.tv_send:
                if (isPlaying) {
                    stopPlay();
                    ivPlayStatus.setImageResource(R.drawable.btn_voice_play);
                }

                if (UserUtil.isLogin()) {
                    // file is assigned only when playback starts. If no playback has happened, it
                    // is pointed at the same fixed recording path that startPlayRecord uses.
                    if (file == null) {
                        file = new File(CommonData.RECORD_PATH + "comment_record.amr");
                    }
                    if (file.exists()) {
                        showProgressDialog(getContext());
                        CDTV5CommentController.getInstance().addComment(catId, conId, replay, "", file, new ObjectCallback<SingleResult<Integer>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                                AppTool.tsMsg(getContext(), "发送失败，请检查网络");
                            }

                            @Override
                            public void onResponse(SingleResult<Integer> result, int id) {
                                dismissProgressDialog();
                                // A null result, or one without a message, returns here without
                                // any toast. Even a result code of 0 then skips onSuccess, which
                                // fires only when a message is present and the code is 0.
                                if (result == null || TextUtils.isEmpty(result.getMessage()))
                                    return;

                                AppTool.tsMsg(getContext(), result.getMessage());
                                if (result.getResult() == 0) {
                                    if (listener != null)
                                        listener.onSuccess();
                                }

                            }
                        });
                    } else {
                        AppTool.tsMsg(getContext(), "发送失败，请重新录音");
                    }
                } else {
                    TranTool.toAct(getContext(), LoginAct.class);
                }
                break;

        }
    }


    private void startPlayRecord() {
        try {
            Intent intent = new Intent();
            // Broadcasts the pause action before playing, so any receiver registered for that
            // action can pause its own audio.
            intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
            getContext().sendBroadcast(intent);

            // Always plays the fixed comment_record.amr file under RECORD_PATH. If the file is
            // missing, a toast is shown and mPlayer is not set, while the timers that
            // startComputeTime already started keep running.
            file = new File(CommonData.RECORD_PATH + "comment_record.amr");
            if (file.exists()) {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(CommonData.RECORD_PATH + "comment_record.amr");
                // prepare() is synchronous, so start() can follow right away. An IOException from
                // setDataSource or prepare is only printed.
                mPlayer.prepare();
                mPlayer.start();
            } else {
                AppTool.tsMsg(getContext(), "播放失败，请重新录音");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the view as playing and starts both timers. sec is reset from secSolid, so a replay
     * counts down from the full length.
     */
    private void startComputeTime() {
        isPlaying = true;

        ivPlayStatus.setImageResource(R.drawable.btn_voice_stop);
        sec = secSolid;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage().sendToTarget();
            }
        }, 0, 1000);

        // The period is secSolid*1000/100 ms, so 100 steps cover the clip: a 5 s recording ticks
        // every 50 ms, and a 1 s recording every 10 ms.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread. playProgress rises from 0 to 101 over 101
                // ticks, and on the 102nd tick stopPlay ends playback.
                if (playProgress <= 100) {
                    playProgress++;
                } else {
                    stopPlay();
                }
                progressBar.setProgress(playProgress);
            }
        }, 0, secSolid * 1000 / 100);
    }

    /**
     * Can be called when nothing is playing, because each timer and the player are null-checked.
     * progressTimer calls it from a background thread, which is why the label and icon updates are
     * posted to mHandler.
     */
    public void stopPlay() {
        // With sec at 0, a countdown message still queued cancels the timer when it arrives.
        sec = 0;
        if (mTimer != null)
            mTimer.cancel();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tvTimer.setText(PlayUtils.getStringTime(secSolid));
                ivPlayStatus.setImageResource(R.drawable.btn_voice_play);
            }
        });

        playProgress = 0;
        progressBar.setProgress(playProgress);

        if (progressTimer != null)
            progressTimer.cancel();

        isPlaying = false;
        // Any exception from stop or release is only printed, for example when an earlier stopPlay
        // already released this same player. The mPlayer reference is kept.
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnCancelListener(CancelListener listener) {
        this.listener = listener;
    }

    protected ScreenListener screenListener;

    /**
     * A new screen listener is registered each time the view is attached. Only the screen-off
     * callback does anything: it stops playback.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                stopPlay();
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    /**
     * Detaching stops playback and unregisters the screen listener registered in
     * onAttachedToWindow.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    ProgressDialog progressDialog;

    /**
     * One ProgressDialog is kept per view, created lazily with the context passed in the first
     * time. It is cancelable, so the user can close it before the upload callback runs.
     */
    protected void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The isShowing check means a callback arriving after the user closed the dialog does nothing.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
