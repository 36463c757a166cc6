/*
 * Plays one audio URL at a time in a started Android service. It is driven by intents sent to
 * onStartCommand and by broadcasts that ControlReceiver catches from its own ongoing notification
 * and from other components. play() prepares the MediaPlayer asynchronously; the prepared callback
 * starts playback and requests audio focus, and a one-second Timer then broadcasts progress. The
 * playing flag, currentUrl and the reused stateIntent are shared by the intent handler, the
 * receiver, the focus listener and the timer thread. Every pause, stop or completion path updates
 * the notification icon and broadcasts STATE_PLAYING or STATE_STOPPED, and stopping, completing or
 * failing to load ends the service with stopSelf.
 */
package com.norridex.duke.duke_common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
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

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.helper.MediaUtils;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;
    public static final String ACTION_AUDIO_PLAY = "com.norridex.audio_play";
    public static final String ACTION_WIDGET_START = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_START";
    public static final String ACTION_WIDGET_STOP = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP";
    public static final String ACTION_AUDIO_PLAY_ONE = "com.norridex.audio_play_one";
    public static final String ACTION_SERVICE_PAUSE = "com.norridex.cando.AUDIO_SERVICE_PAUSE";
    public static final String ACTION_WIDGET_PAUSE = "com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_PAUSE";
    public static final String ACTION_UPDATE_STATUS = "com.norridex.cando.UPDATA_STATUS";

    /**
     * These values go in the "data" extra of stateIntent so listeners can tell playing from
     * stopped. pause() also reports STATE_STOPPED, since there is no separate paused value.
     */
    public static final int STATE_PLAYING = 1000;
    public static final int STATE_STOPPED = 1001;


    private String appTitle;
    /**
     * The same id is used for every notify and cancel call, so each showNotification replaces the
     * shown notification instead of adding another.
     */
    private final int notificationId = 987654320;
    private NotificationManager notificationManager;
    private TimerTask progressTask;
    private Timer progressTimer;
    private ControlReceiver controlReceiver;

    protected boolean playing = false;// 播放状态
    protected boolean prepared = false;// 装载状态
    private Uri sourceUri;
    public String subtitle = "看度";
    
    /**
     * A single Intent is reused for every state broadcast; each sender overwrites its "data" extra
     * just before sendBroadcast.
     */
    private Intent stateIntent =  new Intent("com.candu.audio.STATE");

    /**
     * Returns null, so the service cannot be bound and is controlled only through start intents
     * and broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 音频操作
     */
    private AudioManager audioManager;

    @Override
    public void onCreate() {
        prepared = true;

        // Created once here. prepare() creates a new one only if this is null, and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
        //当前播放完成时的监听
        mediaPlayer.setOnCompletionListener(this);
        //设置完播放后保持手机不进入休眠状态
        mediaPlayer.setScreenOnWhilePlaying(true);
        appTitle = getResources().getString(R.string.app_name);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        controlReceiver = new ControlReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction(ACTION_WIDGET_START);
        filter.addAction(ACTION_WIDGET_STOP);
        filter.addAction(ACTION_AUDIO_PLAY_ONE);
        filter.addAction(ACTION_UPDATE_STATUS);
        filter.addAction(ACTION_SERVICE_PAUSE);
        // Registered for five actions and unregistered in onDestroy. ACTION_WIDGET_START is in the
        // filter, but ControlReceiver has no branch for it, so the service itself ignores it.
        registerReceiver(controlReceiver, filter);
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    /**
     * Called only from the prepared callback, so focus is requested at the moment playback
     * actually starts. After that, focusListener receives the focus changes.
     */
    private void requestAudioFocus() {
        //                音频流                   音频焦点类型
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        // Guards against calls made before onCreate has set up audioManager.
        if (audioManager == null || focusListener == null){
            return ;
        }
        audioManager.abandonAudioFocus(focusListener);
    }


    /**
     * Builds the ongoing notification from a custom layout. InputImgDrawable picks the play-button
     * icon: callers pass the pause icon while audio plays and the play icon while paused. The two
     * buttons send broadcasts back to ControlReceiver, and calling this again with the same id
     * replaces the shown notification.
     */
    void showNotification(String ticker, int id, int InputId, int InputImgDrawable, String tickerText, String detailsText) {
        String ns = NOTIFICATION_SERVICE;
        notificationManager = (NotificationManager) getSystemService(ns);
        CharSequence includeTicker;
        Notification mNotification = new Notification();

        includeTicker = tickerText;

        mNotification = new Notification(InputId, includeTicker, System.currentTimeMillis());
        // FLAG_NO_CLEAR stops the clear-all action from removing the notification, so only
        // cancelNotification removes it.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.flags |= Notification.FLAG_INSISTENT;
        RemoteViews rv = new RemoteViews(this.getPackageName(), R.layout.duke_common_notification_play);//新建一个RemoteViews
        rv.setTextViewText(R.id.tv_title, tickerText);
        rv.setTextViewText(R.id.tv_desc, detailsText);
        rv.setImageViewResource(R.id.imageview_notification_play, InputImgDrawable);//设置播放按钮的图片

        Context context = this;
        boolean currentIsForegroundApp = isAppForeground(context);
        Intent buttonIntent;
        buttonIntent = new Intent();
        // The play button sends ACTION_UPDATE_STATUS, which ControlReceiver treats as a toggle
        // between pause and resume.
        buttonIntent.setAction(ACTION_UPDATE_STATUS);
        if (null != currentUrl) {
            buttonIntent.putExtra("url", currentUrl);
        }
        /*设置播放和暂停广播*/
        PendingIntent pendingbuttonIntent = PendingIntent.getBroadcast(getBaseContext(), 0, buttonIntent, 0);
        rv.setOnClickPendingIntent(R.id.imageview_notification_play, pendingbuttonIntent);//设置按钮的点击响应传递
        buttonIntent = new Intent();
        /*设置关闭广播*/
        buttonIntent.setAction(ACTION_WIDGET_STOP);
        if (null != currentUrl){
            buttonIntent.putExtra("url", currentUrl);
        }
        // Uses the same request code 0 as the play button, but the different action makes this a
        // separate PendingIntent rather than a reuse of the first one.
        PendingIntent pendingbuttonIntentClose = PendingIntent.getBroadcast(getBaseContext(), 0, buttonIntent, 0);
        rv.setOnClickPendingIntent(R.id.imageview_notification_close, pendingbuttonIntentClose);
        mNotification.contentView = rv;
        notificationManager.notify(id, mNotification);

    }

    /**
     * 判断app是否处于前台
     *
     * @param context
     * @return
     */
    private boolean isAppForeground(Context context) {
        // Compares the package of the top activity in the single most recent task with this app's
        // package. An empty task list counts as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list == null || list.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo info = list.get(0);
        String activityName = info.topActivity.getPackageName();

        if (!TextUtils.isEmpty(activityName) && activityName.equals(getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releases focus first, then stops the player before releasing it, because a released player
     * cannot be used again. The receiver is unregistered to match registerReceiver in onCreate.
     */
    @Override
    public void onDestroy() {
        //在service结束的时候释放焦点，这样其他就可以申请到这个音频焦点
        abandonAudioFocus();

        cancelNotification();
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (mediaPlayer != null) {
            stop();
            mediaPlayer.release();
        }
        if (controlReceiver != null) {
            unregisterReceiver(controlReceiver);
        }
        stateIntent.putExtra("data", STATE_STOPPED);
        sendBroadcast(stateIntent);
    }

    /**
     * flag selects the command: 1 plays or resumes, 2 pauses, 3 seeks, 4 stops. A missing flag
     * defaults to -1 and matches no case. A url or title extra is stored even when the flag is not
     * 1.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it restarts a sticky service; returning 0 there
        // skips all handling.
        if (intent == null) {
            return 0;
        }
        int flag = intent.getIntExtra("flag", -1);
        if (intent.getStringExtra("url") != null) {
            pendingUrl = intent.getStringExtra("url");
        }
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }
        // 初始起播
        if (flag == 1) {
            // A missing "isLiving" extra gives liveFlag 0, which marks on-demand content.
            liveFlag = intent.getIntExtra("isLiving",0);
            LogUtils.e(liveFlag+":"+currentUrl+":"+pendingUrl);

            if (liveFlag == 0){ // 对于点播的文件按 去想后的 url进行判断
                // For on-demand content the comparison goes through
                // MediaUtils.isSameUrlIgnoringKey rather than plain equality.
                if (currentUrl == null || !MediaUtils.isSameUrlIgnoringKey(currentUrl,pendingUrl)){
                    currentUrl = pendingUrl;
                    playing = true;
                    play(currentUrl);
                    return START_STICKY;
                }
            }else{
                // Live streams need an exact string match. A different URL loads the new source
                // and returns START_STICKY, skipping the switch below.
                if (currentUrl == null || !currentUrl.equals(pendingUrl)) {
                    currentUrl = pendingUrl;
                    playing = true;
                    play(currentUrl);
                    return START_STICKY;
                }
            }

        }




        // 播放或暂停
        switch (flag) {
            // With flag 1 this case is reached only when the requested URL matches the loaded one.
            // It resumes a paused player instead of reloading it, for example when a second flag-1
            // intent arrives with the same url while paused.
            case 1:
                if (mediaPlayer != null && !playing) {
                    mediaPlayer.start();
                    playing = true;
                }
                showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_pause_yp, title, subtitle);
                stateIntent.putExtra("data", STATE_PLAYING);
                sendBroadcast(stateIntent);
                break;
            case 2:
                if (playing) {
                    pause();
                    showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_play_yp, title, subtitle);
                    playing = false;
                }
                break;
            // Unlike the percent-based ACTION_AUDIO_PLAY_ONE seek, "progress" here is passed
            // straight to seekTo as milliseconds, so 90000 seeks to 1:30. A missing key reads as
            // 0.
            case 3:
                Bundle bundle = intent.getExtras();
                int progress = bundle.getInt("progress");
                mediaPlayer.seekTo(progress);
                break;
            // Clears playing before calling stop(), which also ends the service.
            case 4:
                playing = false;
                stop();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 装载并显示通知
    public void play(String url) {
        // The order matters. prepare() installs the prepared callback before setDataSource resets
        // the player and loads the URL, and only then does prepareAsync start loading. Playback
        // begins later, in onPrepared, not in this method.
        prepare();
        setDataSource(url);
        // The timer starts now but sends nothing until isPlaying becomes true after preparation.
        startProgressTimer();
        if (mediaPlayer != null) {
            // prepareAsync throws IllegalStateException when the player has no source, for example
            // after setDataSource failed. In that case the notification is not shown.
            try {
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
        showNotification("测试", notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_pause_yp, title, subtitle);
    }

    /**
     * reset() returns the player to its idle state, which setDataSource needs after any earlier
     * playback. Any load failure ends the service through stopSelf. A url rejected by
     * ObjTool.isNotNull leaves the player untouched.
     */
    private void setDataSource(String url) {
        if (ObjTool.isNotNull(url)) {
            try {
                mediaPlayer.reset();
                sourceUri = Uri.parse(url);
                mediaPlayer.setDataSource(this.getBaseContext(), sourceUri);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                stopSelf();
            } catch (SecurityException e) {
                e.printStackTrace();
                stopSelf();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                stopSelf();
            } catch (IOException e) {
                e.printStackTrace();
                stopSelf();
            }
        }
    }

    /**
     * 0 means on-demand and any other value means live. It decides how onStartCommand compares a
     * new URL with currentUrl.
     */
    private int liveFlag =0 ;

    // 暂停
    public void pause() {
        // Pauses and announces ACTION_WIDGET_PAUSE with the URL. The STATE_STOPPED broadcast below
        // is sent even when no player exists. Callers, not this method, clear playing and switch
        // the notification icon.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            Intent intent = new Intent();
            intent.setAction(ACTION_WIDGET_PAUSE);
            if (null != currentUrl) {
                intent.putExtra("url", currentUrl);
            }
            sendBroadcast(intent);
        }

        stateIntent.putExtra("data", STATE_STOPPED);
        sendBroadcast(stateIntent);
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    // 停止
    public void stop() {

        // Tears everything down in order: releases focus, stops and resets the player to idle,
        // removes the notification, tells listeners with ACTION_WIDGET_STOP, then ends the
        // service. Exceptions from the player are caught and printed so the rest of the teardown
        // still runs.
        abandonAudioFocus();

        if (mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cancelNotification();

        Intent intent = new Intent();

        intent.setAction(ACTION_WIDGET_STOP);

        if (null != currentUrl) {
            intent.putExtra("url", currentUrl);
        }
        sendBroadcast(intent);
        stopSelf();

        stateIntent.putExtra("data", STATE_STOPPED);
        sendBroadcast(stateIntent);

    }

    /**
     * Creates the player if it is null and installs the prepared and completion listeners before
     * each load. Any exception here shows a toast, broadcasts pos -1 the same way completion does,
     * and stops the service.
     */
    public void prepare() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setScreenOnWhilePlaying(true);
            }
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // Runs once prepareAsync finishes: playback starts, focus is requested, and
                    // listeners get STATE_PLAYING.
                    mp.start();
                    requestAudioFocus();
                    playing = true;
                    stateIntent.putExtra("data", STATE_PLAYING);
                    sendBroadcast(stateIntent);
                }
            });
            this.mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            Toast.makeText(this, "不能播放", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("pos", -1);
            if (null != currentUrl) {
                intent.putExtra("url", currentUrl);
            }
            intent.setAction(ACTION_AUDIO_PLAY);
            sendBroadcast(intent);
            stopSelf();
            return;
        }
    }

    // 定时获取播放进度
    public void startProgressTimer() {
        // Cancels any earlier timer so repeated play calls never leave two timers broadcasting.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the Timer's background thread every 1000 ms with no initial delay,
                    // and sends only while the player reports that it is playing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        Intent intent = new Intent();
                        intent.setAction(ACTION_AUDIO_PLAY);
                        // pos is a whole percentage: 30000 ms into a 120000 ms track gives 30000 *
                        // 100 / 120000 = 25. Exceptions, such as from a player in an invalid
                        // state, are caught so the timer keeps running.
                        int pos = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                        intent.putExtra("pos", pos);
                        intent.putExtra("duration", mediaPlayer.getDuration());
                        //当前播放的时间位置
                        intent.putExtra("currentPostion",mediaPlayer.getCurrentPosition());
                        if (null != currentUrl) {
                            intent.putExtra("url", currentUrl);
                        }
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * On natural end, resets the player to idle and broadcasts pos -1 so listeners know the track
     * finished. It then removes the notification and ends the service.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();

        Intent intent = new Intent();
        intent.putExtra("pos", -1);
        intent.setAction(ACTION_AUDIO_PLAY);
        if (null != currentUrl) {
            intent.putExtra("url", currentUrl);
        }

        sendBroadcast(intent);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        stopSelf();

        stateIntent.putExtra("data", STATE_STOPPED);
        sendBroadcast(stateIntent);
    }

    /**
     * Handles broadcasts from the notification buttons and from other components while the service
     * is alive.
     */
    private class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_AUDIO_PLAY_ONE.equals(action)) {
                Bundle bundle = intent.getExtras();
                int progress = bundle.getInt("pos");
                LogUtils.e("progress_sercice===" + progress);
                if (mediaPlayer != null) {
                    // Here pos is a percentage of the duration: with a 200000 ms track, pos 40
                    // seeks to 200000 * 40 / 100 = 80000 ms.
                    mediaPlayer.seekTo(mediaPlayer.getDuration() * progress / 100);
                }
            } else if (ACTION_UPDATE_STATUS.equals(action)) {
                if (null != mediaPlayer) {
                    // Works as the play/pause toggle for the notification button. When playing, it
                    // swaps in the play icon and pauses; otherwise it shows the pause icon,
                    // resumes and announces ACTION_WIDGET_START.
                    if (playing) {
                        showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_play_yp, title, subtitle);
                        pause();
                        playing = false;
                    } else {
                        showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_pause_yp, title, subtitle);
                        if (null != mediaPlayer) {
                            mediaPlayer.start();
                            playing = true;
                        }
                        Intent it = new Intent();
                        it.setAction(ACTION_WIDGET_START);
                        if (null != currentUrl) {
                            it.putExtra("url", currentUrl);
                        }
                        sendBroadcast(it);
                    }
                }
            } else if (ACTION_WIDGET_STOP.equals(action)){
                // The close button and outside stop requests end playback and the service.
                stop();
            } else if (ACTION_SERVICE_PAUSE.equals(action) && playing) {
                // Acts only while playing, so a pause request while already paused sends nothing.
                // pause() already broadcasts ACTION_WIDGET_PAUSE, and a second one follows below.
                playing = false;
                pause();
                showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_play_yp, title, subtitle);
                Intent it = new Intent();
                it.setAction(ACTION_WIDGET_PAUSE);
                if (null != currentUrl) {
                    it.putExtra("url", currentUrl);
                }
                sendBroadcast(it);

            }
        }
    }

    /**
     * pendingUrl holds the latest URL from a start intent, while currentUrl is the one actually
     * loaded and stays null until the first flag-1 intent.
     */
    private String pendingUrl = "";
    private String currentUrl;
    public String title = "";

    /**
     * Reacts to focus changes after requestAudioFocus. A transient loss pauses but keeps the focus
     * request, so a later AUDIOFOCUS_GAIN resumes playback. A permanent loss pauses and gives up
     * focus. Ducking is only logged, which leaves playback running.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Resumes only if paused, but always refreshes the notification and broadcasts
                // STATE_PLAYING, even when no player exists.
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.e("AudioFocus: received AUDIOFOCUS_GAIN");
                    if (null != mediaPlayer) {
                        if (!playing) {
                            mediaPlayer.start();
                            playing = true;
                        }
                    }
                    showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_pause_yp, title, subtitle);
                    stateIntent.putExtra("data", STATE_PLAYING);
                    sendBroadcast(stateIntent); break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS");
                    if (playing) {
                        pause();
                        showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_play_yp, title, subtitle);
                        playing = false;
                    }
                    AudioPlayService.this.abandonAudioFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.e("AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                    if (playing) {
                        pause();
                        showNotification(appTitle, notificationId, R.drawable.ic_launcher, R.drawable.duke_common_tz_play_yp, title, subtitle);
                        playing = false;
                    }
                    break;
                default:
                    LogUtils.e("Unknown audio focus change code");
            }
        }
    };

}
