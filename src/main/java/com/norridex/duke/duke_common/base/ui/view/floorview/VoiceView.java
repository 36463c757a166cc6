/*
 * A hold-to-record voice button: touching down starts recording an AMR file, and lifting the
 * finger stops it. A Timer ticks every 100 ms through tickHandler to update the elapsed time on
 * screen, and recording stops on its own at 600 ticks. When recording starts, any comment audio
 * the adapter is playing is stopped and a pause broadcast is sent. A finished recording of at
 * least 400 ms that did not fail is reported to the listener as a tick count.
 */
package com.norridex.duke.duke_common.base.ui.view.floorview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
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
    protected Timer timer;
    protected long startTime;
    protected MediaRecorder recorder;
    protected View voiceButton;
    protected View hintView;
    protected View timerView;
    protected TextView timerText;
    protected VoiceLippleView ripple;
    /**
     * Set after the automatic stop at 60 seconds, so the stopRecording from the later finger-up
     * returns at once. It is reset by the next start.
     */
    protected boolean timedOut;
    /**
     * This counts 100 ms ticks. stopRecording resets it to 0 after reporting it.
     */
    private int elapsedTicks;
    private OnRecordFinishListener recordFinishListener;
    private boolean recordingOk=true;

    private CommentListAdapter commentAdapter;


    /**
     * The adapter is stored after initViews has run. When it is null, nothing is stopped and no
     * broadcast is sent at start.
     */
    public VoiceView(Context context, CommentListAdapter adapter) {
        this(context, null, 0);
        this.commentAdapter = adapter;
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.duke_common_view_vioce, this);
        voiceButton = findViewById(R.id.iv_voice);
        ripple = (VoiceLippleView) findViewById(R.id.view_lipple);
        hintView = findViewById(R.id.tv_voice);
        timerView = findViewById(R.id.rl_timer);
        timerText = (TextView) findViewById(R.id.tv_timer);

        voiceButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecording();
                        break;
                }
                return true;
            }
        });
        // mkdir creates only the last directory of the path, so the parent directories must
        // already exist.
        File dir = new File(AppConstants.RECORD_DIR);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdir();
        }
    }

    private void startRecording() {
        timedOut = false;
        recordingOk=true;
        startTime = SystemClock.uptimeMillis();
        if (commentAdapter != null) {
            commentAdapter.stopFirstVoiceAnimation();
            commentAdapter.releasePlayer();
            commentAdapter.stopAudio();
            Intent mIntent = new Intent();
            mIntent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
            getContext().sendBroadcast(mIntent);
        }

        // The first tick is sent at once and the rest follow every 100 ms. Each tick is handled on
        // the thread that built tickHandler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickHandler.obtainMessage().sendToTarget();
            }
        }, 0, 100);
        hintView.setVisibility(View.INVISIBLE);
        timerView.setVisibility(View.VISIBLE);
        ripple.startAnimation();
        prepareRecorder();
    }

    /**
     * Every recording reuses one file name, so it overwrites the previous recording.
     */
    public void prepareRecorder() {
        try {
            timerText.setText("00:00");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            File file = new File(AppConstants.RECORD_DIR, "comment_record.amr");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            tickHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppTool.tsMsg(getContext(), "请打开录音权限");
                }
            });
            // This flag is set back to true when the next recording starts, so a failure only keeps
            // the current recording from reaching the listener.
            recordingOk=false;
            stopRecording();
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        if (timedOut) {
            return;
        }
        // The length is measured from uptime, not from ticks, when deciding whether the recording
        // was too short.
        long timeOffset = SystemClock.uptimeMillis() - startTime;
        if (timer != null) {
            timer.cancel();
        }
        ripple.stopAnimation();
        hintView.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.INVISIBLE);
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
        LogUtils.e("===timeOffset=====" + timeOffset);
        // Under 400 ms only a message is shown and the listener is not called.
        if (timeOffset < 400) {
            AppTool.tsMsg(getContext(), "说话时间太短");
        } else {
            LogUtils.e("====cnt===" + elapsedTicks);
            // For example, a 3.5 s hold gives about 35 ticks.
            if (recordFinishListener != null&&recordingOk) {
                recordFinishListener.onRecordFinish(elapsedTicks);
            }
        }
        elapsedTicks = 0;
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            elapsedTicks++;
            // The display updates every 10 ticks, for example tick 30 shows 3 seconds.
            if (elapsedTicks % 10 == 0) {
                int seconds = elapsedTicks / 10;
                timerText.setText(MediaUtils.formatSeconds(seconds));
                // stopRecording runs while timedOut is still false, so the stop actually happens.
                // Setting timedOut afterwards makes the next finger-up do nothing.
                if (elapsedTicks >= 600) { //60 seconds
                    stopRecording();
                    timedOut = true;
                }
            }
        }
    };

    /**
     * Stops and frees the recorder without touching the views or the listener. Detach calls it.
     */
    public void releaseRecorder() {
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

    public void setOnRecordFinishListener(OnRecordFinishListener recordFinishListener) {
        this.recordFinishListener = recordFinishListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRecorder();
    }

    /**
     * cnt is the number of 100 ms ticks that were recorded.
     */
    public interface OnRecordFinishListener {
        void onRecordFinish(int cnt);
    }
}
