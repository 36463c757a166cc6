/*
 * Provides a hold-to-record button for voice comments. Pressing the icon starts a session. If an
 * adapter was given, the session stops its playback and broadcasts an audio-pause action. It then
 * starts a 100 ms timer that updates a time label, runs the ripple animation and records AMR
 * narrow-band audio from the microphone into one fixed file under the record directory. Releasing
 * or cancelling the touch, reaching 60 seconds, or failing to start the recorder all lead to
 * finishRecording. That method stops the timer, the animation and the recorder. It reports the
 * tick count to the RecordFinishListener unless the press lasted under 400 ms or the recorder
 * failed to start. Detaching from the window releases the recorder.
 */
package com.norridex.duke.duke_common.ui.view.floorview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.CommentListAdapter;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.MediaUtils;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceView extends FrameLayout {

    protected VoiceLippleView lippleView;
    protected View voiceIcon;
    protected View voiceLabel;
    protected View timerLayout;
    protected TextView timerText;
    protected android.media.MediaRecorder recorder;// 录音
    protected Timer timer;// 定时器

    /**
     * Set after the 60-second auto-finish so that the touch-up that follows does not finish a
     * second time; cleared at each new session.
     */
    protected boolean finished;
    /**
     * Each timer tick increments count, so count is measured in tenths of a second. Every tenth
     * tick shows whole seconds, and at 600 ticks (60 s) the recording ends.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            count++;
            if (count % 10 == 0) {
                int left = count / 10;
                timerText.setText(MediaUtils.formatSeconds(left));
                if (count >= 10 * 60) {
                    // finishRecording must run while finished is still false; setting the flag
                    // afterwards blocks the later ACTION_UP.
                    finishRecording();
                    finished = true;
                }
            }
        }
    };
    private RecordFinishListener recordFinishListener;// 录音结束时的回调

    /**
     * Set only by the two-argument constructor. When null, no playback is stopped and no pause
     * broadcast is sent.
     */
    private CommentListAdapter playerController;

    /**
     * Taken with uptimeMillis at the press and used to reject short presses.
     */
    protected long startTime;

    public VoiceView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public VoiceView(Context context, CommentListAdapter playerController) {
        // Views are inflated before the adapter is stored.
        this(context, null, 0);
        this.playerController = playerController;
    }


    private void initViews() {
        // Inflated directly into this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.duke_common_view_vioce, this);
        voiceIcon = findViewById(R.id.iv_voice);
        lippleView = (VoiceLippleView) findViewById(R.id.view_lipple);
        voiceLabel = findViewById(R.id.tv_voice);
        timerLayout = findViewById(R.id.rl_timer);
        timerText = (TextView) findViewById(R.id.tv_timer);

        voiceIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecordingSession();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        finishRecording();
                        break;
                }
                // Always consumes the event, so the icon receives the whole gesture through UP.
                return true;
            }
        });
        File file = new File(AppConstants.RECORD_DIR);
        // mkdir creates only the last path level, so the parent directory must already exist.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }

    }


    /**
     * Reset to zero at the end of every finishRecording and passed to the listener.
     */
    private int count;// 录音计数

    private void startRecordingSession() {
        // Flags are reset before anything can call finishRecording.
        finished = false;
        recordValid = true;
        startTime = SystemClock.uptimeMillis();

        if (playerController != null) {
            playerController.stopFirstVoiceAnimation();
            playerController.releasePlayer();
            playerController.stopAudio();
            Intent intent = new Intent();
            intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
            getContext().sendBroadcast(intent);
        }
        timer = new Timer();
        // The first tick fires at once (delay 0), so count reaches 1 immediately. The Timer thread
        // only posts to tickHandler, which updates the label.
        timer.schedule(new TimerTask() {
            public void run() {
                tickHandler.obtainMessage().sendToTarget();
            }
        }, 0, 100);

        voiceLabel.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
        lippleView.start();
        // Started last, so a failure inside startRecorder tears down a session that is already
        // fully set up.
        startRecorder();
    }

    private boolean recordValid = true;

    public void startRecorder() {
        try {
            timerText.setText("00:00");
            //新建录音使用的MediaRecorder
            recorder = new android.media.MediaRecorder();
            // 设置MediaRecorder的属性
            recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);// 设置音频录入源
            recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.AMR_NB);// 设置录制音频输出格式
            recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_NB);// 设置音频编码
            // Uses a fixed file name, so each recording replaces the previous one.
            File file = new File(AppConstants.RECORD_DIR, "comment_record.amr");

            if (file.exists()) {
                file.delete();
            }
            // Throws if the directory is missing, which leads to the catch block.
            file.createNewFile();

            recorder.setOutputFile(file.getAbsolutePath());// 设置输出文件存储路径
            recorder.prepare();// 准备录制
            recorder.start();// 开始录制
        } catch (Exception ex) {
            // The toast is posted through the handler rather than shown directly from the catch
            // block.
            tickHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppTool.tsMsg(getContext(), "请打开录音权限");
                }
            });
            // A failed start marks this recording invalid so it does not reach the listener.
            recordValid = false;
            // finished is false at this point, so the full teardown runs. A failed stop on the
            // recorder is caught there.
            finishRecording();
            ex.printStackTrace();
        }
    }


    public void finishRecording() {
        // Skips teardown after the 60-second auto-finish.
        if (finished) {
            return;
        }
        // Measured before teardown.
        long timeOffset = SystemClock.uptimeMillis() - startTime;
        if (timer != null) {
            timer.cancel();
        }
        lippleView.stop();
        voiceLabel.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.INVISIBLE);
        if (recorder != null) {
            try {
                // stop can throw, for example when no audio was captured. The exception is caught,
                // and release still runs in finally.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }

        LogUtils.e("===timeOffset=====" + timeOffset);
        // Presses under 400 ms only show a toast; the listener is not called.
        if (timeOffset < 400) {
            AppTool.tsMsg(getContext(), "说话时间太短");
        } else {
            LogUtils.e("====cnt===" + count);
            if (recordFinishListener != null && recordValid) {
                // Passes the tick count, not seconds. A 3.4 s press gives about 35, since the
                // first tick fires at once.
                recordFinishListener.onRecordFinish(count);
            }
        }
        // Reset on every path, so the next session counts from zero.
        count = 0;
    }

    public void releaseRecorder() {
        // Same stop and release as in finishRecording, without touching the timer, the animation
        // or the listener.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    public void setOnRecordFinishListener(RecordFinishListener l) {
        recordFinishListener = l;
    }


    public interface RecordFinishListener {
        /**
         * time is the number of 100 ms ticks counted for the recording.
         */
        public void onRecordFinish(int time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRecorder();
    }
}
