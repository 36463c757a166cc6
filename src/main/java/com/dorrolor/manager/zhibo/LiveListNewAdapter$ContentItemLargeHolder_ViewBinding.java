/*
 * Connects a LiveListNewAdapter.ContentItemLargeHolder to its row: the constructor finds ten views
 * by id in source and stores them in the holder's fields, and unbind nulls them again. Binding
 * must come before unbind, and only one unbind is allowed per instance.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveListNewAdapter$ContentItemLargeHolder_ViewBinding implements Unbinder {
  private LiveListNewAdapter.ContentItemLargeHolder target;

  @UiThread
  public LiveListNewAdapter$ContentItemLargeHolder_ViewBinding(LiveListNewAdapter.ContentItemLargeHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another class, naming the field in
    // the error. A layout must therefore contain all ten ids, including the video frame and play
    // button.
    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_pic, "field 'mIVPic'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.i_f_content_title, "field 'mTVTitle'", TextView.class);
    target.mTVChannel = Utils.findRequiredViewAsType(source, R.id.i_f_content_channel, "field 'mTVChannel'", TextView.class);
    target.mTVTag = Utils.findRequiredViewAsType(source, R.id.i_f_content_tag, "field 'mTVTag'", TextView.class);
    target.mTVEditor = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor, "field 'mTVEditor'", TextView.class);
    // The author photo must be a CircleImageView in the layout, not just any ImageView.
    target.mIVEditorPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor_pic, "field 'mIVEditorPic'", CircleImageView.class);
    target.mBTPass = Utils.findRequiredViewAsType(source, R.id.i_f_content_pass, "field 'mBTPass'", Button.class);
    target.mBTRejection = Utils.findRequiredViewAsType(source, R.id.i_f_content_rejection, "field 'mBTRejection'", Button.class);
    target.mflContent = Utils.findRequiredViewAsType(source, R.id.i_f_content_fl, "field 'mflContent'", FrameLayout.class);
    target.mIBPlay = Utils.findRequiredViewAsType(source, R.id.i_f_play_bt, "field 'mIBPlay'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListNewAdapter.ContentItemLargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into the IllegalStateException above.
    this.target = null;

    target.mIVPic = null;
    target.mTVTitle = null;
    target.mTVChannel = null;
    target.mTVTag = null;
    target.mTVEditor = null;
    target.mIVEditorPic = null;
    target.mBTPass = null;
    target.mBTRejection = null;
    target.mflContent = null;
    target.mIBPlay = null;
  }
}
