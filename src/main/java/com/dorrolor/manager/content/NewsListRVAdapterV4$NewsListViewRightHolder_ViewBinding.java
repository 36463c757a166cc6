/*
 * Ties the V4 adapter's NewsListViewRightHolder to its row. The constructor looks up six views by
 * id in source and writes them into the holder's fields. unbind nulls them and throws if called
 * again.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class NewsListRVAdapterV4$NewsListViewRightHolder_ViewBinding implements Unbinder {
  private NewsListRVAdapterV4.NewsListViewRightHolder target;

  @UiThread
  public NewsListRVAdapterV4$NewsListViewRightHolder_ViewBinding(
      NewsListRVAdapterV4.NewsListViewRightHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is absent from source or the view has
    // another class, so the V4 layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_title, "field 'tvTitle'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_channel, "field 'tvChannel'", TextView.class);
    // tvType is bound to the editor id, the same id the other adapter's right holder uses for its
    // editor text.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_editor, "field 'tvType'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.i_f_news_list_pic, "field 'mPic'", ImageView.class);
    target.iv_operate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'iv_operate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListRVAdapterV4.NewsListViewRightHolder target = this.target;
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
