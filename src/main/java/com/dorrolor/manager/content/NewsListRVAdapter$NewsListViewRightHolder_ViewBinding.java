/*
 * Ties a NewsListViewRightHolder to the child views of its picture-right row. The constructor
 * looks up eight views by id in source and writes them into the holder's fields. unbind nulls them
 * so the holder stops referencing the row, and it throws if called a second time.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsListRVAdapter$NewsListViewRightHolder_ViewBinding implements Unbinder {
  private NewsListRVAdapter.NewsListViewRightHolder target;

  @UiThread
  public NewsListRVAdapter$NewsListViewRightHolder_ViewBinding(
      NewsListRVAdapter.NewsListViewRightHolder target, View source) {
    this.target = target;

    target.mEditorPic = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_editor_pic, "field 'mEditorPic'", CircleImageView.class);
    // The editor, channel, title and picture ids here differ from the large holder's. The avatar
    // id and the three frame ids are shared, so both row layouts must define those.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_editor, "field 'mEditor'", TextView.class);
    target.mChannel = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_channel, "field 'mChannel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_title, "field 'mTitle'", TextView.class);
    // mPic is looked up as a plain ImageView here, not as the scaling image view that the large
    // row uses.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_pic, "field 'mPic'", ImageView.class);
    target.mGroupSend = Utils.findRequiredViewAsType(source, R.id.f_news_list_tv_group_send, "field 'mGroupSend'", FrameLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.f_news_list_cancel, "field 'mCancel'", FrameLayout.class);
    target.mSendResult = Utils.findRequiredViewAsType(source, R.id.f_news_list_tv_result_group_send, "field 'mSendResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListRVAdapter.NewsListViewRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditorPic = null;
    target.mEditor = null;
    target.mChannel = null;
    target.mTitle = null;
    target.mPic = null;
    target.mGroupSend = null;
    target.mCancel = null;
    target.mSendResult = null;
  }
}
