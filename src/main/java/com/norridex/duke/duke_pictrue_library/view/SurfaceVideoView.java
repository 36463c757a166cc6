/*
 * Plays one video file on this SurfaceView and passes player events on to listeners. setVideoPath
 * stores the path and opens a fresh player, which prepares asynchronously and sets prepared when
 * ready. Playback calls and getters do nothing, or return 0, until then. The surface callbacks tie
 * the player to the view's lifetime: a destroyed surface releases the player, and a new surface
 * reattaches it or reopens the video from the start. start, pause and completion report the play
 * state through OnPlayStateListener.
 */
package com.norridex.duke.duke_pictrue_library.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evnoto.util.LogUtils;

/**
 * 视频播放控件：SurfaceView 上的 MediaPlayer。setVideoPath 打开视频，准备好后回调
 * OnPreparedListener；播放与暂停的变化回调 OnPlayStateListener。
 */
public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnPlayStateListener {
        void onStateChanged(boolean playing);
    }

    /**
     * Null whenever nothing is open, and replaced with a new instance on every openVideo.
     */
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * True only between onPrepared and an error or release; it guards every call that would be
     * illegal on an unprepared player.
     */
    private boolean prepared;
    /** 回到前台时是否重新打开视频 */
    private boolean resumeReOpen = true;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private OnPlayStateListener onPlayStateListener;

    public SurfaceVideoView(Context context) {
        this(context, null);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /**
     * Always releases the old player first, so at most one player exists and reopening starts the
     * video from the beginning.
     */
    private void openVideo() {
        release();
        if (path == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState(false);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                // Without an error listener this returns false and the error is treated as
                // unhandled.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        // Uses the listener held at this moment; setOnInfoListener also updates a player that is
        // already open.
        mediaPlayer.setOnInfoListener(onInfoListener);
        try {
            // Attached only when the surface is valid now; otherwise surfaceCreated attaches it
            // later, and audio can still prepare without it.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(getHolder());
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("open video failed: " + e);
            // A bad path or data source is reported through the same error listener as playback
            // errors, with MEDIA_ERROR_UNKNOWN.
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** 从头重新打开当前视频 */
    public void reOpen() {
        openVideo();
    }

    /**
     * When false, a video whose surface was destroyed stays released until reOpen or setVideoPath.
     */
    public void setIsResumeReOpen(boolean reOpen) {
        this.resumeReOpen = reOpen;
    }

    public void start() {
        // Does not check isPlaying, so a start while already playing still reports true again to
        // the play state listener.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            notifyState(true);
        }
    }

    public void pause() {
        // Reports only a real transition from playing, so a pause while paused sends no
        // notification.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyState(false);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            // A negative position is clamped to 0.
            mediaPlayer.seekTo(Math.max(0, msec));
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** 媒体音量占最大音量的比例 */
    public static float getVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of the current to the maximum media volume, e.g. 7 of 15 gives about 0.47; a
        // maximum of 0 gives 1.
        return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max : 1f;
    }

    /** 音量键调节媒体音量，并用新音量播放 */
    public void adjustVolume(Context context, KeyEvent event) {
        // Only the key press changes the volume, so the matching release does not adjust it a
        // second time.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the volume up key raises; any other key code passed in lowers the volume.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        // The player is set to full volume, so what is heard follows the stream volume just
        // changed.
        setVolume(1f);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even with no player, so the guarded calls return their defaults afterwards.
        prepared = false;
    }

    private void notifyState(boolean playing) {
        if (onPlayStateListener != null) {
            onPlayStateListener.onStateChanged(playing);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(l);
        }
    }

    public void setOnPlayStateListener(OnPlayStateListener l) {
        onPlayStateListener = l;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A player that outlived the surface is attached to the new one; with no player, the video
        // is reopened from the start when allowed.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        } else if (resumeReOpen && path != null) {
            openVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is released along with the surface, so playback position is lost and
        // surfaceCreated decides whether to reopen.
        release();
    }
}
