/*
 * Assigns MessageActivity's three @BindView fields from views found under a root view, and clears
 * them again in unbind. The one-argument constructor uses the activity's window decor view as that
 * root. unbind may run only once, because a second call finds target already null.
 */
package com.dorrolor.manager.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the top of the activity's view tree, so a lookup from it reaches every
    // view the layout set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type, and puts
    // the quoted field description in its error message.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_message_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_message_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mTVTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
