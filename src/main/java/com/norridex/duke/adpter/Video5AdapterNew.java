/*
 * Binds a list of comment entries to RecyclerView rows that show the author, avatar, relative
 * time, text or voice clip, an optional quoted parent comment, and a like checkbox. A voice click
 * pauses the host video through VideoCallback if it is playing, downloads the clip, then plays it
 * in a MediaPlayer while animating the row's speaker icon. When playback ends or fails, the video
 * is resumed, but only if the voice click had paused it (isNeedResume). A like click requires
 * login, sends "like" or "unlike" through CDTV5CommentController, and updates the checkbox and
 * count only once the server confirms. setCatId supplies the catId and conId sent with each like
 * request, so it is called before likes are used.
 */
package com.norridex.duke.adpter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.http.CDTV5CommentController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.VideoCommentListStruct;
import com.norridex.duke.model.ZanStruct;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.me.LoginAct;
import com.norridex.duke.util.CandoGlide;
import com.norridex.duke.util.TimeUtils;
import com.norridex.duke.util.UploadWebFileUtil;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.view.floorview.cdtv5.FloorView;
import com.norridex.duke.view.floorview.cdtv5.SubComments;
import com.norridex.duke.view.floorview.cdtv5.SubFloorFactory;
import com.norridex.duke.view.popwindow.PopupWindowCommentVideo;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Video5AdapterNew extends RecyclerView.Adapter<Video5AdapterNew.ViewHolder> {
    /**
     * Holds the row views whose voice animation was started by playback; only index 0 is ever
     * read, as the currently animated bubble.
     */
    private List<View> voiceView;

    private List<VideoCommentListStruct.ListsEntity> commentList;
    private Activity activity;
    /**
     * When true, getItemCount shows at most the first five comments.
     */
    private boolean isSmallView;

    private String catId;
    private String conId;
    private String module;
    private String allowAudioComment;

    /**
     * Remembers the last clicked like checkbox and its row position so that retryZan can resend
     * the request.
     */
    protected CheckBox mCheckBox;
    protected int lastPos;

    private ZanCallback zanCallback;
    ProgressDialog progressDialog;

    /**
     * Set only when a voice click paused a playing video; resumeVideoPlayer reads it and then
     * clears it.
     */
    protected boolean isNeedResume;
    private boolean isPlaying;
    private VideoCallback videoCallback;

    public Video5AdapterNew(Activity activity, List<VideoCommentListStruct.ListsEntity> commentList, boolean isSmallView) {
        this.activity = activity;
        this.commentList = commentList;
        this.isSmallView = isSmallView;
        voiceView = new ArrayList<>();
    }

    /**
     * The two-argument overload leaves module and allowAudioComment unchanged.
     */
    public void setCatId(String catId, String conId) {
        this.catId = catId;
        this.conId = conId;
    }

    public void setCatId(String catId, String conId, String module, String allowAudioComment) {
        this.catId = catId;
        this.conId = conId;
        this.module = module;
        this.allowAudioComment = allowAudioComment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(parent.getContext(), R.layout.item_view5comment, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(Video5AdapterNew.ViewHolder viewHolder, int position) {
        VideoCommentListStruct.ListsEntity entity = commentList.get(position);
        viewHolder.tvUserName.setText(entity.getUsername());
        viewHolder.tvContent.setText(entity.getContent());
        // creat_at is a seconds timestamp held as a string and is scaled to milliseconds, e.g.
        // "1600000000" becomes 1600000000000; a non-numeric value throws NumberFormatException
        // here.
        String time = DateTool.parseDateString(Long.parseLong(entity.getCreat_at()) * 1000, "yyyy-MM-dd HH:mm");

        viewHolder.tvData.setText(TimeUtils.friendly_time(time));
        CandoGlide.getInstance().loadImageTransform(activity, viewHolder.ivAvater, entity.getAvatar(), R.drawable.default_head);

        // The quoted parent floor is rebuilt on every bind because rows are recycled. It shares
        // voiceClickListenr, so voice clips in sub-floors play through the same single-player
        // path.
        if (ObjTool.isNotNull(entity.getParent())) {
            viewHolder.floorView.setVisibility(View.VISIBLE);

            SubComments parentItem = new SubComments(entity.getParent());
            viewHolder.floorView.setComments(parentItem);
            viewHolder.floorView.setFactory(new SubFloorFactory(voiceClickListenr));
            viewHolder.floorView.setBoundDrawer(ContextCompat.getDrawable(activity, R.drawable.bound));
            viewHolder.floorView.init();

        } else {
            viewHolder.floorView.setVisibility(View.GONE);
        }
        // 如果数据的type为"2"说明是录音评论
        if ("2".equals(entity.getType())) {
            viewHolder.flVoice.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.tvVoice.setText(entity.getDuration() + "''");
            // The attachment URL is stored as the tag so that voiceClickListenr can read it back
            // as the download address.
            viewHolder.flVoice.setTag(entity.getAttach());
            // 初始化iV_voice动画帧
            AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.ivVoice.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            viewHolder.flVoice.setOnClickListener(voiceClickListenr);
        } else {
            viewHolder.flVoice.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }

        if ("1".equals(entity.getLike_status())) {
            viewHolder.cbZan.setChecked(true);
        } else {
            viewHolder.cbZan.setChecked(false);
        }

        int like_count = entity.getLike_count();
        // A count of zero or less shows empty text instead of "0".
        if (like_count > 0) {
            viewHolder.cbZan.setText("" + like_count);
        } else {
            viewHolder.cbZan.setText("");
        }

        // Tags are reset on every bind, so after recycling they always hold the row's current
        // position for the click listeners.
        viewHolder.cbZan.setTag(position);
        viewHolder.cbZan.setOnClickListener(zanListener);

        viewHolder.tvReplay.setTag(position);
        viewHolder.tvReplay.setOnClickListener(replayListener);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (ObjTool.isNotNull(commentList)) {
            // For example, 8 comments in small view give 5, 3 give 3, and a null list gives 0.
            if (isSmallView && commentList.size() >= 5) {
                count = 5;
            } else {
                count = commentList.size();
            }
        }

        return count;
    }

    /**
     * 音频评论
     *
     */
    View.OnClickListener voiceClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            String urlTag = (String) v.getTag();
            // The video is paused only if it is playing, and isNeedResume records that.
            // onRequestAudio is called in either case.
            if (videoCallback != null) {
                if (videoCallback.playStatus()) {
                    videoCallback.onPauseResume();
                    isNeedResume = true;

                }
                videoCallback.onRequestAudio();
            }

            //只保留一个listenerVoice
            if (voiceView.size() > 0) {
                //停掉之前的动画
                ImageView iVVoice = (ImageView) voiceView.get(0).findViewById(R.id.iv_voice);
                if (iVVoice.getDrawable() != null) {
                    stopAnim(iVVoice);
                }
                //如果是再次点击同一个播放控件，则停掉播放
                if (v == voiceView.get(0)) {
                    if (isPlaying) {
                        stopPlayer();
                        resumeVideoPlayer();
                        return;
                    }
                }
                voiceView.clear();
            }

            startPlay(urlTag, v);
        }

        // Downloads the clip first and starts playback only in the download success callback, so
        // the animation and the player begin only after the file is available.
        private synchronized void startPlay(String urlTag, final View v) {
            UploadWebFileUtil.downloadFile(urlTag, new Video5Adapter.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    if (file.exists()) {
                        final ImageView ivVoice = (ImageView) v.findViewById(R.id.iv_voice);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
                        animationDrawable.start();
                        voiceView.add(v);
                        try {

                            Intent intent = new Intent();
                            // The broadcast asks the app's audio service to pause, and stopPlayer
                            // releases any earlier clip, so only one audio source plays.
                            intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
                            activity.sendBroadcast(intent);
                            stopPlayer();
                            isPlaying = true;
                            // A new player is created for each clip. prepare() is synchronous and
                            // may throw IOException, which is handled by the catch below.
                            mPlayer = new MediaPlayer();
                            mPlayer.setDataSource(CommonData.RECORD_PATH + "user_comment.amr");
                            mPlayer.prepare();
                            mPlayer.start();
                            // Both the error path and the completion path clear isPlaying, reset
                            // this row's animation and resume the video if the voice click paused
                            // it.
                            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    isPlaying = false;
                                    stopAnim(ivVoice);
                                    resumeVideoPlayer();
                                    return false;
                                }
                            });
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    isPlaying = false;
                                    stopAnim(ivVoice);
                                    resumeVideoPlayer();
                                }
                            });
                        } catch (IOException e) {
                            // mPlayer was created before setDataSource, so it is non-null here and
                            // can be released.
                            mPlayer.release();
                            mPlayer = null;
                            isPlaying = false;
                            stopAnim(ivVoice);
                            resumeVideoPlayer();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    // On a download failure the animation has not been started yet, so only the
                    // error is logged.
                    e.printStackTrace();
                }
            });
        }
    };
    protected MediaPlayer mPlayer;
    View.OnClickListener zanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lastPos = (int) v.getTag();
            if (v instanceof CheckBox) {
                mCheckBox = (CheckBox) v;
                // CheckBox toggles itself before onClick runs, so isChecked is the new state, and
                // the next line reverts it until the server answers. Example: an unliked box is
                // clicked, isChecked is true, the box is reset to false and "like" is sent; a
                // successful response then flips it to true.
                boolean isChecked = mCheckBox.isChecked();
                mCheckBox.setChecked(!isChecked);

                if (UserUtil.isLogin()) {
                    showProgressDialog(v.getContext());
                    // The box is disabled to stop duplicate requests; both zanFunc callbacks
                    // enable it again.
                    mCheckBox.setEnabled(false);
                    if (isChecked) {
                        zanFunc(mCheckBox, "like", commentList.get(lastPos).getId());
                    } else {
                        zanFunc(mCheckBox, "unlike", commentList.get(lastPos).getId());
                    }
                } else {
                    // Without login the box keeps its reverted state and the login screen opens
                    // with request code 20.
                    activity.startActivityForResult(new Intent(v.getContext(), LoginAct.class), 20);
                }
            }
        }
    };
    protected PopupWindowCommentVideo popupWindow;

    View.OnClickListener replayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            commentList.get(position).getId();
        }
    };

    private void zanFunc(final CheckBox checkBox, String act, String id) {

        CDTV5CommentController.getInstance().clickZan(act, catId, conId, id, new ObjectCallback<SingleResult<ZanStruct>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                checkBox.setEnabled(true);
            }

            @Override
            public void onResponse(SingleResult<ZanStruct> response, int id) {
                dismissProgressDialog();
                checkBox.setEnabled(true);
                // Result 0 means success: the box is flipped to its new state and the count is
                // replaced with the server's value, shown blank when it is zero.
                if (response != null && response.getResult() == 0) {
                    boolean checked = checkBox.isChecked();
                    checkBox.setChecked(!checked);

                    if (response.getData() != null) {
                        int like_count = response.getData().getLike_count();
                        if (like_count > 0) {
                            checkBox.setText("" + like_count);
                        } else {
                            checkBox.setText("");
                        }
                    }
                }
                // zanCallback fires on every response, including non-zero results, but not on
                // network errors.
                if (ObjTool.isNotNull(zanCallback)) {
                    zanCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Caches the child views of item_view5comment so that onBindViewHolder does not look them up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvater;
        FloorView floorView;

        TextView tvReplay;
        CheckBox cbZan;

        TextView tvUserName;
        TextView tvData;

        TextView tvContent;

        RelativeLayout flVoice;
        TextView tvVoice;
        ImageView ivVoice;


        public ViewHolder(View itemView) {
            super(itemView);
            ivAvater = (ImageView) itemView.findViewById(R.id.floor_avater);

            tvReplay = (TextView) itemView.findViewById(R.id.reply);
            cbZan = (CheckBox) itemView.findViewById(R.id.zan_num);

            tvUserName = (TextView) itemView.findViewById(R.id.floor_username);
            tvData = (TextView) itemView.findViewById(R.id.floor_date);

            floorView = (FloorView) itemView.findViewById(R.id.sub_floors);
            tvContent = (TextView) itemView.findViewById(R.id.floor_content);

            flVoice = (RelativeLayout) itemView.findViewById(R.id.fl_voice);
            tvVoice = (TextView) itemView.findViewById(R.id.tv_voice);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
        }
    }

    /**
     * Resumes the video only if it is currently stopped and a voice click had paused it. The flag
     * is then cleared in every case, so a later voice end does not resume the video again.
     */
    private void resumeVideoPlayer() {
        if (videoCallback != null) {
            if (!videoCallback.playStatus() && isNeedResume) {
                videoCallback.onPauseResume();
            }
        }

        isNeedResume = false;
    }

    /**
     * Pauses a playing video for outside audio and clears isNeedResume, so finishing a voice clip
     * afterwards will not restart the video.
     */
    public void stopVideoPlayerOut() {
        if (videoCallback != null) {
            if (videoCallback.playStatus()) {
                videoCallback.onPauseResume();
            }
            videoCallback.onRequestAudio();
        }

        isNeedResume = false;
    }


    /**
     * Resets only the first tracked bubble's animation; the player itself keeps running.
     */
    public void stopAnim() {
        if (voiceView != null && voiceView.size() > 0) {
            ImageView iVVoice = (ImageView) voiceView.get(0).findViewById(R.id.iv_voice);
            stopAnim(iVVoice);
        }
    }

    public void stopPlayer() {
        // Exceptions from stop or release, such as an IllegalStateException, are only logged.
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                isPlaying = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAnim(ImageView iVVoice) {
        AnimationDrawable animationDrawable = (AnimationDrawable) iVVoice.getDrawable();
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }


    /**
     * Always sends "like", reusing the checkbox and position remembered from the last like click,
     * so a like click has to have happened first.
     */
    public void retryZan() {
        mCheckBox.setEnabled(false);
        zanFunc(mCheckBox, "like", commentList.get(lastPos).getId());
    }

    public void retryReply() {
        // Resubmits only while the comment popup is still showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.submitComment();
        }
    }

    public void setCommentCallback(CommentCallback callback) {
        this.commentCallback = callback;
    }

    private CommentCallback commentCallback;


    /**
     * The dialog is created once with the first context given and is reused for later calls.
     */
    protected void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public interface CommentCallback {
        void onSuccess();
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * The adapter calls onPauseResume both to pause (when playStatus is true) and to resume (when
     * it is false), so the callback is treated as a toggle.
     */
    public interface VideoCallback {
        boolean playStatus();

        void onPauseResume();

        void onRequestAudio();
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError(Exception e);
    }

    public interface ZanCallback {
        void onSuccess();
    }

    public void setZanCallback(ZanCallback zanCallback) {
        this.zanCallback = zanCallback;
    }
}
