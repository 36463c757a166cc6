/*
 * Binds SendResultActivity's title, right-hand text and results list, either from the activity's
 * decor view or from a given root view. Each lookup is required and type-checked, so a missing id
 * fails at bind time. unbind clears the three fields and throws if it is called again.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class SendResultActivity_ViewBinding implements Unbinder {
  private SendResultActivity target;

  @UiThread
  public SendResultActivity_ViewBinding(SendResultActivity target) {
    // This form searches the whole window, so the activity's content view must already be set when
    // it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendResultActivity_ViewBinding(SendResultActivity target, View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.mTVRight = Utils.findRequiredViewAsType(source, R.id.common_tv_right, "field 'mTVRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_tree_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind call throw.
    this.target = null;

    target.mTVTitle = null;
    target.mTVRight = null;
    target.mRecyclerView = null;
  }
}
