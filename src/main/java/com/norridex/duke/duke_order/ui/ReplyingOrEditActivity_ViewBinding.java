/*
 * Looks up the twelve views of the report and edit form by id and stores them in
 * ReplyingOrEditActivity's fields, then nulls them on unbind. Each lookup is required, so a layout
 * missing one of these ids, or holding a view of another class, makes construction throw.
 */
package com.norridex.duke.duke_order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;

/**
 * Keeps a reference to the activity only until unbind; the activity's field annotations list the
 * same ids.
 */
public class ReplyingOrEditActivity_ViewBinding implements Unbinder {
  private ReplyingOrEditActivity activity;

  @UiThread
  public ReplyingOrEditActivity_ViewBinding(ReplyingOrEditActivity activity) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReplyingOrEditActivity_ViewBinding(ReplyingOrEditActivity activity, View source) {
    this.activity = activity;

    activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_reply_title, "field 'etTitle'", EditText.class);
    activity.layoutPlatform = Utils.findRequiredViewAsType(source, R.id.layout_reply_platform, "field 'layoutPlatform'", RelativeLayout.class);
    activity.tvPlatform = Utils.findRequiredViewAsType(source, R.id.et_reply_platform_value, "field 'tvPlatform'", TextView.class);
    activity.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_reply_date, "field 'layoutDate'", RelativeLayout.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.et_reply_date_value, "field 'tvDate'", TextView.class);
    activity.etLink = Utils.findRequiredViewAsType(source, R.id.et_reply_link, "field 'etLink'", EditText.class);
    activity.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    activity.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    activity.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    activity.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    // layoutMain is declared as a plain View, so only its presence is checked and no type cast is
    // applied.
    activity.layoutMain = Utils.findRequiredView(source, R.id.layout_all, "field 'layoutMain'");
    activity.selectVideoImageView = Utils.findRequiredViewAsType(source, R.id.selectvideoimage, "field 'selectVideoImageView'", SelectVideoImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyingOrEditActivity target = this.activity;
    // A second call finds the field already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After these assignments the activity must not touch its view fields, including in
    // onDestroy's release call if that runs later.
    target.etTitle = null;
    target.layoutPlatform = null;
    target.tvPlatform = null;
    target.layoutDate = null;
    target.tvDate = null;
    target.etLink = null;
    target.ll_location = null;
    target.ll_topic = null;
    target.ll_pic = null;
    target.ll_video = null;
    target.layoutMain = null;
    target.selectVideoImageView = null;
  }
}
