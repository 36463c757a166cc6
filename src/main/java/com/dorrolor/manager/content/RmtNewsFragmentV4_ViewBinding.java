/*
 * Binds RmtNewsFragmentV4's views from its inflated layout and routes two clicks to it: the
 * channel toggle area calls toggleChannel and the search area calls onSearch. Each lookup is
 * required and type-checked, so a missing id or wrong view type fails at bind time with the quoted
 * field or method name in the message. unbind clears the fields and listeners, and it may run only
 * once.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class RmtNewsFragmentV4_ViewBinding implements Unbinder {
  private RmtNewsFragmentV4 target;

  private View channelToggleView;
  private View searchView;

  @UiThread
  public RmtNewsFragmentV4_ViewBinding(final RmtNewsFragmentV4 target, View source) {
    this.target = target;

    View view;
    target.newsView = Utils.findRequiredViewAsType(source, R.id.news_view, "field 'newsView'", NewsViewV4.class);
    target.mIBChooser = Utils.findRequiredViewAsType(source, R.id.f_news_channel_ib_chooser, "field 'mIBChooser'", ImageButton.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.f_news_title, "field 'mTVTitle'", TextView.class);
    // The toggle view is kept only in this binding, not in any fragment field, so that unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.f_news_channel_rl_toggle, "method 'toggleChannel'");
    this.channelToggleView = view;
    // The local view variable still holds the toggle view here; it receives its listener after the
    // remaining fields are bound.
    target.addIv = Utils.findRequiredViewAsType(source, R.id.duke_main_add, "field 'addIv'", ImageView.class);
    target.rl_top_filter = Utils.findRequiredViewAsType(source, R.id.rl_top_filter, "field 'rl_top_filter'", RelativeLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);

    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // toggleChannel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_layout, "method 'onSearch'");
    this.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RmtNewsFragmentV4 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsView = null;
    target.mIBChooser = null;
    target.mTVTitle = null;
    target.addIv = null;
    target.rl_top_filter = null;
    target.ll_parent = null;


    // Both listeners are removed so that the views stop referencing the fragment through the
    // anonymous listeners.
    this.channelToggleView.setOnClickListener(null);
    this.channelToggleView = null;
    this.searchView.setOnClickListener(null);
    this.searchView = null;
  }
}
