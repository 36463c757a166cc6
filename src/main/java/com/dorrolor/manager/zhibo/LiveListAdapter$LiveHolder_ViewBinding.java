/*
 * Connects a LiveListAdapter.LiveHolder to its row views: the constructor looks up seven views by
 * id in the row's root view and stores them in the holder's fields, and unbind sets those fields
 * back to null. Each instance allows one unbind; a second call throws.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.ui.view.XCRoundRectImageView;
import com.dorrolor.manager.R;

public class LiveListAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveHolder target;

  @UiThread
  public LiveListAdapter$LiveHolder_ViewBinding(LiveListAdapter.LiveHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error, so the whole bind fails rather
    // than leaving a null field.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.item_live_thumb, "field 'ivThumb'", XCRoundRectImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_live_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_live_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvStatus'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.org, "field 'tvOrg'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'statusLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind reach the check above and throw.
    this.target = null;

    target.ivThumb = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvOrg = null;
    target.statusLayout = null;
  }
}
