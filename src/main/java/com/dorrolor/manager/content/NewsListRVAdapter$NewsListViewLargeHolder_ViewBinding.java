/*
 * Ties a NewsListViewLargeHolder to the child views of its row. The constructor looks up nine
 * views by id in source and stores each one, checked against its expected class, in the matching
 * holder field. unbind sets those fields back to null. unbind can run only once per binding
 * object, because it throws as soon as target has been cleared.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.base.ui.view.CustomScaleImageView;
import com.dorrolor.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsListRVAdapter$NewsListViewLargeHolder_ViewBinding implements Unbinder {
  private NewsListRVAdapter.NewsListViewLargeHolder target;

  @UiThread
  public NewsListRVAdapter$NewsListViewLargeHolder_ViewBinding(
      NewsListRVAdapter.NewsListViewLargeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has a different class, so the layout must contain every id below.
    target.mEditorPic = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_editor_pic, "field 'mEditorPic'", CircleImageView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.i_f_content_editor, "field 'mEditor'", TextView.class);
    target.mChannel = Utils.findRequiredViewAsType(source, R.id.i_f_content_channel, "field 'mChannel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.i_f_content_title, "field 'mTitle'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.i_f_content_pic, "field 'mPic'", CustomScaleImageView.class);
    target.mPlayBt = Utils.findRequiredViewAsType(source, R.id.i_f_play_bt, "field 'mPlayBt'", ImageButton.class);
    target.mGroupSend = Utils.findRequiredViewAsType(source, R.id.f_news_list_tv_group_send, "field 'mGroupSend'", FrameLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.f_news_list_cancel, "field 'mCancel'", FrameLayout.class);
    target.mSendResult = Utils.findRequiredViewAsType(source, R.id.f_news_list_tv_result_group_send, "field 'mSendResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListRVAdapter.NewsListViewLargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails at the check above
    // instead of clearing a holder that has already been released.
    this.target = null;

    target.mEditorPic = null;
    target.mEditor = null;
    target.mChannel = null;
    target.mTitle = null;
    target.mPic = null;
    target.mPlayBt = null;
    target.mGroupSend = null;
    target.mCancel = null;
    target.mSendResult = null;
  }
}
