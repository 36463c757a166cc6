/*
 * Binds MineLogActivity's annotated fields and its two click handlers to views found under a root
 * view, and releases them in unbind. Each view is looked up by id and cast to its field's type.
 * The start and end date rows also get debounced click listeners that call chooseStartTime and
 * chooseEndTime. The binding keeps those two rows so that unbind can remove their listeners.
 * unbind may run once, and a second call throws IllegalStateException.
 */
package com.dorrolor.manager.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorrolor.manager.R;

public class MineLogActivity_ViewBinding implements Unbinder {
  private MineLogActivity target;

  /**
   * These are held only so unbind can detach the click listeners it set.
   */
  private View endClickView;

  private View startClickView;

  @UiThread
  public MineLogActivity_ViewBinding(MineLogActivity target) {
    // With the decor view as root, views anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLogActivity_ViewBinding(final MineLogActivity target, View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    View view;
    // The row is found once and used twice: cast into mLLEnd and given the click listener. Its
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.a_mine_log_end, "field 'mLLEnd' and method 'chooseEndTime'");
    target.mLLEnd = Utils.castView(view, R.id.a_mine_log_end, "field 'mLLEnd'", LinearLayout.class);
    endClickView = view;
    // DebouncingOnClickListener drops further clicks that come just after one it has passed on, so
    // a fast double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_mine_log_start, "field 'mLLStart' and method 'chooseStartTime'");
    target.mLLStart = Utils.castView(view, R.id.a_mine_log_start, "field 'mLLStart'", LinearLayout.class);
    startClickView = view;
    // The start row is wired the same way as the end row, calling chooseStartTime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStartTime();
      }
    });
    target.mTVEnd = Utils.findRequiredViewAsType(source, R.id.a_mine_log_end_time, "field 'mTVEnd'", TextView.class);
    target.mTVStart = Utils.findRequiredViewAsType(source, R.id.a_mine_log_start_time, "field 'mTVStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLogActivity target = this.target;
    // target doubles as the bound flag: unbind clears it first, so a repeated call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLLEnd = null;
    target.mLLStart = null;
    target.mTVEnd = null;
    target.mTVStart = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through its views.
    endClickView.setOnClickListener(null);
    endClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
