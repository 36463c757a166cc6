/*
 * Lets the user pick a time window from a local video and hands the resulting file back to the
 * caller. onCreate reads the limits and source path from the intent, reads the video metadata and,
 * after a 300 ms delay, builds the views, the thumbnail strip with its RangeSeekBar and the
 * player, in that order, because the layout widths must already be measured. The selection is held
 * in leftProgress and rightProgress, in ms: each is the strip's scroll offset scrollPos plus a
 * seek bar value, and averageMsPx and averagePxMs convert between pixels and time. CatTask cuts
 * the window with ffmpeg stream copy, and VideoCompressor can then shrink the result. Either one
 * posts a VideoShotEvent, which this same activity receives to set its result and finish.
 */
package com.jalrirex.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.camera.model.MediaObject;
import com.jalrirex.camera.model.PhotoObject;
import com.jalrirex.camera.model.VideoShotEvent;
import com.jalrirex.camera.trim.EditSpacingItemDecoration;
import com.jalrirex.camera.trim.ExtractFrameWorkThread;
import com.jalrirex.camera.trim.PictureUtils;
import com.jalrirex.camera.trim.RangeSeekBar;
import com.jalrirex.camera.trim.UIUtil;
import com.jalrirex.camera.trim.VideoEditAdapter;
import com.jalrirex.camera.trim.VideoEditInfo;
import com.jalrirex.camera.util.DateUtil;
import com.evnoto.util.FileTool;
import com.jalrirex.camera.util.FileUtils;
import com.evnoto.util.LogUtils;
import com.jalrirex.camera.util.RecorderHelper;
import com.jalrirex.camera.util.StringUtils;
import com.jalrirex.camera.views.dialog.SureSubmitNewDialog;
import com.jalrirex.camera.views.edit.TextureVideoView;
import com.lalongooo.videocompressor.video.MediaController;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Serves as the click listener for the back, play/pause and edit buttons, and extends the recorder
 * base activity whose toast and progress-dialog hooks it overrides.
 */
public class VideoEditNewActivity extends BaseActivityRecorder implements View.OnClickListener {

    private static final String TAG = VideoEditNewActivity.class.getSimpleName();
    private static final int SELECT_PHOTO = 100;
    /**
     * Gap in dp that leads the thumbnail strip when the video is longer than the cut limit; after
     * dip2px it is added to the item spacing, to the scroll-distance offset and to the playhead's
     * start x.
     */
    public static int splitWidth = 36;

    private MediaObject mMediaObject;

    private LinearLayout seekBarLayout; //可以滑动的布局
    private TextureVideoView mVideoView;
    private RecyclerView mRecyclerView; //下面的时间轴
    private RangeSeekBar seekBar;       //进度条
    private int seeklayoutW;            //seekbarLayout可用宽度
    private int layoutSeekWidth;        //layoutSeekAll布局的宽度
    private ImageView positionIcon;     //中间的白线
    private View timeshowLayout;        //时间显示布局
    private View layoutSeekAll;         //底部界面

    private TextView titleLeft;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private TextView tvTimeSelect;
    private ImageView mPlayController;
    private TextView tv_edit;
    private int type; //1 裁剪后可选择压缩，0、2 裁剪后直接返回

    /**
     * Both values are in ms from the start of the video and are always recomputed as scrollPos
     * plus the seek bar's selected min or max.
     */
    private long leftProgress;//左边seekbar到视频开始位置的长度
    private long rightProgress; //右边seekbar到视频开始位置的长度
    /**
     * Together with catSourcePath, lets CatTask skip running ffmpeg again when the same range of
     * the same source already sits at yasuoPath.
     */
    private long catLeftProgress; //最后一次剪切的开始时间
    private long catRightProgress; //最后一次剪切的结束时间
    /**
     * Scroll distance at which the times were last recomputed; a new scroll position is ignored
     * until it differs from this by at least mScaledTouchSlop.
     */
    private int lastScrollX;
    /**
     * Set only in the delayed setup, and only when both video dimensions are positive; otherwise
     * it stays 0 and every scroll counts as past the slop.
     */
    private int mScaledTouchSlop;
    private boolean isSeeking;
    /**
     * Set by onScrolled; onScrollStateChanged pauses playback only once a scroll has moved past
     * the slop.
     */
    private boolean isOverScaledTouchSlop;
    private String mSourcePath;
    private String yasuoPath; //裁剪后的视频路径，也是压缩的源路径

    /**
     * individual width
     */
    private int mMaxWidth;
    /**
     * Equals duration divided by the strip's pixel length, so that multiplying it by a scroll
     * distance gives the ms offset scrollPos.
     */
    private float averageMsPx;//每px所占的毫秒
    /**
     * Pixels per ms across the seek bar track, used to place the playhead; for a short video it is
     * the inverse of averageMsPx.
     */
    private float averagePxMs;//每毫秒所占的px
    private String OutPutFileDirPath;
    private int extractW;
    private int extractH;
    /**
     * Time offset of the scrolled strip in ms; stays 0 when the whole video fits in one window.
     */
    private long scrollPos = 0;
    private long duration;
    /**
     * Makes onResume place the time labels only on the first resume.
     */
    private boolean isFirst = true;
    /**
     * Set by the player's error listener and cleared on prepare or completion; while it is true
     * the play button only shows a toast.
     */
    private boolean isError = false;
    private ValueAnimator animator;
    private SureSubmitNewDialog dialog;
    private File filepath;
    private String yasuoPathnew;
    private String catSourcePath; //最后一次剪切的路径

