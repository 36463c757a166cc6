/*
 * Provides a pull-to-refresh header view built from an inflated layout holding a loading image and
 * a status text. The one-argument methods a, b and c reset the image or show the pull text or
 * start the loading animation; a and b set isPrepared, c clears it, and d stops the animation.
 * isPrepared gates the last-update line. The position method changes the loading drawable's level
 * with the pull distance and swaps the pull and release texts when the position crosses the
 * refresh offset. A last-update time, read lazily from SharedPreferences under a caller-set key,
 * is shown as a relative age, and LastUpdateTicker refreshes it once a second while running.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtrClassicCustomHeader extends FrameLayout implements com.chanven.lib.cptr.d {
    private static final String PREFS_NAME = "cube_ptr_classic_last_update";
    /**
     * Shared by all instances and used only for ages above 24 hours.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String lastUpdateTimeKey;
    private int dragLimit = 150;
    private LastUpdateTicker mLastUpdateTicker = new LastUpdateTicker();
    /**
     * -1 means not loaded or not stored; getLastUpdateTime reads preferences only while it holds
     * -1.
     */
    private long mLastUpdateTime = -1L;

    private ImageView noticeImage;
    protected ImageView loadingImage;
    protected AnimationDrawable loadingAnimation;
    private TextView statusText;
    private TextView lastUpdateText;

    public PtrClassicCustomHeader(Context context) {
        super(context);
        initViews((AttributeSet)null);
        // Assigned after initViews; the pixel size of R.dimen.dp50, the pull position below which
        // the loading level is left alone.
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    public PtrClassicCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp50);
    }

    protected void initViews(AttributeSet attrs) {
        Context context = this.getContext();
        // Inflates into this FrameLayout itself, so the ids below are found among the new
        // children.
        View header = LayoutInflater.from(context).inflate(R.layout.common_cptr_custom_ptr_header, this);
        this.loadingImage = (ImageView) header.findViewById(R.id.image);
        this.noticeImage = (ImageView) header.findViewById(R.id.img_notice);
        this.statusText = (TextView) header.findViewById(R.id.tv_status);

        this.resetLoadingImage();
    }

    /**
     * Null or empty keys are ignored, keeping the previous key.
     */
    public void setLastUpdateTimeKey(String key) {
        if(!TextUtils.isEmpty(key)) {
            this.lastUpdateTimeKey = key;
        }

    }

    /**
     * Uses the object's runtime class name as the key, so all objects of one class share a stored
     * time; object must not be null.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        this.setLastUpdateTimeKey(object.getClass().getName());
    }

    /**
     * Reloads the drawable and sets its level to 1 as the starting point before the pull changes
     * it.
     */
    private void resetLoadingImage() {
        this.loadingImage.setImageResource(R.drawable.common_cptr_anim_list_loading);
        this.loadingImage.getDrawable().setLevel(1);
    }

    @Override
    public void a(PtrFrameLayout frame) {
        this.resetLoadingImage();
        // Marks the header ready so updateLastUpdateText may show the time.
        this.isPrepared = true;
    }

    @Override
    public void b(PtrFrameLayout frame) {
        this.isPrepared = true;
        this.loadingImage.clearAnimation();
        this.loadingImage.setImageResource(R.drawable.common_cptr_anim_list_loading);
        this.statusText.setText("下拉刷新");
    }

    @Override
    public void c(PtrFrameLayout frame) {
        // Clears isPrepared, which hides the last-update line while loading.
        this.isPrepared=false;
        this.loadingImage.setImageResource(R.drawable.common_cptr_anim_list_loading);
        // Reloads the resource and casts its drawable, so the resource must be an animation-list;
        // the drawable is kept so d can stop it.
        this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();
        this.statusText.setText("正在加载");
        this.loadingAnimation.start();
    }

    @Override
    public void d(PtrFrameLayout frame) {
        // Null until c has run once.
        if(loadingAnimation!=null){
            loadingAnimation.stop();
        }
    }

    private boolean isPrepared = false;

    private void updateLastUpdateText() {
        // Shows the line only when a key is set and isPrepared is true; an unknown time or an age
        // under one second hides it.
        if(!TextUtils.isEmpty(this.lastUpdateTimeKey)&&isPrepared) {
            String time = this.getLastUpdateTime();
            if(TextUtils.isEmpty(time)) {
                this.lastUpdateText.setVisibility(View.GONE);
            } else {
                this.lastUpdateText.setVisibility(View.VISIBLE);
                this.lastUpdateText.setText(time);
            }
        } else  {
            this.lastUpdateText.setVisibility(View.GONE);
        }

    }
    private String getLastUpdateTime() {
        // Reads the preferences file named by PREFS_NAME only while nothing is cached; a missing
        // entry keeps -1, so the read repeats on the next call.
        if(this.mLastUpdateTime == -1L && !TextUtils.isEmpty(this.lastUpdateTimeKey)) {
            SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("cube_ptr_classic_last_update", Context.MODE_PRIVATE);
            this.mLastUpdateTime = sharedPreferences.getLong(this.lastUpdateTimeKey, -1L);
        }

        if(this.mLastUpdateTime == -1L) {
            return null;
        } else {
            long diffTime = (new Date()).getTime() - this.mLastUpdateTime;
            int seconds = (int)(diffTime / 1000L);
            // Future times and ages under one second both give null.
            if(diffTime < 0L) {
                return null;
            } else if(seconds <= 0) {
                return null;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(this.getContext().getString(com.chanven.lib.cptr.R.string.cube_ptr_last_update));
                // Boundaries: 59 s shows seconds; 3600 s is 60 minutes and still shows minutes;
                // 3660 s is 61 minutes and shows 1 hour; 86400 s shows 24 hours; 90000 s, or 25
                // hours, shows the absolute date.
                if(seconds < 60) {
                    sb.append(seconds + this.getContext().getString(com.chanven.lib.cptr.R.string.cube_ptr_seconds_ago));
                } else {
                    int minutes = seconds / 60;
                    if(minutes > 60) {
                        int hours = minutes / 60;
                        if(hours > 24) {
                            Date date = new Date(this.mLastUpdateTime);
                            sb.append(DATE_FORMAT.format(date));
                        } else {
                            sb.append(hours + this.getContext().getString(com.chanven.lib.cptr.R.string.cube_ptr_hours_ago));
                        }
                    } else {
                        sb.append(minutes + this.getContext().getString(com.chanven.lib.cptr.R.string.cube_ptr_minutes_ago));
                    }
                }

                return sb.toString();
            }
        }
    }
    protected int headerHeight;
    /**
     * Maps currentPos to a loading-drawable level and switches between the pull and release texts;
     * both happen only while isUnderTouch is true and status equals 2.
     */
    @Override
    public void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.a.a_2 indicator) {
        float offsetToRefresh = frame.getOffsetToRefresh();
        float currentPos = indicator.k();
        int mOffsetToRefresh = indicator.j();
        // 按下拉距离切换加载图的帧
        if (currentPos > headerHeight&&isUnderTouch&&status==2) {
            // Splits the span from headerHeight to offsetToRefresh into 25 steps; the cast
            // truncates before the doubling, and % 25 wraps the result. Example: headerHeight 100
            // and offsetToRefresh 150 give scale 2; currentPos 120 gives 10 * 2 = 20, and
            // currentPos 140 gives 40 % 25 = 15.
            float scale = (offsetToRefresh - headerHeight)/25f;
            int level = (int) ((currentPos - headerHeight) / scale) * 2 % 25;
            loadingImage.getDrawable().setLevel(level);
        }
        // The text changes only when currentPos and mOffsetToRefresh lie on opposite sides of
        // offsetToRefresh, so it is set once per crossing rather than on every move.
        if (currentPos < offsetToRefresh && mOffsetToRefresh >= offsetToRefresh) {
            if (isUnderTouch&&status==2) {
                showPullHint(frame);
            }
        } else if (currentPos > offsetToRefresh && mOffsetToRefresh <= offsetToRefresh) {
            if (isUnderTouch&&status==2){
                showReleaseHint(frame);
            }
        }
    }

    /**
     * Leaves the text untouched when frame.m() is true.
     */
    private void showReleaseHint(PtrFrameLayout frame) {
        if (!frame.m()) {
            statusText.setText("松开刷新");
        }
    }

    /**
     * The wording depends on frame.m(): the full pull-to-refresh text when it is true, the shorter
     * pull text when it is false.
     */
    private void showPullHint(PtrFrameLayout frame) {
        if (frame.m()) {
            statusText.setText("下拉刷新");
        } else {
            statusText.setText("下拉");
        }
    }
    /**
     * Reruns updateLastUpdateText every second while running by reposting itself through this
     * view.
     */
    private class LastUpdateTicker implements Runnable {
        private boolean running;

        LastUpdateTicker() {

        }

        private void start() {
            // Does nothing without a key; otherwise it updates at once and schedules the next run.
            if(!TextUtils.isEmpty(PtrClassicCustomHeader.this.lastUpdateTimeKey)) {
                this.running = true;
                this.run();
            }

        }

        /**
         * Clearing running stops a run that is already executing from reposting, and
         * removeCallbacks drops the one still pending.
         */
        private void stop() {
            this.running = false;
            PtrClassicCustomHeader.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            PtrClassicCustomHeader.this.updateLastUpdateText();
            if(this.running) {
                PtrClassicCustomHeader.this.postDelayed(this, 1000L);
            }

        }
    }
}
