/*
 * Fills the time and title fields of one MessageHolder from views under its row view, and nulls
 * them in unbind. The row view is passed in directly, so each inflated row gets its own binding.
 */
package com.dorrolor.manager.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class MessageRVAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageRVAdapter.MessageHolder target;

  @UiThread
  public MessageRVAdapter$MessageHolder_ViewBinding(MessageRVAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the row layout, so item_a_message must contain
    // both views.
    target.mTVTime = Utils.findRequiredViewAsType(source, R.id.i_a_message_tv_time, "field 'mTVTime'", TextView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.i_a_message_title, "field 'mTVTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRVAdapter.MessageHolder target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTime = null;
    target.mTVTitle = null;
  }
}