    /**
     * Recording segment files from the intent; they are deleted once a final file has been posted.
     */
    private ArrayList<String> tempVideoList;
    /**
     * Passed back unchanged in the result intent.
     */
    ArrayList<PhotoObject> imgs;
    private int videoW;
    private int videoH;

    /**
     * Shared by the over-length notice and the back-press confirmation; each assignment replaces
     * the other.
     */
    private SureSubmitNewDialog hintDialog; //提示

    /**
     * Static, so the value read from the intent in onCreate also stays in place for later
     * instances; it is both the seek bar window and the threshold for the scrolling layout.
     */
    private static long MAX_CUT_DURATION = 10 * 60 * 1000L;
    private static long MAX_FILE_SIZE = 100 * 1024 * 1024L;
    private static final long MIN_CUT_DURATION = 3 * 1000L;// 最小剪辑时间3s

    private boolean isOverMaxCutDuration;
    /**
     * Number of thumbnails that fill one seek bar window; longer videos get proportionally more
     * thumbnails.
     */
    private static final int MAX_COUNT_RANGE = 10;  //seekBar的区域内一共能够显示10张图片

    /**
     * Turns horizontal scrolling of the thumbnail strip into a shift of the selection window.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "-------newState:>>>>>" + newState);
            // Idle clears the seeking flag; any active scroll state pauses playback, but only
            // after the last onScrolled moved past the touch slop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {  //view滚动时调用 ,视频暂停
                isSeeking = true;

                if (isOverScaledTouchSlop && mVideoView != null && mVideoView.isPlaying()) {
                    videoPause();
                }

            }
        }

        /**
         * recyclerView的滚动（dx,dy为时间轴滚动的距离还带方向）
         * @param recyclerView
         * @param dx 水平滚动距离
         * @param dy 垂直滚动距离
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;  //滑动时设置为 false
            int scrollX = getScrollXDistance();
            // Tiny moves are dropped so that jitter neither seeks the player nor pauses it.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            LogUtils.e("-------scrollX:>>>>>" + scrollX);
            // At or before the start of the timeline the offset is zero, and the selection times
            // come from the seek bar values alone.
            if (scrollX <= 0) {  //小于等于0
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue();
                rightProgress = seekBar.getSelectedMaxValue();
                tvTimeStart.setText(StringUtils.generateTimeMills(leftProgress));
                tvTimeEnd.setText(StringUtils.generateTimeMills(rightProgress));
                lastScrollX = scrollX;
                return;
            }

            // A real scroll past the start pauses playback before the window moves.
            if (mVideoView != null && mVideoView.isPlaying()) {
                videoPause();
            }

            isSeeking = true;
            //视频选择起点计算逻辑（毫秒）
            scrollPos = (long) (averageMsPx * scrollX);
            LogUtils.e("averageMsPx=" + averageMsPx + "，scrollX=" + scrollX + "，scrollPos=" + scrollPos);
            leftProgress = seekBar.getSelectedMinValue() + scrollPos;
            rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            LogUtils.e("SelectedMinValue=" + seekBar.getSelectedMinValue() + "，scrollPos=" + scrollPos + "，leftProgress=" + leftProgress);

            if (mVideoView != null) {
                // Shows the frame at the new selection start while scrolling.
                mVideoView.seekTo((int) leftProgress);
            }
            tvTimeStart.setText(StringUtils.generateTimeMills(leftProgress));
            tvTimeEnd.setText(StringUtils.generateTimeMills(rightProgress));
            lastScrollX = scrollX;
        }
    };

    /**
     * Receives thumbnails from the frame extraction thread and holds the activity only through a
     * weak reference, so pending messages do not keep a finished activity alive.
     */
    private static class MainHandler extends Handler {

        private final WeakReference<VideoEditNewActivity> mActivity;

        MainHandler(VideoEditNewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditNewActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what){
                    // what 0 carries one VideoEditInfo; it is appended to the adapter only after
                    // initEditVideo has created that adapter.
                    case 0:
                        if( activity.videoEditAdapter != null ){
                            VideoEditInfo info = (VideoEditInfo) msg.obj;
                            activity.videoEditAdapter.addItemVideoInfo(info);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Handed to ExtractFrameWorkThread as its output target, and cleared in onDestroy.
     */
    private final MainHandler mUIHandler = new MainHandler(this);


    /**
     * The seek bar reports values relative to the visible window, so scrollPos is added to turn
     * them into absolute video times.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                                RangeSeekBar.Thumb pressedThumb) {
            leftProgress = scrollPos + minValue;
            rightProgress = scrollPos + maxValue;
            LogUtils.e("minValue=" + minValue + ",scrollPos=" + scrollPos + ",leftProgress=" + leftProgress);

            LogUtils.e("maxValue=" + maxValue + ",scrollPos=" + scrollPos + ",rightProgress=" + rightProgress);


            tvTimeStart.setText(StringUtils.generateTimeMills(leftProgress));
            tvTimeEnd.setText(StringUtils.generateTimeMills(rightProgress));
            switch (action) {
                //拖动条下降
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isSeeking = false;
                    videoPause();
                    // Only the label of the pressed thumb is shown while dragging.
                    if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                        tvTimeStart.setVisibility(View.VISIBLE);
                    } else {
                        tvTimeEnd.setVisibility(View.VISIBLE);
                    }
                    break;
                // 拖动条上升
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    // On release the player returns to the selection start, and both labels are
                    // hidden again.
                    mVideoView.seekTo((int) leftProgress);
                    tvTimeStart.setVisibility(View.GONE);
                    tvTimeEnd.setVisibility(View.GONE);
                    break;
                //拖动中
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    // While dragging, the player previews the frame under the thumb being moved.
                    mVideoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ?
                            leftProgress : rightProgress));
                    moveThumb(pressedThumb, minValue, maxValue);  //文字跟随移动
                    break;
            }
        }
    };

    /**
     * Drives the playback loop: run checks the position and then reposts itself every 1000 ms
     * until it is removed.
     */
    private Handler handler = new Handler();
    //每秒检查一次播放进度
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            videoProgressUpdate();
            handler.postDelayed(run, 1000);
        }
    };

