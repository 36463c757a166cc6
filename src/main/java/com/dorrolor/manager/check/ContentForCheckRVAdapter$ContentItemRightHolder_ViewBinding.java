/*
 * Connects each view field of the content row holder in ContentForCheckRVAdapter to the matching
 * view in the row layout, and clears those fields again on unbind. The constructor looks up each
 * id under the source view and requires the found view to have the expected type. unbind releases
 * every field and may be called only once per binding.
 */
package com.dorrolor.manager.check;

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

public class ContentForCheckRVAdapter$ContentItemRightHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private ContentForCheckRVAdapter.ContentItemRightHolder target;

  @UiThread
  public ContentForCheckRVAdapter$ContentItemRightHolder_ViewBinding(
      ContentForCheckRVAdapter.ContentItemRightHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the source view or the view has a different
    // type. The quoted field description names the field in that error message.
    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_pic, "field 'mIVPic'", RoundImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.i_f_content_title, "field 'mTVTitle'", TextView.class);
    target.mTVChannel = Utils.findRequiredViewAsType(source, R.id.i_f_content_channel, "field 'mTVChannel'", TextView.class);
    target.mTVTag = Utils.findRequiredViewAsType(source, R.id.i_f_content_tag, "field 'mTVTag'", TextView.class);
    target.mTVEditor = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor, "field 'mTVEditor'", TextView.class);
    target.mBTEdit = Utils.findRequiredViewAsType(source, R.id.i_f_content_edit, "field 'mBTEdit'", Button.class);
    target.mBTEditLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_edit_layout, "field 'mBTEditLayout'", RelativeLayout.class);
    target.mIVEditorPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor_pic, "field 'mIVEditorPic'", CircleImageView.class);
    target.mBTPass = Utils.findRequiredViewAsType(source, R.id.i_f_content_pass, "field 'mBTPass'", Button.class);
    target.mBTPassLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_pass_layout, "field 'mBTPassLayout'", RelativeLayout.class);
    target.mBTRejection = Utils.findRequiredViewAsType(source, R.id.i_f_content_rejection, "field 'mBTRejection'", Button.class);
    target.mBTRejectionLayout = Utils.findRequiredViewAsType(source, R.id.i_f_content_rejection_layout, "field 'mBTRejectionLayout'", RelativeLayout.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentForCheckRVAdapter.ContentItemRightHolder target = this.target;
    // The first unbind cleared target, so calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps that layout alive after unbind.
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
