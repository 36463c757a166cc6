/*
 * Connects a NewsFragment to its inflated layout. The constructor looks up five required views by
 * id and stores them in the fragment's fields. It then attaches debounced click handlers to two
 * more views, which call toggleChannel and onSearch. Those two views are kept so that unbind can
 * detach their listeners. unbind can succeed only once, because it clears target before anything
 * else.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View toggleChannelView;

  private View searchView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.f_news_container_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f_news_page_container, "field 'mViewPager'", ViewPager.class);
    target.mIBChooser = Utils.findRequiredViewAsType(source, R.id.f_news_channel_ib_chooser, "field 'mIBChooser'", ImageButton.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.f_news_channel_cover, "field 'mIvCover'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.f_news_title, "field 'mTVTitle'", TextView.class);
    // This view is not stored on the fragment. It is kept only in this binding so that unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.f_news_channel_rl_toggle, "method 'toggleChannel'");
    toggleChannelView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before it forwards a click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_news_search, "method 'onSearch'");
    searchView = view;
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
    NewsFragment target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind call fails here rather
    // than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIBChooser = null;
    target.mIvCover = null;
    target.mTVTitle = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    toggleChannelView.setOnClickListener(null);
    toggleChannelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