    private int mVideoWidth;
    private int mVideoHeight;
    private String file_definition;
    String mTargetPath;

    /**
     * Reads the limits before initIntentData and initData, since initData compares the duration
     * with MAX_CUT_DURATION; registers for events last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕一直亮着
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_edit);
        type  = getIntent().getIntExtra("type", 0 );
        // Read as an int extra with a default of 600,000 ms (10 minutes).
        MAX_CUT_DURATION = getIntent().getIntExtra("video_cut_duration", 10 * 60 * 1000);
        LogUtils.e( "MAX_CUT_DURATION==" + MAX_CUT_DURATION );

        //最大文件大小，默认100M
        MAX_FILE_SIZE = getIntent().getLongExtra("filesize", 100 * 1024 *1024L);

        LogUtils.e( "MAX_FILE_SIZE==" + MAX_FILE_SIZE );
        initIntentData();
        initData(mSourcePath);
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the source path, photos, output dimensions, definition label and temp segment list
     * from the intent, then sets up the MediaObject cache directory.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mSourcePath = intent.getStringExtra("video_uri");
        imgs = (ArrayList<PhotoObject>) intent.getSerializableExtra("taked_photos");

        mVideoWidth = intent.getIntExtra("video_width_key", 0);
        mVideoHeight = intent.getIntExtra("video_height_key", 0);
        file_definition = intent.getStringExtra("video_definition_key");
        if( intent.hasExtra("video_templist_key")) {
            tempVideoList = intent.getStringArrayListExtra("video_templist_key");
        }
        LogUtils.e( "videoeditNew detail width: " + mVideoWidth + ",height: " + mVideoHeight + ",definition: " + file_definition);

        // finish() does not end this method, so the MediaObject setup below still runs; initData
        // then checks the path again and returns.
        if( !StringUtils.isNotEmpty(mSourcePath) ){
            Toast.makeText(this, "视频不能为空", Toast.LENGTH_LONG).show();
            finish();
        }

        // mTargetPath is only assigned in this method, so on the first call the directory is the
        // video cache path plus a folder named after the current millisecond time.
        if( mMediaObject == null ) {

            String dirName = "" + System.currentTimeMillis();
            String directory = VCamera.getVideoCachePath();

            if( StringUtils.isNotEmpty( mTargetPath ) ){
                File f = new File( mTargetPath );
                if( !f.exists() ){
                    f.mkdirs();
                }
                dirName = f.getName();
                directory = f.getParent() + "/";
            }
            mTargetPath =  directory + dirName;
            // The output directory of this MediaObject is deleted in the background after a
            // successful result.
            mMediaObject = new MediaObject(directory, dirName, RecorderHelper.getVideoBitrate( this ), 1 );
            LogUtils.e( "mMediaObject==" + mMediaObject.toString());
        }
    }

    /**
     * 加载视频信息
     */
    private void initData(String path) {
        // Missing or empty paths end the activity before the retriever is touched.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        retriever.setDataSource(path);
        String width = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String durationStr = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);

        //视频方向  视频没有方向旋转信息
        if( rotation == null ){
            rotation = "0";
        }
        int rotationValue = Integer.valueOf(rotation);

        videoW = Integer.valueOf(width);
        videoH = Integer.valueOf(height);
        duration = Long.valueOf(durationStr);

        //视频方向旋转90/270度时
        if (rotationValue == 90 || rotationValue == 270) {
            int tmep = videoW;
            videoW = videoH;
            videoH = tmep;
        }

        retriever.release();
        LogUtils.e( "w=" + videoW + ",h=" + videoH + ",rotationValue=" + rotationValue + ",duration=" + duration);

