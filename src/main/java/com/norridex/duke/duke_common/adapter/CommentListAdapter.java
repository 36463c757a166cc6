/*
 * Binds a list of video comments to rows, showing either text or voice entries, nested reply
 * floors, and a like checkbox with its count, capped at five rows when asked. Row widgets store
 * their position or audio URL in view tags, and the shared like and voice click listeners read
 * those tags back to find the comment or clip. A like click reverts the checkbox, shows a progress
 * dialog and sends a vote through CommentApi; the response flips the box, refreshes the count and
 * notifies the zan listener. Voice playback pauses any external AudioController, downloads the
 * clip, plays it in a single MediaPlayer and animates the row's icon, then calls resumeAfterPause
 * when playback ends or fails. setOwner or setOwnerDetail should be called before any like,
 * because the vote request sends ownerType and ownerId.
 */
package com.norridex.duke.duke_common.adapter;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.api.CommentApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.HttpHelper;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.base.ui.popup.CommentPopupWindow;
import com.norridex.duke.duke_common.model.VideoCommentListStruct;
import com.norridex.duke.duke_common.model.comment.SubComments;
import com.norridex.duke.duke_common.model.comment.ZanStruct;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.view.floorview.CommentFloorViewFactory;
import com.norridex.duke.duke_common.ui.view.floorview.FloorView;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 *
 */
public class CommentListAdapter extends BaseAdapter {
    /**
     * Set when the AudioController was playing and got paused for a comment clip, so
     * resumeAfterPause knows to hand control back; it is cleared after each resume attempt and by
     * stopAudio.
     */
    protected boolean resumeAfterPause;
    /**
     * The single player for comment clips; releasePlayer stops and frees it before a new one is
     * built, so only one clip plays at a time.
     */
    protected MediaPlayer mediaPlayer;
    protected AudioController audioController;
    private List<VideoCommentListStruct.ListsEntity> comments;
    private boolean limitToFive;
    private Activity activity;
    private String ownerType;
    private String ownerId;
    private boolean isPlaying;
    /**
     * Rows whose voice icon is animating; only the first entry is consulted, and the list is
     * cleared before a different row starts playing.
     */
    private List<View> playingViews;
    /**
     * Position and checkbox of the most recent like click, reused by likeCurrent to resend a
     * "like" for the same comment.
     */
    protected int selectedPosition;
    protected CheckBox currentLikeBox;
    /**
     * Not assigned in this class; retryReply only uses it when it has been set elsewhere and is
     * showing.
     */
    protected CommentPopupWindow dialog;
    /**
     * Created lazily on the first showProgress call and reused for later requests.
     */
    ProgressDialog progressDialog;

