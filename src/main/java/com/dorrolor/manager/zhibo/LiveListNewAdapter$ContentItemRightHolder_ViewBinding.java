/*
 * Connects a LiveListNewAdapter.ContentItemRightHolder to its row: the constructor finds thirteen
 * views by id in source, including each action button and its wrapping layout, and unbind nulls
 * them again. Several ids match those in the large-holder binding, but here the picture must be a
 * RoundImageView. One unbind is allowed per instance; a second throws.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;
import com.dorrolor.manager.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveListNewAdapter$ContentItemRightHolder_ViewBinding implements Unbinder {
  private LiveListNewAdapter.ContentItemRightHolder target;

  @UiThread
  public LiveListNewAdapter$ContentItemRightHolder_ViewBinding(LiveListNewAdapter.ContentItemRightHolder target,
      View source) {
    this.target = target;

    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_pic, "field 'mIVPic'", RoundImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.i_f_content_title, "field 'mTVTitle'", TextView.class);
    target.mTVChannel = Utils.findRequiredViewAsType(source, R.id.i_f_content_channel, "field 'mTVChannel'", TextView.class);
    target.mTVTag = Utils.findRequiredViewAsType(source, R.id.i_f_content_tag, "field 'mTVTag'", TextView.class);
    target.mTVEditor = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor, "field 'mTVEditor'", TextView.class);
    target.mBTEdit = Utils.findRequiredViewAsType(source, R.id.i_f_content_edit, "field 'mBTEdit'", Button.class);
    // Buttons and their wrapping layouts are bound separately because the adapter hides a button
    // by hiding its layout, and sets text on the button itself.
    target.mBTEditLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_edit_layout, "field 'mBTEditLayout'", RelativeLayout.class);
    target.mIVEditorPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor_pic, "field 'mIVEditorPic'", CircleImageView.class);
    target.mBTPass = Utils.findRequiredViewAsType(source, R.id.i_f_content_pass, "field 'mBTPass'", Button.class);
    target.mBTPassLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_pass_layout, "field 'mBTPassLayout'", RelativeLayout.class);
    // mBTRejection must be set before ContentItemRightHolder's constructor reads its text into
    // mRejectionText.
    target.mBTRejection = Utils.findRequiredViewAsType(source, R.id.i_f_content_rejection, "field 'mBTRejection'", Button.class);
    target.mBTRejectionLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_rejection_layout, "field 'mBTRejectionLayout'", RelativeLayout.class);
    // The adapter hides this container to remove the whole button row at once.
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListNewAdapter.ContentItemRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw. mRejectionText is not a
    // bound field and is left as it is.
    this.target = null;

    target.mIVPic = null;
    target.mTVTitle = null;
    target.mTVChannel = null;
    target.mTVTag = null;
    target.mTVEditor = null;
    target.mBTEdit = null;
    target.mBTEditLayout = null;
    target.mIVEditorPic = null;
    target.mBTPass = null;
    target.mBTPassLayout = null;
    target.mBTRejection = null;
    target.mBTRejectionLayout = null;
    target.btnContainer = null;
  }
}
