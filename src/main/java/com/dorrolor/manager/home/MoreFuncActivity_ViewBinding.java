/*
 * A Butter Knife binding for MoreFuncActivity. The constructor finds the recycler view and the
 * back button in the given root view, stores the recycler in the activity's field and wires the
 * button's click to back(). unbind clears both, and a second unbind throws because target is then
 * null.
 */
package com.dorrolor.manager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class MoreFuncActivity_ViewBinding implements Unbinder {
  private MoreFuncActivity target;

  private View backView;

  @UiThread
  public MoreFuncActivity_ViewBinding(MoreFuncActivity target) {
    // With only an activity given, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFuncActivity_ViewBinding(final MoreFuncActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_more_func_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.a_more_func_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so back() does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFuncActivity target = this.target;
    // Nulling target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
