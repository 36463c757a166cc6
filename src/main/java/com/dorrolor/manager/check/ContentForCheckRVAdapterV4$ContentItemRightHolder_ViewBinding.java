/*
 * Connects each view field of the row holder in ContentForCheckRVAdapterV4 to its view in the row
 * layout, and releases them on unbind. Each lookup requires the id to exist with the expected view
 * type. unbind can run only once.
 */
package com.dorrolor.manager.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class ContentForCheckRVAdapterV4$ContentItemRightHolder_ViewBinding implements Unbinder {
  private ContentForCheckRVAdapterV4.ContentItemRightHolder target;

  @UiThread
  public ContentForCheckRVAdapterV4$ContentItemRightHolder_ViewBinding(
      ContentForCheckRVAdapterV4.ContentItemRightHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_title, "field 'tvTitle'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_channel, "field 'tvChannel'", TextView.class);
    // tvType is bound to the i_f_news_list_editor view.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_editor, "field 'tvType'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_pic, "field 'mPic'", ImageView.class);
    target.iv_operate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'iv_operate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentForCheckRVAdapterV4.ContentItemRightHolder target = this.target;
    // Because target is nulled on the first unbind, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChannel = null;
    target.tvType = null;
    target.tv_id = null;
    target.mPic = null;
    target.iv_operate = null;
  }
}
