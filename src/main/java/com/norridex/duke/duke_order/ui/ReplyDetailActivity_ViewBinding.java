/*
 * Binds the reply detail screen's views into fields of ReplyDetailActivity and clears them again.
 * A constructor looks up each view by id under a root view and stores it in the matching activity
 * field. The general text, image, link and file-list views are looked up first, then the video
 * player controls. unbind reverses this and may run only once for each binding. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another class, makes
 * construction throw.
 */
package com.norridex.duke.duke_order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_pictrue_library.view.SurfaceVideoView;

/**
 * Implements Unbinder so the activity can drop all its view references at once; it keeps a
 * reference to the activity only until unbind runs.
 */
public class ReplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ReplyDetailActivity activity;

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the first lookup fails and throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity activity, View source) {
    this.activity = activity;

    // Each call throws if the id is absent under source or the view is not of the given class; the
    // quoted field name is only used in that error message.
    activity.btnDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'btnDelete'", RichText.class);
    activity.btnEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'btnEdit'", RichText.class);
    activity.layoutLink = Utils.findRequiredViewAsType(source, R.id.layout_link, "field 'layoutLink'", LinearLayout.class);
    activity.platformTv = Utils.findRequiredViewAsType(source, R.id.duek_order_platform, "field 'platformTv'", TextView.class);
    activity.dateTv = Utils.findRequiredViewAsType(source, R.id.duek_order_date, "field 'dateTv'", TextView.class);
    activity.mImgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'mImgVideoPlay'", ImageView.class);
    activity.mImgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mImgVideo'", ImageView.class);
    activity.framLayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framLayout'", FrameLayout.class);
    activity.imgIv = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgIv'", ImageView.class);
    activity.titleTv = Utils.findRequiredViewAsType(source, R.id.duek_order_title, "field 'titleTv'", TextView.class);
    activity.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_info, "field 'fileRecycler'", NoScrollRecyclerView.class);
    activity.linkTv = Utils.findRequiredViewAsType(source, R.id.duke_order_reply_link, "field 'linkTv'", TextView.class);
    //视频播放控件
    activity.videoReplay = Utils.findRequiredViewAsType(source, R.id.videoview_replay, "field 'videoReplay'", LinearLayout.class);
    // The seek bar, zoom, play/pause, time labels, loading bar and surface view below are the
    // parts of the video player inside the reply detail layout.
    activity.portSeekBar = Utils.findRequiredViewAsType(source, R.id.videoview_seekbar, "field 'portSeekBar'", SeekBar.class);
    activity.zoomInIv = Utils.findRequiredViewAsType(source, R.id.videoview_zoom, "field 'zoomInIv'", ImageView.class);
    activity.playPauseIv = Utils.findRequiredViewAsType(source, R.id.videoview_playpause, "field 'playPauseIv'", ImageView.class);
    activity.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoview_control, "field 'videoContainer'", LinearLayout.class);
    activity.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.videoview_totaltime, "field 'totalTimeTv'", TextView.class);
    activity.currentTimeTv = Utils.findRequiredViewAsType(source, R.id.videoview_currenttime, "field 'currentTimeTv'", TextView.class);
    activity.mVideoLoading = Utils.findRequiredViewAsType(source, R.id.videoview_loading, "field 'mVideoLoading'", ProgressBar.class);
    // videoView is the picture library's SurfaceVideoView, and the playback controls bound above
    // operate on it.
    activity.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", SurfaceVideoView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the null check and the field
    // clearing both act on the same instance.
    ReplyDetailActivity target = this.activity;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every bound field releases the views with their layout; the activity must not use
    // these fields after unbind.
    target.btnDelete = null;
    target.btnEdit = null;
    target.layoutLink = null;
    target.platformTv = null;
    target.dateTv = null;
    target.mImgVideoPlay = null;
    target.mImgVideo = null;
    target.framLayout = null;
    target.imgIv = null;
    target.titleTv = null;
    target.fileRecycler = null;
    target.linkTv = null;
    //视频播放控件
    target.videoReplay = null;
    target.portSeekBar = null;
    target.zoomInIv = null;
    target.playPauseIv = null;
    target.videoContainer = null;
    target.totalTimeTv = null;
    target.currentTimeTv = null;
    target.mVideoLoading = null;
    target.videoView = null;
  }
}
