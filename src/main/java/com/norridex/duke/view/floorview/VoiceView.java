/*
 * Implements a hold-to-talk voice recorder view: pressing the microphone icon starts a
 * MediaRecorder that writes AMR-NB audio to a fixed file under CommonData.RECORD_PATH, and lifting
 * or cancelling the touch stops it. While recording, a java.util.Timer fires every 100 ms and
 * hands each tick to a Handler, which counts ticks in cnt, shows the elapsed seconds and stops the
 * recording at 600 ticks. stopRecord decides the outcome: presses under 400 ms are rejected, and
 * longer ones pass the tick count to the OnRecordFinishListener. Two flags shared by these paths
 * control whether stopRecord runs at all and whether it reports.
 */
package com.norridex.duke.view.floorview;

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

import com.norridex.duke.R;
import com.norridex.duke.adpter.Video5Adapter;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.util.PlayUtils;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceView extends FrameLayout {
	
    /**
     * Number of 100 ms timer ticks since the current press; stopRecord resets it to 0 each time it
     * runs its body.
     */
    private int cnt;
	private OnRecordFinishListener listener;
	/**
	 * Whether a finished recording may be handed to the listener; startRecord and initRecord write
	 * it, and stopRecord reads it.
	 */
	private boolean isGotoNext = true;
	private Video5Adapter voiceAdapter;
	protected VoiceLippleView voiceLippleView;
	protected View imgVoice;
	protected MediaRecorder mMediaRecorder;
	protected long pressTime;
	protected View rlTimer;
	protected TextView tvTimer;
	protected View tvVoice;
	/**
	 * Set true after the 60-second auto-stop so the touch release that follows does not run
	 * stopRecord a second time; startRecord clears it on each press.
	 */
	protected boolean isAutoGoNext;
	protected Timer mTimer;
	
	/**
	 * Receives one empty message per timer tick. Every tenth tick, which is one second, it
	 * refreshes the label: for example, cnt 40 gives tint 4. At cnt 600 it stops the recording.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			cnt++;
			if (cnt % 10 == 0) {
				int tint = cnt / 10;
				tvTimer.setText(PlayUtils.getStringTime(tint));
				//最多60秒，到60秒后自动转到下页面
				if (cnt >= 10 * 60) {
					// stopRecord runs while isAutoGoNext is still false, so the full stop and the
					// listener call happen; setting the flag afterwards turns later stopRecord
					// calls into no-ops.
					stopRecord();
					isAutoGoNext = true;
				}
			}
		}
	};
	
	public void setOnRecordFinishListener(OnRecordFinishListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Delegates to the three-argument constructor, so the layout is inflated before the adapter is
	 * assigned; without an adapter, startRecord skips stopping playback and skips the pause
	 * broadcast.
	 */
	public VoiceView(Context context, Video5Adapter voiceAdapter) {
		this(context, null, 0);
		this.voiceAdapter = voiceAdapter;
	}
	
	public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_vioce, this);
		imgVoice = findViewById(R.id.iv_voice);
		voiceLippleView = (VoiceLippleView) findViewById(R.id.view_lipple);
		tvVoice = findViewById(R.id.tv_voice);
		rlTimer = findViewById(R.id.rl_timer);
		tvTimer = (TextView) findViewById(R.id.tv_timer);
		imgVoice.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startRecord();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					stopRecord();
					break;
				default:
					break;
				}
				
				// Returning true consumes ACTION_DOWN, which the view needs in order to receive
				// the later ACTION_UP or ACTION_CANCEL that stops the recording.
				return true;
			}
		});
		
		File file = new File(CommonData.RECORD_PATH);
		if (!file.exists() && !file.isDirectory()) {
			file.mkdir();
		}
	}
	
	/**
	 * 按住说话时
	 */
	private void startRecord() {
		isAutoGoNext = false;
		isGotoNext = true;
		// Press time in uptime milliseconds; stopRecord subtracts it to find how long the icon was
		// held.
		pressTime = SystemClock.uptimeMillis();
		// Stops the adapter's animation, its player and its outer video player, and broadcasts a
		// pause action before recording begins.
		if (voiceAdapter != null) {
			voiceAdapter.stopAnim();
			voiceAdapter.stopPlayer();
			voiceAdapter.stopVideoPlayerOut();
			
			Intent intent = new Intent();  
	        intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
	        getContext().sendBroadcast(intent);
		}
		mTimer = new Timer();
		// Ticks start immediately and repeat every 100 ms on the Timer's own thread; sendToTarget
		// passes each tick to mHander, whose thread does the counting and the UI updates.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHander.obtainMessage().sendToTarget();
			}
		}, 0, 100);
		tvVoice.setVisibility(INVISIBLE);
		rlTimer.setVisibility(VISIBLE);
		voiceLippleView.startWave();
		// The recorder is started last, after the UI and the timer, so a failure inside initRecord
		// can undo all of them through stopRecord.
		initRecord();
	}
	
	/**
     * 初始化录音
     */
    public void initRecord() {
        // Also called from outside startRecord to set up a recorder ahead of use. The calls follow
        // MediaRecorder's required order: source, output format, encoder, file, prepare, then
        // start.
        try {
            tvTimer.setText("00:00");
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The same file name is reused, so each recording deletes and replaces the previous
            // one.
            File mRecAudioFile = new File(CommonData.RECORD_PATH, "comment_record.amr");
            if (mRecAudioFile.exists()) {
                mRecAudioFile.delete();
            }
            mRecAudioFile.createNewFile();
            mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // The toast is posted through the Handler so it runs on that Handler's thread even
            // when initRecord is called from a worker thread.
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    AppTool.tsMsg(getContext(), "请打开录音权限");
                }
            });
            // A failed start keeps this recording from the listener; the next press sets the flag
            // again.
            isGotoNext = false;
            stopRecord();
            e.printStackTrace();
        }
    }
	
	public void stopRecord() {
		if(!isAutoGoNext){
			// Held time: for example, a 350 ms press gives 350 and is rejected below, while a
			// 1,200 ms press reaches the listener.
			long timeOffset = SystemClock.uptimeMillis() - pressTime;
			
			if (mTimer != null) {
				mTimer.cancel();
			}
			voiceLippleView.stopWave();
			tvVoice.setVisibility(VISIBLE);
			rlTimer.setVisibility(INVISIBLE);
			// stop() throws if the recorder captured no data; release and nulling sit in finally,
			// so they run either way and free the microphone.
			if (null != mMediaRecorder) {
				try {
					mMediaRecorder.stop();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mMediaRecorder.release();
					mMediaRecorder = null;
				}
			}
			
			LogUtils.e("===timeOffset=====" + timeOffset);
			//0.4秒以内的当作说话时间太短
			if (timeOffset < 400) {
				AppTool.tsMsg(getContext(), "说话时间太短");
			} else {
				LogUtils.e("====cnt===" + cnt);
				//转到下页面
				if (listener != null && isGotoNext) {
					// cnt is passed as is, in 100 ms ticks.
					listener.onRecordFinish(cnt);
				}
			}
			// Reset only after the listener has received this recording's count, so the next press
			// starts from zero.
			cnt = 0;
		}
		
	}
	
	/**
	 * Releases the recorder without touching the timer, the UI or the listener; stop failures are
	 * caught the same way as in stopRecord.
	 */
	public void destroyRecord() {
		if (null != mMediaRecorder) {
			try {
				mMediaRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
		}
	}
	
	/**
	 * Frees the microphone when the view leaves the window, even in the middle of a recording.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destroyRecord();
	}
	
	/**
	 * Receives the recording length in 100 ms ticks: for example, 45 means about 4.5 seconds.
	 */
	public interface OnRecordFinishListener {
		public void onRecordFinish(int ticks);
	}
}
