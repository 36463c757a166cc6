/*
 * Connects CheckFragment's annotated fields and click methods to the views inside source, and
 * detaches them again in unbind. The constructor looks up every view with ButterKnife's required
 * lookups and assigns the fragment fields. It then installs debouncing click listeners that call
 * onToggleChildFragment for the three tab layouts, search for the search view and message for the
 * notification view. References to the clickable views are kept so unbind can remove their
 * listeners. unbind clears the fragment fields and may run only once per binding.
 */
package com.dorrolor.manager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class CheckFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CheckFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View toggleContentView;

  private View toggleWChatView;

  private View toggleOrderView;

  private View searchView;

  private View notificationView;

  @UiThread
  public CheckFragment_ViewBinding(final CheckFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the layout lacks the
    // id or the view has another type, so layout ids must stay in step with the fragment's
    // annotations.
    target.tvWChat = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_wChat, "field 'tvWChat'", TextView.class);
    target.tvWChatNum = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_content_wChat, "field 'tvWChatNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_content, "field 'tvContent'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_content_num, "field 'tvContentNum'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.f_check_child_tv_content_order, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_check_child_content, "field 'mToggleContent' and method 'onToggleChildFragment'");
    target.mToggleContent = Utils.castView(view, R.id.f_check_child_content, "field 'mToggleContent'", RelativeLayout.class);
    toggleContentView = view;
    // All three tab layouts forward the clicked view itself, so onToggleChildFragment tells the
    // tabs apart by its id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleChildFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_check_child_wchat, "field 'mToggleWChat' and method 'onToggleChildFragment'");
    target.mToggleWChat = Utils.castView(view, R.id.f_check_child_wchat, "field 'mToggleWChat'", RelativeLayout.class);
    toggleWChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleChildFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_check_child_order, "field 'mToggleOrder' and method 'onToggleChildFragment'");
    target.mToggleOrder = Utils.castView(view, R.id.f_check_child_order, "field 'mToggleOrder'", RelativeLayout.class);
    toggleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleChildFragment(p0);
      }
    });
    // Indicator lines are plain Views and need no cast.
    target.tvContentLine = Utils.findRequiredView(source, R.id.check_child_content_line, "field 'tvContentLine'");
    target.tvWChatLine = Utils.findRequiredView(source, R.id.check_child_iv_wChat_line, "field 'tvWChatLine'");
    target.tvOrderLine = Utils.findRequiredView(source, R.id.check_child_order_line, "field 'tvOrderLine'");
    // These two views have no field; they are looked up only to attach their click handlers.
    view = Utils.findRequiredView(source, R.id.f_check_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_check_notification, "method 'message'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFragment target = this.target;
    // A second unbind throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWChat = null;
    target.tvWChatNum = null;
    target.tvContent = null;
    target.tvContentNum = null;
    target.tvOrder = null;
    target.tvOrderNum = null;
    target.mToggleContent = null;
    target.mToggleWChat = null;
    target.mToggleOrder = null;
    target.tvContentLine = null;
    target.tvWChatLine = null;
    target.tvOrderLine = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // handlers.
    toggleContentView.setOnClickListener(null);
    toggleContentView = null;
    toggleWChatView.setOnClickListener(null);
    toggleWChatView = null;
    toggleOrderView.setOnClickListener(null);
    toggleOrderView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
