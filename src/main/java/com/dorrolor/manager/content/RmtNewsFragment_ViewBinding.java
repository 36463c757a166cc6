/*
 * Binds RmtNewsFragment the same way the V4 binding does, but with a NewsView and without the top
 * filter bar or parent layout fields. It binds four fields and two debounced click routes, to
 * toggleChannel and onSearch. unbind nulls the fields, detaches both listeners and throws if it is
 * called twice.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class RmtNewsFragment_ViewBinding implements Unbinder {
  private RmtNewsFragment target;

  private View channelToggleView;
  private View searchView;

  @UiThread
  public RmtNewsFragment_ViewBinding(final RmtNewsFragment target, View source) {
    this.target = target;

    View view;
    // news_view is looked up as NewsView here, so the layout's view with that id must be of that
    // type or binding fails.
    target.newsView = Utils.findRequiredViewAsType(source, R.id.news_view, "field 'newsView'", NewsView.class);
    target.mIBChooser = Utils.findRequiredViewAsType(source, R.id.f_news_channel_ib_chooser, "field 'mIBChooser'", ImageButton.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.f_news_title, "field 'mTVTitle'", TextView.class);
    // The toggle view is captured before addIv is bound, and the local is then reused to attach
    // the toggle click listener.
    view = Utils.findRequiredView(source, R.id.f_news_channel_rl_toggle, "method 'toggleChannel'");
    this.channelToggleView = view;
    target.addIv = Utils.findRequiredViewAsType(source, R.id.duke_main_add, "field 'addIv'", ImageView.class);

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
    RmtNewsFragment target = this.target;
    // The null target marks an already finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsView = null;
    target.mIBChooser = null;
    target.mTVTitle = null;
    target.addIv = null;

    this.channelToggleView.setOnClickListener(null);
    this.channelToggleView = null;
    this.searchView.setOnClickListener(null);
    this.searchView = null;
  }
}
