/*
 * Plays back a recorded voice comment from a fixed file and sends it to the comment API. Tapping
 * the round progress bar toggles playback. Starting stops the adapter's audio, begins a per-second
 * countdown and a progress timer, and plays the file. Stopping cancels both timers, resets the
 * display and releases the player. The send button stops playback, checks login, uploads the file
 * with the ids from setCatId and reports the outcome to the RecordActionListener. Playback also
 * stops when the screen turns off and when the view is detached.
 */
package com.norridex.duke.duke_common.base.ui.view;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.CommentListAdapter;
import com.norridex.duke.duke_common.api.CommentApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.MediaUtils;
import com.norridex.duke.duke_common.base.helper.ScreenStateMonitor;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class PlayRecordView extends FrameLayout implements View.OnClickListener {
    protected TextView timerText;
    protected RoundProgressBar progressBar;
    protected ImageView playStatusImage;
    protected File recordFile;
    protected Timer countdownTimer;
    protected Timer progressTimer;
    protected MediaPlayer mediaPlayer;
    /**
     * Countdown start value set by setSec, never below 1. It also sizes the progress timer's
     * period.
     */
    private int totalSeconds;
    /**
     * Value shown in the timer text, decremented by timerHandler once per tick.
     */
    private int countdown;
    private final int MAX_PROGRESS = 100;
    /**
     * Progress step counted up from 0 by progressTimer and reset to 0 by stopPlayback.
     */
    private int progressValue;
    /**
     * True from startCountdown until stopPlayback. A progress bar tap reads it to choose between
     * starting and stopping.
     */
    private boolean playing;
    ProgressDialog sendingDialog;

    private CommentListAdapter voiceAdapter;

    /**
     * 点击返回监听
     */
    private RecordActionListener cancelListener;

    /**
     * These three ids are set through setCatId and passed unchanged to postComment when sending.
     */
    private String catId;
    private String replay;
    private String conId;

    /**
     * 界面返回监听
     */
    public interface RecordActionListener {
        void onCancel();
        void onSendSuccess();
    }

    protected ScreenStateMonitor networkMonitor;


    public PlayRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only this constructor sets voiceAdapter. Tapping play on a view built any other way dereferences
     * a null voiceAdapter.
     */
    public PlayRecordView(Context context, CommentListAdapter voiceAdapter) {
        this(context, null, 0);
        this.voiceAdapter = voiceAdapter;
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.duke_common_view_record_play, this);

        View cancelBtn = findViewById(R.id.tv_cancel);
        View sendBtn = findViewById(R.id.tv_send);

        progressBar = (RoundProgressBar)findViewById(R.id.progressbar);
        timerText = (TextView)findViewById(R.id.tv_timer);
        playStatusImage = (ImageView)findViewById(R.id.iv_play_status);

        cancelBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        progressBar.setOnClickListener(this);

        progressBar.setMax(MAX_PROGRESS);
    }

    /**
     * The argument is divided by ten with truncation and clamped to at least 1, so 35 gives 3
     * while 15 and 5 both give 1. The result sets both the countdown and the total, and the timer
     * text shows it formatted by MediaUtils.
     */
    public void setSec(int sec) {
        int leng = sec / 10;
        LogUtils.e("===sec===" + leng);
        if(leng >= 2) {

            countdown = leng;
            totalSeconds = leng;
        } else if (leng <=1) {
            countdown = 1;
            totalSeconds = 1;
        } else {
            countdown = leng;
            totalSeconds = leng;
        }
        timerText.setText(MediaUtils.formatSeconds(totalSeconds));
    }

    public void setCatId(String catId, String conId, String replay) {
        this.catId = catId;
        this.conId = conId;
        this.replay = replay;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.progressbar) {
            if(playing){
                stopPlayback();
                playStatusImage.setImageResource(R.drawable.duke_common_btn_voice_play);
            } else {
                // Stops any audio the adapter is playing before this recording starts.
                voiceAdapter.stopAudio();
                startCountdown();
                playRecord();
            }

        } else if(id == R.id.tv_cancel) {
            stopPlayback();
            if(cancelListener!=null) {
                cancelListener.onCancel();
            }

        } else if(id == R.id.tv_send) {
        //发送录音
            if (playing) {
                stopPlayback();
                playStatusImage.setImageResource(R.drawable.duke_common_btn_voice_play);
            }
            //判断登录
            if (SessionStore.isLoggedIn()) {

                // Reached only for a logged-in session. Without a session the login route opens
                // instead and nothing is uploaded. A file kept from an earlier playback is reused;
                // otherwise the same fixed path that playRecord uses is built here.
                if (recordFile == null) {
                    recordFile = new File(AppConstants.RECORD_DIR + "comment_record.amr");
                }
                if (recordFile.exists()) {
                    // A waiting dialog is shown, then the file is posted with the three ids and an
                    // empty string before the file. Both callbacks close the dialog before doing
                    // anything else.
                    showSendingDialog(getContext());
                    //发送录音
                    CommentApi.getInstance().postComment(catId, conId, replay, "", recordFile, new JsonCallback<SingleResult<Integer>>() {
                        @Override
                        public void onResponse(SingleResult<Integer> response, int request) {
                            handleResult(response, request);
                        }

                        @Override
                        public void onError(Call call, Exception e, int request) {
                            dismissSendingDialog();
                            AppTool.tsMsg(getContext(), "发送失败，请检查网络");
                        }

                        // A null result, or one without a message, is dropped silently. Only a
                        // result of 1 that carries a non-empty message reaches onSendSuccess.
                        public void handleResult(SingleResult<Integer> result, int request) {
                            dismissSendingDialog();
                            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                AppTool.tsMsg(getContext(), result.getMessage());

                                if (result.getResult() == 1) {
                                    //发送成功
                                    if (cancelListener!=null) {
                                        cancelListener.onSendSuccess();
                                    }
                                }

                            }
                        }
                    });
                } else {
                    AppTool.tsMsg(getContext(), "发送失败，请重新录音");
                }

            } else {
                //跳转到登录界面
                ARouter.getInstance().build("/rmt_main/Login").navigation();
            }
        }
    }


    /**
     * 播放录音
     */
    private void playRecord(){
        try {
            Intent intent = new Intent();
            // Sends the pause action broadcast before opening the player, for any receiver
            // registered for that action.
            intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
            getContext().sendBroadcast(intent);

            // The path is rebuilt on every play, so whatever file currently sits at that path is
            // what plays.
            recordFile = new File(AppConstants.RECORD_DIR + "comment_record.amr");
            if (recordFile.exists()) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(AppConstants.RECORD_DIR + "comment_record.amr");
                // prepare runs synchronously on the calling thread. An IOException from
                // setDataSource or prepare is printed and nothing plays.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {
                AppTool.tsMsg(getContext(), "播放失败，请重新录音");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Bound to the thread that constructed the view, so timer ticks can update the text. Each
     * message shows the current countdown and then decrements it. With a total of 3 the text reads
     * 3, 2, 1, 0, and the timer is cancelled on the tick that shows 0.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timerText.setText(MediaUtils.formatSeconds(countdown));
            if (countdown <= 0){
                countdownTimer.cancel();
            }
            countdown--;
        }
    };

    private void startCountdown() {
        playing = true;
        playStatusImage.setImageResource(R.drawable.duke_common_btn_voice_stop);
        countdown = totalSeconds;
        countdownTimer = new Timer();
        // The first tick fires at once, then one follows every second. Each tick only posts a
        // message, so timerHandler does the UI work.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.obtainMessage().sendToTarget();
            }
        }, 0, 1000);

        progressTimer = new Timer();
        // The period spreads the 100 steps over the total, so a total of 5 gives 5 * 1000 / 100 =
        // 50 ms per step. Once the value passes MAX_PROGRESS, the task calls stopPlayback.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(progressValue <= MAX_PROGRESS) {
                    progressValue++;
                } else {
                    stopPlayback();
                }
                progressBar.setProgress(progressValue);
            }
        }, 0, totalSeconds * 1000 / MAX_PROGRESS);
    }

    /**
     * Each timer and the player are null-checked, so this can run before any playback has started.
     * The text and icon reset is posted through timerHandler. Exceptions from stopping or
     * releasing the player are printed and ignored.
     */
    public void stopPlayback() {
        // Zeroing the countdown makes any tick already queued cancel its timer.
        countdown = 0;
        if(countdownTimer != null) {
            countdownTimer.cancel();
        }
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                timerText.setText(MediaUtils.formatSeconds(totalSeconds));
                playStatusImage.setImageResource(R.drawable.duke_common_btn_voice_play);
            }
        });
        progressValue = 0;
        progressBar.setProgress(progressValue);
        if(progressTimer != null) {
            progressTimer.cancel();
        }

        playing = false;
        if(mediaPlayer!=null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnCancelListener(RecordActionListener listener) {
        this.cancelListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new monitor is created on each attach and stopped on detach. Only the screen-off
        // callback acts, and it stops playback.
        networkMonitor = new ScreenStateMonitor(getContext());
        networkMonitor.startListening(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                stopPlayback();
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timers and the player before releasing the screen monitor.
        stopPlayback();
        if(networkMonitor != null)
            networkMonitor.stopListening();
    }

    /**
     * 显示发送语音评论加载框
     */
    protected void showSendingDialog(Context context) {
        // The dialog is built once with the first context passed and then reused. The user can
        // cancel it.
        if(sendingDialog == null)
            sendingDialog = new ProgressDialog(context);

        sendingDialog.setMessage("请稍候...");
        sendingDialog.setCancelable(true);
        sendingDialog.show();
    }

    /**
     * 取消发送语音评论加载框
     */
    protected void dismissSendingDialog() {
        // The isShowing check lets this run from either callback even after the user has already
        // cancelled the dialog.
        if (sendingDialog!=null && sendingDialog.isShowing())
            sendingDialog.dismiss();
    }
}