    //赞
    private OnZanChangedListener zanListener;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * told the data changed.
     */
    public CommentListAdapter(Activity context, List<VideoCommentListStruct.ListsEntity> datas, boolean limitToFive) {
        this.activity = context;
        this.comments = datas;
        this.limitToFive=limitToFive;
        playingViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows; with limitToFive a list of 8 comments shows 5 rows, while a
        // list of 3 shows all 3.
        if(ObjTool.isNotNull(comments)){
            if(limitToFive && comments.size()>=5)
                return 5;
            else return comments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position is always below getCount, so it stays in range even when the rows are capped at
        // five.
        VideoCommentListStruct.ListsEntity comment = this.comments.get(position);
        View container;
        if (convertView == null) {
            container = View.inflate(parent.getContext(), R.layout.duke_common_item_view5comment, null);
        } else {
            container = convertView;
        }

        // Reuses the holder stored in the view tag, so findViewById runs only once per inflated
        // row.
        final ViewHolder viewHolder = ViewHolder.from(container);
        viewHolder.usernameView.setText(comment.getUsername());
        viewHolder.contentView.setText(comment.getContent());
        // creat_at holds seconds as a decimal string, and multiplying by 1000 gives milliseconds,
        // e.g. "1500" becomes 1500000 ms. A non-numeric value makes Long.parseLong throw
        // NumberFormatException and fails the whole row.
        String createTime = DateTool.parseDateString(Long.parseLong(comment.getCreat_at()) * 1000L, "yyyy-MM-dd HH:mm");
        viewHolder.dateView.setText(DateUtils.friendlyTime(createTime));
        ImageLoader2.getInstance().displayCircle(parent.getContext(), viewHolder.avatar, comment.getAvatar(), R.drawable.duke_common_default_head);


        //子评论
        if (ObjTool.isNotNull(comment.getParent())) {
            viewHolder.subFloors.setVisibility(View.VISIBLE);
            SubComments subComments = new SubComments(comment.getParent());
            viewHolder.subFloors.setComments(subComments);
            viewHolder.subFloors.setFactory(new CommentFloorViewFactory(voiceClickListener));
            viewHolder.subFloors.setBoundDrawer(ContextCompat.getDrawable(parent.getContext(), R.drawable.duke_common_layerlist_bound));
            viewHolder.subFloors.init();
        } else viewHolder.subFloors.setVisibility(View.GONE);

        // Type "2" marks a voice comment: the text view is hidden and the audio URL goes into the
        // voice layout's tag for voiceClickListener to read.
        if ("2".equals(comment.getType())) {   //语音
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.voiceDuration.setText("" + comment.getDuration() + "''");
            viewHolder.voiceLayout.setTag(comment.getAttach());
            // A recycled row may still carry a running animation from an earlier clip, so it is
            // stopped and reset to its first frame.
            AnimationDrawable a = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
            if (a.isRunning()) {
                a.stop();
                a.selectDrawable(0);
            }
            viewHolder.voiceLayout.setOnClickListener(voiceClickListener);
        } else {
            viewHolder.voiceLayout.setVisibility(View.GONE);
            viewHolder.contentView.setVisibility(View.VISIBLE);
        }

        //赞
        if ("1".equals(comment.getLike_status())) {
            viewHolder.likeBox.setChecked(true);
        } else {
            viewHolder.likeBox.setChecked(false);
        }
        int likeCount = comment.getLike_count();
        // A zero or negative count shows as empty text rather than "0".
        if (likeCount > 0) {
            viewHolder.likeBox.setText("" + likeCount);
        } else {
            viewHolder.likeBox.setText("");
        }

        // The tags carry the row position so the shared listeners can look up the comment.
        viewHolder.likeBox.setTag(position);
        viewHolder.likeBox.setOnClickListener(likeClickListener);
        viewHolder.replyView.setTag(position);
        viewHolder.replyView.setOnClickListener(itemClickListener);

        return container;
    }

    View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The CheckBox has already toggled itself when onClick runs, so checked is the state
            // the user asked for. The box is put back to its old state and only flips again when
            // the server confirms in handleResult. Example: an unliked box is tapped, checked
            // becomes true, the box is unchecked again and a "like" request goes out.
            selectedPosition = (Integer) v.getTag();
            if (v instanceof CheckBox) {
                currentLikeBox = (CheckBox) v;
                boolean checked = currentLikeBox.isChecked();
                currentLikeBox.setChecked(!checked);
                if (SessionStore.isLoggedIn()) {
                    showProgress(v.getContext());
                    // Disabling the box blocks a second request until the response or error
                    // handler enables it again.
                    currentLikeBox.setEnabled(false);
                    if (checked)
                        requestLike(currentLikeBox, "like", comments.get(selectedPosition).getId());
                    else
                        requestLike(currentLikeBox, "unlike", comments.get(selectedPosition).getId());
                } else {
                    // Without a session the box stays at its old state and the user is sent to the
                    // login route instead.
                    ARouter.getInstance().build("/rmt_main/Login").navigation();
                }
            }
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            VideoCommentListStruct.ListsEntity current = comments.get(position);
            String cid = current.getId();
           /* cid 是评论Id*/
        }
    };

    /**
     * Caches a row's child views in the row's tag; the first call for a view builds and stores the
     * holder, and later calls return the stored one.
     */
    private static class ViewHolder {
        public static ViewHolder from(View convertView) {
            Object tag = convertView.getTag();
            ViewHolder holder;
            if (tag == null) {
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.floor_avater);
                holder.replyView = (TextView) convertView.findViewById(R.id.reply);
                holder.likeBox = (CheckBox) convertView.findViewById(R.id.zan_num);
                holder.usernameView = (TextView) convertView.findViewById(R.id.floor_username);
                holder.dateView = (TextView) convertView.findViewById(R.id.floor_date);
                holder.subFloors = (FloorView) convertView.findViewById(R.id.sub_floors);
                holder.contentView = (TextView) convertView.findViewById(R.id.floor_content);
                holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.fl_voice);
                holder.voiceDuration = (TextView) convertView.findViewById(R.id.tv_voice);
                holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return holder;

        }

        ImageView avatar;
        CheckBox likeBox;
        TextView replyView;
        TextView usernameView;
        TextView dateView;
        TextView contentView;
        FloorView subFloors;
        RelativeLayout voiceLayout;
        TextView voiceDuration;
        ImageView voiceIcon;
    }

    /**
     * Sets the owner values that requestLike sends with each vote.
     */
    public void setOwner(String ownerType, String id) {
        this.ownerType = ownerType;
        this.ownerId = id;
    }

    /**
     * Sends a like or unlike vote for one comment; both the response and the error path hide the
     * progress dialog and enable the box again.
     */
    private void requestLike(final CheckBox checkBox, String type, final String commentId) {
        CommentApi.getInstance().voteComment(type, ownerType, ownerId, commentId, new JsonCallback<SingleResult<ZanStruct>>() {
            @Override
            public void onResponse(SingleResult<ZanStruct> response, int id) {
                handleResult(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                hideProgress();
                checkBox.setEnabled(true);
            }

            public void handleResult(SingleResult<ZanStruct> data, int type) {
                hideProgress();
                checkBox.setEnabled(true);
                // Only a result code of 1 counts as success; the box then flips to the requested
                // state and shows the count the server returned. On any other result the box keeps
                // its reverted state.
                if (null != data && data.getResult() == 1) {
                    checkBox.setChecked(!checkBox.isChecked());
                    if (data.getData() != null) {
                        int likeCount = data.getData().getLike_count();
                        if (likeCount > 0) {
                            checkBox.setText("" + likeCount);
                        } else {
                            checkBox.setText("");
                        }
                    }
                }
                //回调
                if (ObjTool.isNotNull(zanListener)) {
                    zanListener.onZanChanged();
                }
            }
        });
    }

    /**
     * Because the dialog is reused, it stays bound to the context passed on the first call.
     */
    protected void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("请稍候...");
        // Cancelable, so the user can dismiss the dialog while the request is still running; the
        // box stays disabled until the callback arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Toggles playback for the tapped voice view, whose tag holds the clip URL.
     */
    View.OnClickListener voiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final String url = (String) v.getTag();
            // External audio is paused and stopped before a comment clip plays, and
            // resumeAfterPause records that it had been playing.
            if (audioController != null) {
                if (audioController.isPlaying()) {
                    audioController.pause();
                    resumeAfterPause = true;
                }
                audioController.stop();
            }
            // Only the first entry of playingViews is the current clip, and its animation is reset
            // before anything else happens.
            if (playingViews.size() > 0) {
                ImageView firstIcon = (ImageView) playingViews.get(0).findViewById(R.id.iv_voice);
                if (firstIcon.getDrawable() != null) {
                    resetVoiceAnimation(firstIcon);
                }
                // Tapping the row that is already playing stops it and hands audio back, without
                // starting a new clip.
                if (v == playingViews.get(0) && isPlaying) {
                    releasePlayer();
                    resumeAfterPause();
                    return;
                } else {
                    playingViews.clear();
                }
            }
            playVoice(url, v);
        }

        // Synchronized on the listener instance; the lock covers only the call that starts the
        // download, not the later callback.
        private synchronized void playVoice(String url, final View itemView) {
            HttpHelper.download(url, new DownloadCallback() {
                @Override
                public void onDownloadFailed(Exception e) {
                    // A failed download is only logged; no animation was started, so the row stays
                    // idle.
                    e.printStackTrace();
                }

                @Override
                public void onDownloaded(File file) {
                    // Nothing happens when the downloaded file does not exist.
                    if (file.exists()) {
                        final ImageView voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
                        AnimationDrawable a = (AnimationDrawable) voiceIcon.getDrawable();
                        a.start();
                        // Added before playback starts, so a later tap can find and reset this
                        // row's animation.
                        playingViews.add(itemView);
                        try {
                            Intent intent = new Intent();
                            // Sends the pause broadcast first, then frees any previous player so
                            // only one MediaPlayer exists at a time.
                            intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
                            activity.sendBroadcast(intent);
                            releasePlayer();
                            isPlaying = true;
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(AppConstants.RECORD_DIR + "user_comment.amr");
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            mediaPlayer
                                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {

                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            isPlaying = false;
                                            resetVoiceAnimation(voiceIcon);
                                            resumeAfterPause();
                                            return false;
                                        }
                                    });
                            mediaPlayer
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            isPlaying = false;
                                            resetVoiceAnimation(voiceIcon);
                                            resumeAfterPause();
                                        }
                                    });
                        } catch (IOException e) {
                            // mediaPlayer is not null here, because it is assigned before
                            // setDataSource and prepare, which are the calls that throw
                            // IOException.
                            mediaPlayer.release();
                            mediaPlayer = null;
                            isPlaying = false;
                            resetVoiceAnimation(voiceIcon);
                            resumeAfterPause();
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    };

    /**
     * Hands audio back to the AudioController: if it was paused for a clip and is not playing now,
     * pause() is called on it again. The flag is cleared either way, so this happens at most once
     * per clip.
     */
    private void resumeAfterPause() {
        if (audioController!= null && !audioController.isPlaying() && resumeAfterPause) {
            audioController.pause();
        }
        resumeAfterPause = false;
    }

    /**
     * Stops external audio and drops any pending resume; a comment clip in mediaPlayer is left for
     * releasePlayer to stop.
     */
    public void stopAudio() {
        if (audioController != null) {
            if (audioController.isPlaying()) {
                audioController.pause();
            }
            audioController.stop();
        }
        resumeAfterPause = false;
    }

    /**
     * Optional; with no controller set, voice clips play without pausing or resuming anything
     * else.
     */
    public void setAudioController(AudioController controller) {
        this.audioController = controller;
    }

    /**
     * 停止首个动画
     */
    public void stopFirstVoiceAnimation() {
        // Resets only the icon animation; the player keeps running until releasePlayer is called.
        if (playingViews != null && playingViews.size() > 0) {
            resetVoiceAnimation((ImageView) playingViews.get(0).findViewById(R.id.iv_voice));
        }
    }

    /**
     * Exceptions from stop or release, such as an IllegalStateException when the player is in the
     * wrong state, are logged and not rethrown.
     */
    public void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                isPlaying = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the frame animation and shows the first frame again; the icon's drawable must be an
     * AnimationDrawable, or the cast throws ClassCastException.
     */
    private void resetVoiceAnimation(ImageView voiceIcon) {
        AnimationDrawable a = (AnimationDrawable) voiceIcon.getDrawable();
        a.stop();
        a.selectDrawable(0);
    }


    /**
     * Resends a "like" for the comment of the last like click. It needs an earlier click, because
     * currentLikeBox and selectedPosition are only set there, and it does not show the progress
     * dialog.
     */
    public void likeCurrent() {
        currentLikeBox.setEnabled(false);
        requestLike(currentLikeBox, "like", comments.get(selectedPosition).getId());
    }

    /**
     * Resends through the popup only while it is showing.
     */
    public void retryReply() {
        if (dialog != null && dialog.isShowing()) {
            dialog.sendComment();
        }
    }

    /**
     * Lets the host pause, stop and query another audio source while comment clips play.
     */
    public interface AudioController {
        void pause();

        boolean isPlaying();

        void stop();
    }


    private OnSelectionChangedListener selectionListener;

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    //赞
    public void setZanListener(OnZanChangedListener zanListener) {
        this.zanListener = zanListener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

   public interface  OnZanChangedListener {
        void  onZanChanged();
    }



    /**
     * Sets the owner values sent with votes, plus a detail type and id stored next to them.
     */
    public void setOwnerDetail(String ownerType, String ownerId, String detailType, String detailId) {
        this.ownerType = ownerType;
        this.ownerId = ownerId;
        this.ownerSubType = detailType;
        this.ownerSubId = detailId;
    }

    private String ownerSubType;
    private String ownerSubId;
    /**
     * Receives either the downloaded file or the failure from HttpHelper.download.
     */
    public interface DownloadCallback {
        void onDownloaded(File target);

        void onDownloadFailed(Exception e);
    }
}
