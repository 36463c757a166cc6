/*
 * Plays one audio URL with MediaPlayer inside a service, driven by the "flag" extra of start
 * commands and by broadcasts from its own notification and other components. play() resets the
 * player, sets the source, starts a one-second progress timer and prepares asynchronously;
 * onPrepared starts playback and requests audio focus. The isPlay flag is shared by the focus
 * listener, the receiver and onStartCommand to choose between pause and resume. State changes are
 * mirrored in the custom notification and broadcast on "com.candu.audio.STATE" with
 * START_ANIMATION or STOP_ANIMATION. Stop, completion and setup errors stop the service; onDestroy
 * then releases the player and unregisters the receiver.
 */
package com.norridex.duke.ui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.norridex.duke.R;
import com.norridex.duke.util.PlayUtils;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayService extends Service implements
		MediaPlayer.OnCompletionListener {
	public static final String ACTION_AUDIO_SERCICE = "com.norridex.audio_play";
	public static final String ACTION_AUDIO_SERCICE_ONE = "com.norridex.audio_play_one";
	public static final String UPDATA_STATUS_FROM_WIDGET_STOP = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP";
	public static final String UPDATA_STATUS_FROM_WIDGET_START = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_START";
	public static final String UPDATA_STATUS_FROM_WIDGET_PAUSE = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_PAUSE";
	public static final String AUDIO_SERVICE_PAUSE = "com.norridex.cando.AUDIO_SERVICE_PAUSE";

	/**
	 * Id passed to notify. The cancel calls use the same value written as a literal, so the two
	 * must stay equal.
	 */
	private final int notiID = 987654320;
	private String appName;
	private MediaPlayer mp; // MediaPlayer对象
	private AudioManager mAudioManager;
	private PlayReceiverOne receiver;
	/**
	 * True while playback is treated as active. onStartCommand sets it before the player is even
	 * prepared, and the toggle paths read it to decide between pause and resume.
	 */
	protected boolean isPlay = false;
	protected boolean isRuning= false;
	private NotificationManager notificationManager;
	/** 切换播放/暂停状态 */
	public  static final String UPDATA_STATUS_SERVICE_STATUS="com.norridex.cando.UPDATA_STATUS";
	private Uri uri;
	private Timer mTimer;
	private TimerTask mTimerTask;
	public String content="看度";
	private String url;
	/**
	 * Reused for every animation broadcast; its "data" extra is overwritten each time.
	 */
	private Intent mIntent = new Intent("com.candu.audio.STATE");
	public static final int START_ANIMATION = 1000;
	public static final int STOP_ANIMATION = 1001;
	/**
	 * Last url extra received, compared with url to decide whether flag 1 must start a new stream.
	 */
	private String newUrl = "";
	public String title="";
	/**
	 * Chooses the url comparison for flag 1: 0 uses PlayUtils.isEquauls, any other value uses
	 * String.equals.
	 */
	private int isLiving = 0 ;
	
	@Override
	public void onCreate() {
		// Creates the player and registers the receiver once per service instance; onDestroy
		// releases and unregisters them.
		isRuning = true;
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		mp.setScreenOnWhilePlaying(true);
		appName = this.getResources().getString(R.string.app_name);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		receiver = new PlayReceiverOne();
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATA_STATUS_FROM_WIDGET_START);
		filter.addAction(UPDATA_STATUS_FROM_WIDGET_STOP);
		filter.addAction(ACTION_AUDIO_SERCICE_ONE);
		filter.addAction(UPDATA_STATUS_SERVICE_STATUS);
		filter.addAction(AUDIO_SERVICE_PAUSE);
		// ACTION_AUDIO_SERCICE and UPDATA_STATUS_FROM_WIDGET_PAUSE are not in the filter, so this
		// service's own broadcasts of those actions never reach PlayReceiverOne.
		registerReceiver(receiver, filter);
		mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				switch (what) {
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					break;
				}
				// Returning false for every info code, including the empty buffering cases, leaves
				// the player's default handling in place.
				return false;

			}
		});

	}

	/**
	 * Called only from onPrepared, so focus is requested once the stream is ready, not when play()
	 * begins.
	 */
	private void requestAidioFocus(){
		mAudioManager.requestAudioFocus(mAudioFocusListener,
				AudioManager.STREAM_MUSIC, 	AudioManager.AUDIOFOCUS_GAIN);
	}
	private void releaseAudioFocus(){
		if(mAudioManager!=null&&mAudioFocusListener!=null){
			mAudioManager.abandonAudioFocus(mAudioFocusListener);
		}
	}
	public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				// resume playback
				LogUtils.e("AudioFocus: received AUDIOFOCUS_GAIN");
				// Resumes only if currently paused, but the notification and START_ANIMATION
				// broadcast are sent in either case.
				if (mp != null && !isPlay) {
					mp.start();
					isPlay = true;
				}
				showMusicPlayerNotification(appName, notiID,
						R.drawable.ic_launcher, R.drawable.tz_pause_yp, title,
						content);
				mIntent.putExtra("data", START_ANIMATION);
				sendBroadcast(mIntent);
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS");
				// On permanent loss playback is paused and focus is released.
				if (isPlay) {
					pause();
					showMusicPlayerNotification(appName, notiID,
							R.drawable.ic_launcher, R.drawable.tz_play_yp,
							title, content);
					isPlay = false;
				}
				releaseAudioFocus();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
				// Lost focus for a short time, but we have to stop
				// playback. We don't release the media player because playback
				// is likely to resume
				if (isPlay) {
					pause();
					showMusicPlayerNotification(appName, notiID,
							R.drawable.ic_launcher, R.drawable.tz_play_yp,
							title, content);
					isPlay = false;
				}
				break;
			// Nothing is done for a duckable loss: playback continues with no volume change.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			default:
				LogUtils.e("Unknown audio focus change code");
			}
		}
	};

	/**
	 * Builds a new notification on each call and posts it under the given id, which replaces the
	 * previous one. photoId selects the button image: tz_pause_yp while playing, tz_play_yp while
	 * paused. The ongoing and no-clear flags keep it from being dismissed by the user, so only a
	 * cancel call removes it.
	 */
	void showMusicPlayerNotification(String tickerText, int id, int iconid,
			int photoId, String title, String artist) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);// 获取通知服务对象
		Notification notification = new Notification();
		notification = new Notification(iconid, title,
				System.currentTimeMillis());// 设置状态栏图标，滚动式文本，显示时间
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		RemoteViews reViews = new RemoteViews(getPackageName(),
				R.layout.notification_play);
		reViews.setTextViewText(R.id.tv_title, title);
		reViews.setTextViewText(R.id.tv_desc, artist);
		reViews.setImageViewResource(R.id.imageview_notification_play, photoId);

		// The click-to-open target is attached only when another app's task is on top; while this
		// app is in front, the layout has no click intent.
		if (!isRunningForeground(this)) {
			Intent intent = new Intent(this, SplashActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					intent, 0);
			reViews.setOnClickPendingIntent(R.id.layout_notify, pendingIntent);
		}

		// The play button sends UPDATA_STATUS_SERVICE_STATUS, which PlayReceiverOne handles as a
		// play/pause toggle. The close button sends UPDATA_STATUS_FROM_WIDGET_STOP, which leads to
		// stop().
		Intent intentStart = new Intent();
		intentStart.setAction(UPDATA_STATUS_SERVICE_STATUS);
		if (url != null) {
			intentStart.putExtra("url", url);
		}
		PendingIntent pendingIntentStart = PendingIntent.getBroadcast(
				getBaseContext(), 0, intentStart, 0);
		reViews.setOnClickPendingIntent(R.id.imageview_notification_play,
				pendingIntentStart);

		Intent intentStop = new Intent();
		intentStop.setAction(UPDATA_STATUS_FROM_WIDGET_STOP);
		if (url != null) {
			intentStop.putExtra("url", url);
		}
		PendingIntent pendingIntentStop = PendingIntent.getBroadcast(
				getBaseContext(), 0, intentStop, 0);
		reViews.setOnClickPendingIntent(R.id.imageview_notification_close,
				pendingIntentStop);
		notification.contentView = reViews;
		notificationManager.notify(id, notification);
	}

	/**
	 * 判断本应用是否在前台
	 */
	private boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is fetched; the app counts as foreground when that task's top activity
		// belongs to this package.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if (!TextUtils.isEmpty(currentPackageName)
				&& currentPackageName.equals(getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * 有显示时必须结束服务才能关闭通知
	 */
	@Override
	public void onDestroy() {
		// Releases focus, removes the notification and cancels the progress task before the player
		// is torn down.
		releaseAudioFocus();
		if (notificationManager != null) {
			notificationManager.cancel(987654320);
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		if(mp != null){
			// stop() must run before release, because it calls stop and reset, which the player
			// rejects once released.
			stop();
			mp.release();
		}
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		mIntent.putExtra("data", STOP_ANIMATION);
		sendBroadcast(mIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as in a sticky restart, returns 0 (START_STICKY_COMPATIBILITY) without
		// touching the player.
		if (intent == null) {
			return 0;
		}
		// Flag 1 plays or resumes, 2 pauses, 3 seeks, 4 stops. Any other value only updates url
		// and title.
		int op = intent.getIntExtra("flag", -1);

		if (intent.getStringExtra("url") != null) {
			newUrl = intent.getStringExtra("url");
		}
		if (intent.getStringExtra("title") != null) {
			title = intent.getStringExtra("title");
		}
		// For flag 1, a new url or no current url starts play() and returns early; the same url
		// falls through to the switch and only resumes. With "a" loaded, flag 1 with "a" resumes,
		// while "b" plays "b".
		if (op == 1) {
			isLiving = intent.getIntExtra("isLiving", 0);
			LogUtils.e(isLiving + ":" + url + ":" + newUrl);
			if (isLiving == 0) {
				if (url == null || !PlayUtils.isEquauls(url, newUrl)) {
					url = newUrl;
					isPlay = true;
					play(url);
					return START_STICKY;
				}
			} else {
				if (url == null || !url.equals(newUrl)) {
					url = newUrl;
					isPlay = true;
					play(url);
					return START_STICKY;
				}
			}
		}

		switch (op) {
		case 1:
			if (mp != null && !isPlay) {
				mp.start();
				isPlay = true;
			}
			showMusicPlayerNotification(appName, notiID,
					R.drawable.ic_launcher, R.drawable.tz_pause_yp,
					title, content);
			mIntent.putExtra("data", START_ANIMATION);
			sendBroadcast(mIntent);
			break;
		case 2:
			if (isPlay) {
				pause();
				showMusicPlayerNotification(appName, notiID,
						R.drawable.ic_launcher, R.drawable.tz_play_yp,
						title, content);
				isPlay = false;
			}
			break;
		case 3:
			// Here "progress" is an absolute position in milliseconds, unlike the receiver's
			// percentage.
			int progress = intent.getExtras().getInt("progress");
			mp.seekTo(progress);
			break;
		case 4:
			isPlay = false;
			stop();
			break;

		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The order matters. setup attaches the prepared listener before prepareAsync, initUri resets
	 * the player and sets the source, and init starts the progress timer. Playback itself begins
	 * only in onPrepared.
	 */
	public void play(String tempurl) {
		setup();
		initUri(tempurl);
		init();// 定时刷新进度条
		if (mp != null) {
			try {
				mp.prepareAsync();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			}
		}
		
		showMusicPlayerNotification("测试", notiID, R.drawable.ic_launcher,
				R.drawable.tz_pause_yp, title,content);
	}

	
	
	
	/**
	 * A url that fails ObjTool.isNotNull leaves the player's current source untouched. Otherwise
	 * reset returns the player to idle so a new source can be set, and any failure stops the
	 * service.
	 */
	private void initUri(String tempurl) {
		if(ObjTool.isNotNull(tempurl)){
			try {
				mp.reset();
				uri = Uri.parse(tempurl);
				mp.setDataSource(getBaseContext(), uri);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				this.stopSelf();
			} catch (SecurityException e) {
				e.printStackTrace();
				this.stopSelf();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				this.stopSelf();
			} catch (IOException e) {
				e.printStackTrace();
				this.stopSelf();
			}
		}
	}

	/**
	 * Does not change isPlay, so callers must set it. It broadcasts the pause action with the url
	 * and a STOP_ANIMATION state.
	 */
	public void pause() {
		if (mp != null) {
			mp.pause();
			Intent intentStart = new Intent();
			intentStart.setAction(UPDATA_STATUS_FROM_WIDGET_PAUSE);
			if (url != null) {
				intentStart.putExtra("url", url);
			}
			sendBroadcast(intentStart);
		}
		mIntent.putExtra("data", STOP_ANIMATION);
		sendBroadcast(mIntent);
	}

	private void cacelNotify() {
		if (notificationManager != null) {
			notificationManager.cancel(987654320);
		}
	}

	/**
	 * Releases focus, then stops and resets the player, swallowing any errors such as calling stop
	 * from idle. It cancels the notification, broadcasts the stop action with the url and requests
	 * stopSelf; the player itself is released in onDestroy.
	 */
	public void stop() {
		releaseAudioFocus();
		if (mp != null) {
			try {
				mp.stop();
				mp.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cacelNotify();
		Intent intentStop = new Intent();
		intentStop.setAction(UPDATA_STATUS_FROM_WIDGET_STOP);
		if (url != null) {
			intentStop.putExtra("url", url);
		}
		sendBroadcast(intentStop);
		this.stopSelf();
		mIntent.putExtra("data", STOP_ANIMATION);
		sendBroadcast(mIntent);
	}

	/**
	 * Handles percentage seeks, the notification's play/pause toggle, stop, and external pause
	 * requests.
	 */
	private class PlayReceiverOne extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_AUDIO_SERCICE_ONE.equals(action)) {
				Bundle bundle = intent.getExtras();
				int progress = bundle.getInt("pos");
				LogUtils.e("progress_sercice===" + progress);
				if (mp != null) {
					// Here "pos" is a percentage: a duration of 200000 ms with pos 25 seeks to
					// 200000*25/100 = 50000 ms.
					mp.seekTo(mp.getDuration() * progress / 100);
				}
			} else if(UPDATA_STATUS_SERVICE_STATUS.equals(action)){
				// Toggles on isPlay: when playing it pauses; otherwise it resumes and announces
				// the start action with the url.
				if (mp != null) {
					if (isPlay) {
						showMusicPlayerNotification(appName, notiID,
								R.drawable.ic_launcher, R.drawable.tz_play_yp,
								title,content);
						pause();
						isPlay = false;
					} else {
						showMusicPlayerNotification(appName, notiID,
								R.drawable.ic_launcher, R.drawable.tz_pause_yp,
								title, content);
						if (mp != null) {
							mp.start();
							isPlay = true;
						}
						Intent intentStart = new Intent();
						intentStart
								.setAction(UPDATA_STATUS_FROM_WIDGET_START);
						if (url != null) {
							intentStart.putExtra("url", url);
						}
						sendBroadcast(intentStart);
					}

				}
			}else if(UPDATA_STATUS_FROM_WIDGET_STOP.equals(action)){
				stop();
			}else if(AUDIO_SERVICE_PAUSE.equals(action)){
				// Acts only while playing, so a pause request during a pause is ignored.
				if(isPlay){
					isPlay = false;
					pause();
					showMusicPlayerNotification(appName, notiID,
							R.drawable.ic_launcher, R.drawable.tz_play_yp,
							title, content);
					Intent intentStart = new Intent();
					intentStart
							.setAction(UPDATA_STATUS_FROM_WIDGET_PAUSE);
					if (url != null) {
						intentStart.putExtra("url", url);
					}
					sendBroadcast(intentStart);
				}
			}
		}
	}

	/**
	 * Creates the player only when mp is null, and reattaches the listeners on every call. A
	 * failure broadcasts pos -1 on ACTION_AUDIO_SERCICE, the same signal onCompletion sends, then
	 * stops the service.
	 */
	public void setup() {
		try {
			if (mp == null) {
				mp = new MediaPlayer();
				mp.setScreenOnWhilePlaying(true);
			}
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					requestAidioFocus();
					isPlay = true;
					mIntent.putExtra("data", START_ANIMATION);
					sendBroadcast(mIntent);
				}
			});
			mp.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
			isPlay = false;
			Toast.makeText(this, "不能播放", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("pos", -1);
			if (url != null) {
				intent.putExtra("url", url);
			}
			intent.setAction(ACTION_AUDIO_SERCICE);
			this.sendBroadcast(intent);
			this.stopSelf();
		}
	}

	/**
	 * Replaces any earlier progress timer. Every 1000 ms while the player is playing, it
	 * broadcasts pos as a percentage, plus the duration and current position in ms. For example,
	 * 30000 of 120000 gives pos 30000*100/120000 = 25.
	 */
	public void init() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					if (mp != null && mp.isPlaying()) {
						Intent intent = new Intent();
						intent.setAction(ACTION_AUDIO_SERCICE);
						intent.putExtra("pos", mp.getCurrentPosition() * 100
								/ mp.getDuration());
						intent.putExtra("duration", mp.getDuration());
						intent.putExtra("currentPostion",mp.getCurrentPosition());
						if (url != null) {
							intent.putExtra("url", url);
						}
						sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mTimer.schedule(mTimerTask, 0, 1000);
	}


	

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Resets the player, broadcasts pos -1 so listeners know playback ended, removes the
	 * notification and stops the service. isPlay is left unchanged.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// 在播放完毕被回调
		mp.reset();
		Intent intent = new Intent();
		intent.putExtra("pos", -1);
		intent.setAction(ACTION_AUDIO_SERCICE);
		if (url != null) {
			intent.putExtra("url", url);
		}
		sendBroadcast(intent);
		if (notificationManager != null) {
			notificationManager.cancel(987654320);
		}
		this.stopSelf();
		mIntent.putExtra("data", STOP_ANIMATION);
		sendBroadcast(mIntent);
	}



}
