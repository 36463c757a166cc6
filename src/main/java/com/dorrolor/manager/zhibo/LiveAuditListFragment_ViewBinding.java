/*
 * Binds LiveAuditListFragment's view fields: the constructor looks up each required view in
 * source, assigns it to the fragment, and attaches a debounced click listener on the title layout
 * that forwards to onClick. unbind clears those fields and that listener, and may be called only
 * once.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorrolor.manager.R;

public class LiveAuditListFragment_ViewBinding implements Unbinder {
  private LiveAuditListFragment target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View titleView;

  @UiThread
  public LiveAuditListFragment_ViewBinding(final LiveAuditListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.imgArrows = Utils.findRequiredViewAsType(source, R.id.img_arrows, "field 'imgArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onClick'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    titleView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuditListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.btnSubmit = null;
    target.imgArrows = null;
    target.titleLayout = null;
    target.title = null;

    // Removing the listener stops the view from holding on to the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
