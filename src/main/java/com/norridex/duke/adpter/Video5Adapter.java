/*
 * Binds a list of video comments to rows and handles liking a comment and playing audio comments
 * over a video. getView fills each row and attaches shared click listeners; each listener finds
 * its comment through the row position or URL stored in the clicked view's tag. A like tap reverts
 * the checkbox at once and sends a request through zanFunc, and the server reply decides the final
 * state. Tapping an audio comment pauses the host's video through VideoCallback, downloads and
 * plays the clip, and resumes the video when the clip ends or is stopped.
 */
package com.norridex.duke.adpter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class Video5Adapter extends BaseAdapter{

    /**
     * Position and checkbox of the last like tap, kept so retryZan can resend the same request.
     */
    protected int           lastPos;
    protected CheckBox      mCheckBox;
    private Activity activity;
    private List<VideoCommentListStruct.ListsEntity> commentList;
    private CommentCallback commentCallback;
    protected PopupWindowCommentVideo popupWindow;
    private String catId;

    private boolean isSmallView;
    private String conId;

    public Video5Adapter(Activity activity,
                         List<VideoCommentListStruct.ListsEntity> commentList, boolean isSmallView) {
        this.activity = activity;
        this.commentList = commentList;
        this.isSmallView = isSmallView;
        voiceView = new ArrayList<>();
    }
    private String allowAudioComment;

    ProgressDialog progressDialog;

    @Override
    public int getCount() {
        int count;
        if (ObjTool.isNotNull(commentList)) {
            // The small view shows at most five rows, so 12 comments give a count of 5 while 3
            // comments give 3.
            count = isSmallView && commentList.size() >= 5 ? 5 : commentList.size();
        } else count = 0;
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows come from commentList by position, so the list must hold at least getCount()
        // entries while the adapter is attached.
        VideoCommentListStruct.ListsEntity item = commentList.get(position);

        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.item_view5comment, null);
        }

        ViewHolder viewHolder = ViewHolder.getViewHolder(convertView);

        viewHolder.tvUserName.setText(item.getUsername());
        viewHolder.tvContent.setText(item.getContent());

        // creat_at holds seconds and is scaled to milliseconds before formatting; Long.parseLong
        // throws NumberFormatException if the value is missing or not a number.
        String dataTime = DateTool.parseDateString(Long.parseLong(item.getCreat_at()) * 1000L,
                "yyyy-MM-dd HH:mm");
        viewHolder.tvData.setText(TimeUtils.friendly_time(dataTime));

        CandoGlide.getInstance().loadImageTransform(viewGroup.getContext(),
                viewHolder.ivAvater, item.getAvatar(), R.drawable.default_head);

        // Quoted parent comments are drawn as nested floors whose factory shares
        // voiceClickListenr, so audio inside a quoted comment uses the same playback path as
        // top-level clips.
        if (ObjTool.isNotNull(item.getParent())) {
            viewHolder.floorView.setVisibility(View.VISIBLE);
            SubComments subCommentsDemo = new SubComments(item.getParent());
            viewHolder.floorView.setComments(subCommentsDemo);
            viewHolder.floorView.setFactory(new SubFloorFactory(voiceClickListenr));
            viewHolder.floorView.setBoundDrawer(
                    ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.bound));
            viewHolder.floorView.init();
        } else viewHolder.floorView.setVisibility(View.GONE);

        // type "2" is an audio comment
        if ("2".equals(item.getType())) {
            viewHolder.flVoice.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.tvVoice.setText(item.getDuration() + "''");
            // The attachment URL stored as the tag is what voiceClickListenr reads to start
            // playback.
            viewHolder.flVoice.setTag(item.getAttach());
            AnimationDrawable drawable = (AnimationDrawable) viewHolder.ivVoice.getDrawable();
            // Recycled rows can still carry a running animation from an earlier clip, so it is
            // reset to its first frame.
            if (drawable.isRunning()) {
                drawable.stop();
                drawable.selectDrawable(0);
            }
            viewHolder.flVoice.setOnClickListener(voiceClickListenr);
        } else {
            viewHolder.flVoice.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }

        if ("1".equals(item.getLike_status())) {
            viewHolder.cbZan.setChecked(true);
        } else {
            viewHolder.cbZan.setChecked(false);
        }

        int like_count = item.getLike_count();
        if (like_count > 0) {
            viewHolder.cbZan.setText(like_count + "");
        } else {
            viewHolder.cbZan.setText("");
        }
        // Position tags let the shared listeners find the comment without a listener per row.
        viewHolder.cbZan.setTag(position);
        viewHolder.cbZan.setOnClickListener(zanListener);

        viewHolder.tvReplay.setTag(position);
        viewHolder.tvReplay.setOnClickListener(replayListener);
        return convertView;
    }

    public void setCatId(String catId, String conId) {
        this.catId = catId;
        this.conId = conId;
    }

    /**
     * Caches a row's child views in the row's tag so findViewById runs only once per inflated
     * view.
     */
    private static class ViewHolder {
        public TextView tvUserName;
        public TextView tvData;
        public RelativeLayout flVoice;
        public TextView tvVoice;
        public ImageView ivAvater;
        public FloorView floorView;
        public TextView tvContent;
        public TextView tvReplay;
        public ImageView ivVoice;

        public CheckBox cbZan;

        public static ViewHolder getViewHolder(View view) {
            Object tag = view.getTag();
            if (tag == null) {
                tag = new ViewHolder();
                ((ViewHolder) tag).ivAvater = (ImageView) view.findViewById(R.id.floor_avater);
                ((ViewHolder) tag).tvReplay = (TextView) view.findViewById(R.id.reply);
                ((ViewHolder) tag).cbZan = (CheckBox) view.findViewById(R.id.zan_num);
                ((ViewHolder) tag).tvUserName = (TextView) view.findViewById(R.id.floor_username);
                ((ViewHolder) tag).tvData = (TextView) view.findViewById(R.id.floor_date);
                ((ViewHolder) tag).floorView = (FloorView) view.findViewById(R.id.sub_floors);
                ((ViewHolder) tag).tvContent = (TextView) view.findViewById(R.id.floor_content);
                ((ViewHolder) tag).flVoice = (RelativeLayout) view.findViewById(R.id.fl_voice);
                ((ViewHolder) tag).tvVoice = (TextView) view.findViewById(R.id.tv_voice);
                ((ViewHolder) tag).ivVoice = (ImageView) view.findViewById(R.id.iv_voice);
                view.setTag(tag);
            }
            return (ViewHolder) tag;
        }
    }

    View.OnClickListener zanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Remembered for retryZan, which resends for this same position.
            lastPos = (int) v.getTag();

            if (v instanceof CheckBox) {
                mCheckBox = (CheckBox) v;
                // isChecked already reflects the tap, so `checked` is the requested state. For
                // example, tapping an unliked row gives true, the box is set back to unchecked,
                // and "like" is sent; only a successful reply in zanFunc flips it to checked.
                boolean checked = mCheckBox.isChecked();
                mCheckBox.setChecked(!checked);

                if (UserUtil.isLogin()) {
                    showProgressDialog(v.getContext());
                    // Disabled until zanFunc's callback re-enables it, so a second tap can't send
                    // a competing request.
                    mCheckBox.setEnabled(false);
                    if (checked) {
                        zanFunc(mCheckBox, "like",
                                commentList.get(lastPos).getId());
                    } else {
                        zanFunc(mCheckBox, "unlike",
                                commentList.get(lastPos).getId());
                    }
                } else {
                    // Without a login the tap only reverts the box and opens the login screen with
                    // request code 20.
                    activity.startActivityForResult(new Intent(v.getContext(), LoginAct.class), 20);
                }
            }

        }
    };

    View.OnClickListener replayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            VideoCommentListStruct.ListsEntity listsEntity = commentList.get(pos);
            listsEntity.getId();
        }
    };

    /**
     * catId and conId here are the same values zanFunc sends with each like request.
     */
    public void setCatId(String cat_id, String con_id, String module, String allowAudioComment) {
        this.catId = cat_id;
        this.conId = con_id;
        this.module = module;
        this.allowAudioComment = allowAudioComment;
    }

    /**
     * Sends the like or unlike request for comment id under the current catId and conId. The box
     * is re-enabled on both paths. It flips only when the reply's result is 0, so a failed request
     * leaves the state it had before the tap. The count text comes from the server.
     */
    private void zanFunc(final CheckBox checkBox, String act, final String id) {

        CDTV5CommentController.getInstance()
                .clickZan(act, catId, this.conId, id, new
                        ObjectCallback<SingleResult<ZanStruct>>() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                                checkBox.setEnabled(true);
                            }

                            @Override
                            public void onResponse(
                                    SingleResult<ZanStruct> response, int id) {
                                dismissProgressDialog();
                                checkBox.setEnabled(true);
                                if (response != null && response.getResult()
                                        == 0) {
                                    checkBox.setChecked(!checkBox.isChecked());

                                    if (response.getData() != null) {
                                        int like_count = response.getData()
                                                .getLike_count();
                                        if (like_count > 0) {
                                            checkBox.setText(like_count + "");
                                        } else {
                                            checkBox.setText("");
                                        }
                                    }
                                }

                                // zanCallback fires for every reply that arrives, whatever its
                                // result, but not when the request errors.
                                if (ObjTool.isNotNull(zanCallback))
                                    zanCallback.onSuccess();
                            }
                        });

    }

    private String module;

    protected MediaPlayer mPlayer;

    /**
     * Downloads the clip and, if the file exists, starts the row's voice animation and records the
     * view in voiceView. It then broadcasts a pause to the audio service and stops any earlier
     * player. Finally it plays the recording at the fixed path under CommonData.RECORD_PATH.
     */
    private synchronized void startPlay(String fileName, final View v) {
        UploadWebFileUtil.downloadFile(fileName, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                if (file.exists()) {

                    final ImageView ivVoice = (ImageView) v.findViewById(R.id.iv_voice);
                    AnimationDrawable drawable = (AnimationDrawable) ivVoice
                            .getDrawable();
                    drawable.start();

                    voiceView.add(v);

                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
                        activity.sendBroadcast(intent);

                        stopPlayer();

                        isPlaying = true;
                        mPlayer = new MediaPlayer();
                        mPlayer.setDataSource(
                                CommonData.RECORD_PATH + "user_comment.amr");
                        mPlayer.prepare();
                        mPlayer.start();

                        // Returning false makes MediaPlayer also call the completion listener
                        // after an error, so both paths end in the same cleanup.
                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                isPlaying = false;
                                stopAnim(ivVoice);
                                resumeVideoPlayer();
                                return false;
                            }
                        });
                        mPlayer.setOnCompletionListener(new MediaPlayer
                                .OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                isPlaying = false;
                                stopAnim(ivVoice);
                                resumeVideoPlayer();
                            }
                        });
                    } catch (IOException e) {
                        // If prepare or setDataSource fails, the player is released and the
                        // paused video resumed, as when the clip ends.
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
                // A failed download leaves no animation running and starts no player, but the
                // video paused by voiceClickListenr stays paused.
                e.printStackTrace();
            }
        });
    }

    /**
     * Resumes the video only if a voice click paused it and it is not already playing, and always
     * clears the flag so a later stop cannot resume it twice.
     */
    private void resumeVideoPlayer() {
        if (videoCallback != null) {
            if (!videoCallback.playStatus()) {
                if (isNeedResume) {
                    videoCallback.onPauseResume();
                }
            }
        }
        isNeedResume = false;
    }

    /**
     * Pauses the video if it is playing and requests audio focus for the caller. Unlike
     * voiceClickListenr it clears isNeedResume, so ending a clip afterwards does not restart the
     * video.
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
     * voiceClickListenr clears voiceView before each new clip, so index 0 is the view of the
     * current or most recent clip.
     */
    public void stopAnim() {
        if (voiceView != null && voiceView.size() > 0)
            stopAnim((ImageView) voiceView.get(0).findViewById(R.id.iv_voice));
    }

    /**
     * Releases the player and resets isPlaying; exceptions from a player in the wrong state are
     * caught and printed.
     */
    public void stopPlayer() {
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

    private boolean isPlaying;

    /**
     * Stops the animation and shows frame 0, the idle icon.
     */
    private void stopAnim(ImageView viewById) {
        AnimationDrawable drawable = (AnimationDrawable) viewById.getDrawable();
        drawable.stop();
        drawable.selectDrawable(0);
    }

    /**
     * Requires an earlier like tap, since it reuses mCheckBox and lastPos. It always sends "like",
     * whatever the tap requested.
     */
    public void retryZan() {
        mCheckBox.setEnabled(false);
        zanFunc(mCheckBox, "like", commentList.get(lastPos).getId());
    }

    /**
     * Resubmits only while the comment popup is still on screen.
     */
    public void retryReply() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.submitComment();
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public interface CommentCallback {
        void onSuccess();
    }

    protected void showProgressDialog(Context context) {
        // The dialog is built once with the first context passed in and reused for later requests.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Views whose clip was started; voiceClickListenr and stopAnim read entry 0 to find the active
     * animation.
     */
    private List<View> voiceView;

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError(Exception e);
    }

    public interface ZanCallback {
        void onSuccess();
    }

    View.OnClickListener voiceClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For top-level rows the tag is the attachment URL set in getView.
            String urlTag = (String) v.getTag();
            if (videoCallback != null) {
                // isNeedResume records that this click paused the video, so resumeVideoPlayer
                // restarts it only in that case.
                if (videoCallback.playStatus()) {
                    videoCallback.onPauseResume();
                    isNeedResume = true;
                }
                videoCallback.onRequestAudio();
            }
            // Tapping the clip that is playing stops it and resumes the video; tapping another
            // clip clears the list and starts the new one, and startPlay then stops the old
            // player. For example, tapping clip A plays A, a second tap on A stops it, and tapping
            // B during A switches to B.
            if (voiceView.size() > 0) {
                final ImageView ivVoice = (ImageView) voiceView.get(0).findViewById(R.id.iv_voice);
                if (ivVoice.getDrawable() != null) stopAnim(ivVoice);
                if (v == voiceView.get(0) && isPlaying) {
                    stopPlayer();
                    resumeVideoPlayer();
                    return;
                } else voiceView.clear();
            }
            startPlay(urlTag, v);
        }
    };

    private ZanCallback zanCallback;

    public void setZanCallback(ZanCallback zanCallback) {
        this.zanCallback = zanCallback;
    }

    private Video5Adapter.VideoCallback videoCallback;

    protected boolean isNeedResume;

    public void setVideoCallback(Video5Adapter.VideoCallback callback) {
        this.videoCallback = callback;
    }

    /**
     * playStatus reports whether the video is playing; onPauseResume toggles it, so callers check
     * playStatus first.
     */
    public interface VideoCallback {
        boolean playStatus();

        void onPauseResume();

        void onRequestAudio();
    }
}