        //视频时长大于最大剪切时长时候，弹出提示
        if( duration > MAX_CUT_DURATION ){
            showCutHintDialog();
        }
        //防止出现宽高是(0,0)
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The order matters: initView finds the views that initEditVideo measures, and
                // initPlay attaches listeners to the player that initView found.
                initView();
                initEditVideo( mSourcePath );
                initPlay();
                if (videoH > 0 && videoW > 0) {
                    //视频播放界面的显示尺寸设置
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                    // Fits the player to the screen height minus 55 dp and keeps the aspect ratio;
                    // for example, h 1755 and a 1080x1920 video give a width of 1080*1755/1920 =
                    // 987 with integer division.
                    int h = UIUtil.getScreenHeight(VideoEditNewActivity.this) - getResources().getDimensionPixelOffset(R.dimen.dp55);
                    params.width = videoW * h / videoH;
                    params.height = h;
                    mVideoView.setLayoutParams(params);
                    LogUtils.e( "h=" + h + ",width=" + params.width + ",w=" + videoW + ",h=" + videoH);
                    mScaledTouchSlop = ViewConfiguration.get(VideoEditNewActivity.this).getScaledTouchSlop();
                }
            }
        }, 300);
    }

    /**
     * 裁剪进度条提示
     */
    private void showCutHintDialog() {
        hintDialog = new SureSubmitNewDialog(this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
            @Override
            public void onClickButton1() {
                hintDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                hintDialog.dismiss();
            }
        }, "本地只能上传" + getMaxCutDurationText() + "以内的视频，需进行编辑", "我知道了" );

        if (hintDialog != null && !hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * 初始化MAX_CUT_DURATION文本
     *
     * @return
     */
    private String getMaxCutDurationText() {
        //秒
        int second = (int) (MAX_CUT_DURATION / 1000);

        String s = second + "秒";

        StringBuffer stringBuffer = new StringBuffer();
        //分钟数
        int split = second / 60;

        //大于等于1分钟
        if (split > 0) {
            //小于1小时
            if (split <= 59) {
                stringBuffer.append(split + "分钟");
                //秒
                int yu = second % 60;
                stringBuffer.append(yu > 0 ? (yu + "秒") : "");
            } else {
                //大于1小时
                //小时
                stringBuffer.append((split / 60) + "小时");
                //分钟
                int fenYu = split % 60;
                stringBuffer.append(fenYu > 0 ? fenYu + "分钟" : "");

                //秒
                int miaoYu = second % 60;
                stringBuffer.append(miaoYu > 0 ? miaoYu + "秒" : "");
            }
            s = new String(stringBuffer);
        }
        return s;
    }

    /**
     * Binds the views, hides both time labels until a drag starts, and labels the edit button
     * "下一步" for type 1 and "完成" for any other type.
     */
    private void initView() {
        //可以滑动的layout
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        mVideoView = (TextureVideoView) findViewById(R.id.videoview);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);

        mRecyclerView = (RecyclerView) findViewById(R.id.id_rv_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        timeshowLayout = (View) findViewById(R.id.layout_timeshow);
        tvTimeStart = (TextView) findViewById(R.id.tv_time_start);
        tvTimeEnd = (TextView) findViewById(R.id.tv_time_end);
        tvTimeSelect = (TextView) findViewById(R.id.tv_time_select);

        tvTimeStart.setVisibility(View.GONE);
        tvTimeEnd.setVisibility(View.GONE);

        layoutSeekAll = findViewById(R.id.layout_bottom);

        //返回
        titleLeft = (TextView) findViewById(R.id.tv_back);
        titleLeft.setOnClickListener(this);

        //开始播放或者暂停
        mPlayController = (ImageView) findViewById(R.id.play_controller);
        mPlayController.setOnClickListener(this);

        //编辑
        tv_edit = (TextView) findViewById(R.id.btn_edit);
        if ( type == 1 ) {
            tv_edit.setText( "下一步" );
        } else {
            tv_edit.setText( "完成" );
        }
        tv_edit.setOnClickListener(this);

        LogUtils.e( "layoutSeekWidth==" + layoutSeekWidth);
    }

    /**
     * UI界面实例化，seekBar布局实例化，下面的缩略图实例化
     * @param path
     */
    private void initEditVideo(String path) {

        // These widths are only valid because this runs from the delayed runnable after layout.
        mMaxWidth = seeklayoutW = seekBarLayout.getWidth();
        layoutSeekWidth = layoutSeekAll.getWidth();

        long startPosition = 0L;
        long endPosition = duration;

        //图片数量
        int thumbnailsCount;
        //可显示视频区域总长度 px
        int rangeWidth;
        boolean overMaxCutDuration = endPosition > MAX_CUT_DURATION;

        if ( overMaxCutDuration ) {
            isOverMaxCutDuration = true;
            //大于最大剪切时长
            thumbnailsCount = (int) (endPosition * 1.0f / (MAX_CUT_DURATION * 1.0f) * MAX_COUNT_RANGE);
            rangeWidth = (mMaxWidth - UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) * 2) / MAX_COUNT_RANGE * thumbnailsCount;

            //间隔 px 缩略图间隔
            int space = UIUtil.dip2px(this, splitWidth) + UIUtil.dip2px(this, RangeSeekBar.imageShowWidth);
            mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(space, space, thumbnailsCount));
            videoEditAdapter = new VideoEditAdapter(this, rangeWidth / thumbnailsCount);
        } else {
            isOverMaxCutDuration = false;
            //不大于最大剪切时长
            thumbnailsCount = MAX_COUNT_RANGE;
            // Within the limit the strip spans the whole bottom layout, and the cover views over
            // the strip ends are hidden.
            mMaxWidth = layoutSeekWidth;
            findViewById(R.id.coverview0).setVisibility(View.GONE);
            findViewById(R.id.coverview1).setVisibility(View.GONE);

            //手动对齐时间SelectTime在seekbar的位置
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeshowLayout.getLayoutParams();
            // Manually aligns the selected-time text over the seek bar for this layout.
            params.leftMargin = UIUtil.dip2px(this, 85);
            params.rightMargin = UIUtil.dip2px(this, 75);
            timeshowLayout.setLayoutParams(params);

            int leftSpace = UIUtil.dip2px(this, RangeSeekBar.imageShowWidth);
            int rightSpace = leftSpace;
            // Short videos get one thumbnail per started second; for example, 7,400 ms gives 7,
            // plus 1 for the partial second, = 8.
            if (endPosition / 1000 < MAX_COUNT_RANGE) {
                //视频长度不足10秒，每秒一张缩略图
                thumbnailsCount = (int) (endPosition / 1000);
                if (endPosition % 1000 > 0) {
                    thumbnailsCount += 1;
                }
            }
            rangeWidth = mMaxWidth - UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) * 2;
            //每个图片（缩略图）的宽
            int itemWidth = rangeWidth / thumbnailsCount;

            //如果每个缩略图的宽度itemWidth相加没达到可用宽度rangeWidth，那么右边界加上剩余部分
            if( itemWidth * thumbnailsCount < rangeWidth ){
                int yu = rangeWidth - itemWidth * thumbnailsCount;
                int leftPadding = seekBarLayout.getPaddingLeft();
                int rightPadding = seekBarLayout.getPaddingRight();
                int topPadding = seekBarLayout.getPaddingTop();
                int bottomPadding = seekBarLayout.getPaddingBottom();
                rightSpace += yu;
                rangeWidth -= yu;
                seekBarLayout.setPadding(leftPadding, topPadding, rightPadding + yu, bottomPadding);
            }

            mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(leftSpace, rightSpace, thumbnailsCount));
            videoEditAdapter = new VideoEditAdapter(this, itemWidth);
        }
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        LogUtils.e("");
        // The seek bar's absolute range is one window: the cut limit for long videos, or the full
        // duration otherwise, and it starts fully selected.
        if( isOverMaxCutDuration ) {
            //seekBar上面的布局
            seekBar = new RangeSeekBar(this,0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        }else{
            seekBar = new RangeSeekBar(this,0L, endPosition);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(endPosition);
        }
        //最小裁剪时间3秒
        seekBar.setMin_cut_time( MIN_CUT_DURATION);
        //seekBar移动通知
        seekBar.setNotifyWhileDragging(true);
        //seekBar监听
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        // The seek bar is added in code, filling the layout that overlays the thumbnail strip.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        seekBarLayout.addView(seekBar, layoutParams);

        // With the 20-minute example this is 1,200,000 / 1840 ≈ 652 ms per pixel of scroll.
        averageMsPx = duration * 1.0f / rangeWidth;//每px所占的毫秒
        LogUtils.e( "thumbnailsCount=" + thumbnailsCount + "，rangeWidth=" + rangeWidth + "，duration()=" + duration + "，averageMsPx=" + averageMsPx);

        OutPutFileDirPath = PictureUtils.getSaveEditThumbnailDir(this);
        //缩略图的宽度
        extractW = rangeWidth / thumbnailsCount;
        extractH = UIUtil.dip2px(this, RangeSeekBar.imageShowHeight);

        // Extracts thumbnailsCount frames across the whole video into the thumbnail cache
        // directory and delivers them to mUIHandler; it is stopped in onDestroy.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(extractW, extractH, mUIHandler,
                path, OutPutFileDirPath, startPosition, endPosition, thumbnailsCount);
        mExtractFrameWorkThread.start();
        leftProgress = 0;
        if( isOverMaxCutDuration ) {
            rightProgress = MAX_CUT_DURATION;
            // For long videos this is the track width over the cut limit; in the example it is 920
            // / 600,000 ≈ 0.00153 px per ms.
            averagePxMs = (mMaxWidth - UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) * 2) * 1.0f / (rightProgress - leftProgress);
        }else{
            rightProgress = endPosition;
            averagePxMs = rangeWidth * 1.0f / (rightProgress - leftProgress);
        }
        LogUtils.e("------averagePxMs----:>>>>>" + averagePxMs);
        tvTimeStart.setText(StringUtils.generateTimeMills(0));
        tvTimeEnd.setText(StringUtils.generateTimeMills(rightProgress));
    }

    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private VideoEditAdapter videoEditAdapter;

    /**
     * 播放器事件监听
     */
    private void initPlay() {

        //播放器准备完毕
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isError = false;
                mVideoView.start();

                anim();
                handler.removeCallbacks(run);
                handler.post(run);
                mPlayController.setImageLevel(1);
            }
        });

        // At the end of the file, playback, the playhead animation and the loop check all stop.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isError = false;
                mPlayController.setImageLevel(0);
                mVideoView.pause();
                positionIcon.clearAnimation();
                if( animator != null && animator.isRunning()){
                    animator.cancel();
                }
                handler.removeCallbacks(run);
            }
        });

        // Returning false means the player also calls the completion listener after this one.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                isError = true;
                Toast.makeText( VideoEditNewActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                mPlayController.setImageLevel(0);
                positionIcon.clearAnimation();
                if( animator != null && animator.isRunning()){
                    animator.cancel();
                }
                handler.removeCallbacks(run);
                return false;
            }
        });

        // Stops any running playhead animation before a new source is loaded.
        positionIcon.clearAnimation();
        if( animator != null && animator.isRunning()){
            animator.cancel();
        }
        //装载视频源
        mVideoView.setVideoPath(mSourcePath);
    }

    /**
     * recyclerView左滚动的距离
     * @return
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if( layoutManager != null ) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if( firstVisibleChildView != null ) {
                int itemWidth = firstVisibleChildView.getWidth();
                int left;
                if( duration <= MAX_CUT_DURATION ) {
                     left = (firstVisibleChildView.getLeft() - UIUtil.dip2px(this, RangeSeekBar.imageShowWidth));
                }else{
                     left = (firstVisibleChildView.getLeft() - UIUtil.dip2px(this, RangeSeekBar.imageShowWidth)) - UIUtil.dip2px(this,splitWidth);
                }
                int distance = ( position ) * itemWidth - left;
                LogUtils.e( "postion==" + position + ",itemWidth=" + itemWidth + ",distance==" + distance);
                return distance;
            }
        }
        return 0;
    }

    /**
     * 播放进度条滚动动画
     */
    private void anim() {
        Log.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + mVideoView.getCurrentPosition());
        if( positionIcon.getVisibility() == View.GONE )  positionIcon.setVisibility(View.VISIBLE);

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();

        int start = ((int) (UIUtil.dip2px(this, splitWidth) + UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) + (leftProgress - scrollPos) * averagePxMs));
        int end = ((int) (UIUtil.dip2px(this, splitWidth) + UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) + (rightProgress - scrollPos) * averagePxMs));
        // Without scrolling, the strip has no leading split gap, so only the thumb width is added.
        if( !isOverMaxCutDuration ) {
            start = ((int) (UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) + (leftProgress - scrollPos) * averagePxMs));
            end = ((int) (UIUtil.dip2px(this, RangeSeekBar.imageShowWidth) + (rightProgress - scrollPos) * averagePxMs));
        }
        LogUtils.e("positionIcon的start==" + start + ",end==" + end );

        // scrollPos cancels out, so the animation always lasts the selection length.
        animator = ValueAnimator.ofInt(start, end).setDuration(rightProgress - scrollPos - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = ((int) animation.getAnimatedValue());
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回上一个界面
        if (id == R.id.tv_back) {
            onBackPressed();
        //播放或者暂停
        } else if (id == R.id.play_controller) {
            if (mVideoView != null) {
                if( mVideoView.isPlaying()){
                    videoPause();
                    mPlayController.setImageLevel(0);
                }else{
                    if( isError ){
                        Toast.makeText( this, "暂不能播放此视频,请谅解", Toast.LENGTH_SHORT).show();
                    }else{
                        mPlayController.setImageLevel(1);
                        videoStart();
                    }
                }
            }
        } else if (id == R.id.btn_edit) {
            startEncoding();
        }
    }

    /**
     * 左右移动控制点的时间文字跟随
     *
     * @param minValue
     * @param maxValue
     */
    private void moveThumb(RangeSeekBar.Thumb thumb, long minValue, long maxValue) {
        int thumbW = UIUtil.dip2px(this, RangeSeekBar.imageShowWidth);

        int scrollW = seekBar.getWidth() - thumbW * 2;

        if (thumb == RangeSeekBar.Thumb.MIN) {
            //文字跟随左控制点移动
            ObjectAnimator animatorStart = ObjectAnimator.ofFloat(tvTimeStart, "x",
                    tvTimeStart.getX(), (int) (scrollW * minValue / seekBar.getAbsoluteMaxValuePrim() + (thumbW / 2)));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorStart);
            animatorSet.setDuration(0);
            animatorSet.start();
        } else {
            //文字跟随右控制点移动
            ObjectAnimator animatorEnd = ObjectAnimator.ofFloat(tvTimeEnd, "x",
                    tvTimeEnd.getX(), (int) (scrollW * maxValue / seekBar.getAbsoluteMaxValuePrim() + tvTimeEnd.getWidth() / 2 - thumbW / 2));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorEnd);
            animatorSet.setDuration(0);
            animatorSet.start();
        }
    }

    /**
     * 开启视频播放
     */
    private void videoStart() {
        Log.d(TAG, "----videoStart----->>>>>>>");
        mVideoView.start();
        positionIcon.clearAnimation();
        if( animator != null && animator.isRunning()){
            animator.cancel();
        }
        anim();
        handler.removeCallbacks(run);
        handler.post(run);
        mPlayController.setImageLevel(1);
    }

    /**
     * 播放过程中进度条更新回调
     */
    private void videoProgressUpdate() {
        long currentPosition = mVideoView.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + currentPosition);
        if (currentPosition >= rightProgress) {
            mVideoView.seekTo((int) leftProgress);
            positionIcon.clearAnimation();
            if( animator != null && animator.isRunning()){
                animator.cancel();
            }

            anim();
        }

    }

    /**
     * Always hides the playhead and cancels its animation, even when the player was not playing;
     * the loop check is removed only if it was playing.
     */
    private void videoPause() {
        isSeeking = false;
        if( mVideoView != null && mVideoView.isPlaying() ) {
            mVideoView.pause();
            handler.removeCallbacks(run);
            mPlayController.setImageLevel(0);
        }
        Log.d(TAG, "----videoPause----->>>>>>>");
        if( positionIcon.getVisibility() == View.VISIBLE ) positionIcon.setVisibility(View.GONE);
        positionIcon.clearAnimation();
        if( animator != null && animator.isRunning()){
            animator.cancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveThumb(RangeSeekBar.Thumb.MIN, seekBar.getSelectedMinValue(), seekBar.getSelectedMaxValue());
                    moveThumb(RangeSeekBar.Thumb.MAX, seekBar.getSelectedMinValue(), seekBar.getSelectedMaxValue());
                }
            }, 500);
            isFirst = false;
        }
        if( mVideoView != null ) {
            mVideoView.seekTo((int) leftProgress);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if( mVideoView != null && mVideoView.isPlaying() ) {
            videoPause();
            mPlayController.setImageLevel(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( animator != null ) {
            animator.cancel();
        }
        if ( mVideoView != null ) {
            mVideoView.release();
        }
        if ( mRecyclerView != null ) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread.stopExtract();
        }
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

        if( !TextUtils.isEmpty( OutPutFileDirPath) ) {
            PictureUtils.deleteFile(new File(OutPutFileDirPath));
        }
    }

    @Override
    public void onBackPressed() {
        hideDialog();
        if( mMediaObject != null && type == 1){
            mMediaObject.cancel();
        }
        if( type == 1 ) {
            hintDialog = new SureSubmitNewDialog(this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    if (mMediaObject != null && type == 1) {
                        mMediaObject.cancel();
                    }
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();
                }
            }, "确定要放弃本视频吗？", "确定", "取消");
            hintDialog.show();
        }else{
            finish();
        }
    }

    ProgressDialog mEncodingProgressDialog;

    /**
     * Reuses an existing dialog, so the message only applies when a new one is built.
     */
    private void showDialog( String msg ) {
        if (!isFinishing()) {
            if (mEncodingProgressDialog == null) {
                mEncodingProgressDialog = showVideoProcessDialog( this, msg );
            }
            mEncodingProgressDialog.show();
        }
    }

    /**
     * Clears the field so that the next showDialog builds a fresh dialog.
     */
    private void hideDialog() {
        if (!isFinishing() && mEncodingProgressDialog != null && mEncodingProgressDialog.isShowing()) {
            mEncodingProgressDialog.dismiss();
            mEncodingProgressDialog = null;
        }
    }
    /**
     * The dialog is shown before setContentView so that the custom layout replaces the default
     * spinner view; requestWindowFeature must run before show. It cannot be cancelled, and an
     * empty text hides the label.
     */
    public static ProgressDialog showVideoProcessDialog( Context mContext, String text ) {
        ProgressDialog dialog = new ProgressDialog(mContext);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setIndeterminate(true);
        dialog.show();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_encoding_novalue, null);
        dialog.setContentView(convertView);

        dialog.setCancelable(false);

        TextView textview = (TextView) convertView.findViewById(R.id.text);
        if( StringUtils.isEmpty(text) ){
            textview.setVisibility(View.GONE);
        }else {
            textview.setVisibility(View.VISIBLE);
            textview.setText(text);
        }
        return dialog;
    }

    @SuppressLint("NewApi")
    private void startEncoding() {
        if ( DateUtil.isFastDoubleClick() ) {
            return;
        }
        if ( !FileUtils.isAvailableSpace( this ) || mMediaObject == null) {
            return;
        }
        videoPause();
        LogUtils.e(" mVideoSelection.getStartTime()" + leftProgress + "<><>mPreStartTime::" + rightProgress);
        new CatTask().execute(seekBar.getAbsoluteMaxValuePrim());
    }

    /**
     * 删除拍摄过程中的视频
     */
    private void deleteTemp(){
        if( tempVideoList != null && tempVideoList.size() > 0 ){
            for( String path : tempVideoList ){
                File file = new File(path);
                if( file.exists() ){
                    file.delete();
                }
            }
        }
    }

    /**
     * 压缩
     * @param yasuoPath
     */
    @SuppressLint("NewApi")
    private void startCompress(String yasuoPath) {
        if ( DateUtil.isFastDoubleClick() ) {
            return;
        }
        if ( !FileUtils.isAvailableSpace(this) ) {
            return;
        }
        mVideoView.pause();
        yasuoPathnew = VCamera.getVideoCachePath() + "yasuo1" + FileTool.getFileName(yasuoPath);
        VideoCompressor videoCompressor1 = new VideoCompressor();
        videoCompressor1.execute(yasuoPath, yasuoPathnew);
    }

    /**
     * Counts the entries cpu0 to cpu9 under the kernel's CPU directory, so the result is at most
     * 10; a null listing or any exception leaves it at 1. The count becomes ffmpeg's thread count.
     */
    private int getNumCores() {
        int cores = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File[] files = dir.listFiles(new CpuFilter());
            if (files != null) {
                cores = files.length;
            }
        } catch (Exception e) {
        }
        return cores;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int res) {
        Toast.makeText(getApplicationContext(),getResources().getString(res),Toast.LENGTH_SHORT).show();
    }

    /**
     * 接收发布成功事件,关闭活页面
     * @param videoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShotEvent2(VideoShotEvent videoEvent) {
        LogUtils.e( "videoEvent==" + videoEvent);
        if( type == 1 || type == 2 ) {
            Intent intent = new Intent();
            intent.putExtra("data", videoEvent.getPath());
            intent.putExtra("taked_photos", imgs);
            intent.putExtra("video_width_key", videoEvent.getWidth());
            intent.putExtra("video_height_key", videoEvent.getHeight());
            intent.putExtra("video_definition_key", videoEvent.getFile_definition());
            setResult(Activity.RESULT_OK, intent);
            if (mMediaObject != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteCacheFile(mMediaObject.getOutputDirectory());
                    }
                }).start();
            }
        }
        finish();
    }

    private SpotsDialog pDialog;


    /**
     * Creates a new SpotsDialog only when none is showing, so repeated calls do not stack dialogs.
     */
    @Override
    public void showProgreessDialog(String msg) {

        if( !isFinishing() && (pDialog == null || !pDialog.isShowing()) ) {

            pDialog = new SpotsDialog(this, msg);
            pDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Dismissal errors are caught and logged so that a failing dismiss does not crash the
        // callback.
        try {
            if( !isFinishing() && pDialog != null && pDialog.isShowing() ) {
                pDialog.dismiss();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Compresses paths[0] into paths[1] in the background. A failed or thrown conversion deletes
     * the partial output; on success it posts the compressed path with the dimensions taken from
     * the intent, not the measured ones.
     */
    class VideoCompressor extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgreessDialog("视频压缩中..");
            Log.e(TAG, "Start video compression");
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            LogUtils.e("0==" + paths[0] + ",1==" + paths[1]);
            boolean result;
            try {
                result = MediaController.getInstance().convertVideo(paths[0], new File(paths[1]));
            } catch (OutOfMemoryError | Exception e) {
                System.gc();
                result = false;
                LogUtils.e("视频压缩出错==" + e.getMessage());
            }

            if( !result ){
                File file = new File( paths[1] );
                if( file.exists() ){
                    file.delete();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            dismissProgressDialog();
            if (compressed) {
                if (!TextUtils.isEmpty(yasuoPathnew)) {
                    deleteTemp();
                    EventBus.getDefault().post(new VideoShotEvent(yasuoPathnew, mVideoWidth, mVideoHeight, file_definition));
                } else {
                    showToast( "该视频压缩失败" );
                }
            }else{
                showToast( "该视频压缩失败" );
            }

        }
    }

    // 剪切
    class CatTask extends AsyncTask<Double, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("视频裁剪中..");
        }

        @Override
        protected Boolean doInBackground(Double... doubles) {

            Boolean b = false;

            //没裁剪
            if (duration <= MAX_CUT_DURATION && leftProgress == 0 && seekBar != null && rightProgress == doubles[0] && getScrollXDistance() == 0) {
                LogUtils.e("未裁剪");
                yasuoPath = mSourcePath;
                b = true;
            } else {
                boolean isNeedCat = true;
                // The cut file goes to a fixed name in the cache, derived from the source file
                // name, so a second cut of the same source overwrites it.
                yasuoPath = VCamera.getVideoCachePath() + "yasuo" + FileTool.getFileName(mSourcePath);
                File file = new File(yasuoPath);
                if (file.exists()) {//已经剪切过
                    // An existing file is kept only if it came from the same source with the same
                    // start and end; otherwise it is deleted first.
                    if (mSourcePath.equals(catSourcePath) && leftProgress == catLeftProgress && rightProgress == catRightProgress) {
                        isNeedCat = false;
                    }
                    if (isNeedCat) {
                        file.delete();
                    }
                }
                if (isNeedCat) {
                    try {
                        // Stream copy (audio and video) without re-encoding; start and length are
                        // in seconds with one decimal, and Locale.US keeps the decimal point.
                        // Example: 12,340..42,340 ms gives -ss 12.3 -t 30.0.
                        final String cmd = String.format(Locale.US,
                                "ffmpeg %s -i \"%s\"   -ss %.1f    -t  %.1f  -y   -threads  %s  -vcodec copy  -acodec  copy     \"%s\"",
                                FFMpegUtils.getLogCommand(),
                                mSourcePath,
                                (leftProgress / 1000f),
                                ((rightProgress - leftProgress) / 1000f),
                                getNumCores(),
                                yasuoPath);
                        LogUtils.e("cmd==" + cmd);

                        // An exit code of 0 counts as success.
                        final int f = UtilityAdapter.FFmpegRun("", cmd); //cmd为执行的命令
                        b = f == 0;
                    } catch (OutOfMemoryError | Exception e) {
                        System.gc();
                        b = false;
                    }
                } else {
                    LogUtils.e( "there was alreally cat with the params leftProgress:" + leftProgress + ",rightProgress:" + rightProgress + ", so do not cat" );
                    b = true;
                }
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            hideDialog();
			// The dialog is hidden first; nothing else runs if the activity is already finishing.
			if(isFinishing()){
				return;
			}
            if (aBoolean) {
                // Records the range just produced so that an identical second tap can reuse the
                // file.
                catSourcePath = mSourcePath;
                catLeftProgress = leftProgress;
                catRightProgress = rightProgress;

                //裁剪后压缩
                if (type == 0 || type == 2) {
                    deleteTemp();
                    EventBus.getDefault().post(new VideoShotEvent( yasuoPath, mVideoWidth, mVideoHeight, file_definition) );
                } else if ( type == 1 && mSourcePath != null ) {
                    File file = new File(yasuoPath);
                    // Over MAX_FILE_SIZE only the compress button does anything and the dialog
                    // cannot be dismissed, so compression is required.
                    if( file.length() > MAX_FILE_SIZE  ){

                        dialog = new SureSubmitNewDialog(VideoEditNewActivity.this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
                            @Override
                            public void onClickButton1() {
                                dialog.dismiss();
                                LogUtils.e( "强制压缩执行: " + System.currentTimeMillis() );
                                startCompress(yasuoPath);
                            }

                            @Override
                            public void onClickButton2() {
                            }
                        }, "视频过大，请压缩后使用", "压缩");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }else {
                        // Under the limit the user chooses between posting the cut file as is and
                        // compressing it first.
                        dialog = new SureSubmitNewDialog(VideoEditNewActivity.this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
                            @Override
                            public void onClickButton1() {
                                dialog.dismiss();
                                deleteTemp();
                                EventBus.getDefault().post(new VideoShotEvent( yasuoPath, mVideoWidth, mVideoHeight, file_definition) );
                            }

                            @Override
                            public void onClickButton2() {
                                dialog.dismiss();
                                LogUtils.e( "点击压缩执行: " + System.currentTimeMillis() );
                                startCompress(yasuoPath);
                            }
                        }, "是否压缩视频？\n不压缩即使用原视频!", "不压缩", "压缩");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            } else {
                // Covers a failed ffmpeg run or an exception in the background step.
                showToast(R.string.video_transcoding_faild);
            }
        }
    }

}
