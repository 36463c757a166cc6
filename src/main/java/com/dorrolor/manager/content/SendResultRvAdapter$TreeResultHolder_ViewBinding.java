/*
 * Looks up the nested RecyclerView in a SendResultRvAdapter.TreeResultHolder's item view and
 * clears it again on unbind. The lookup is required, so a row layout without that id fails at bind
 * time.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class SendResultRvAdapter$TreeResultHolder_ViewBinding implements Unbinder {
  private SendResultRvAdapter.TreeResultHolder target;

  @UiThread
  public SendResultRvAdapter$TreeResultHolder_ViewBinding(SendResultRvAdapter.TreeResultHolder target,
      View source) {
    this.target = target;

    // bindTreeHolder later installs or refreshes a horizontal StringListAdapter on this view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.i_a_tree_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResultRvAdapter.TreeResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
