/*
 * Fills a SendResultRvAdapter.HeadHolder's image and name views from its item view, and fails at
 * bind time if either id is missing or the view has the wrong type. unbind nulls both fields and
 * throws on a second call.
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

public class SendResultRvAdapter$HeadHolder_ViewBinding implements Unbinder {
  private SendResultRvAdapter.HeadHolder target;

  @UiThread
  public SendResultRvAdapter$HeadHolder_ViewBinding(SendResultRvAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.mIVPic = Utils.findRequiredViewAsType(source, R.id.i_a_tree_result_ll_iv, "field 'mIVPic'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.i_a_tree_result_ll_tv, "field 'mTVName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResultRvAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mIVPic = null;
    target.mTVName = null;
  }
}
