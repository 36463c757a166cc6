/*
 * Assigns NewsView's tab layout, pager and loading view by id from a source view, and sets them to
 * null on unbind.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.dorrolor.manager.R;

public class NewsView_ViewBinding implements Unbinder {
  private NewsView target;

  @UiThread
  public NewsView_ViewBinding(NewsView target) {
    // The view acts as its own lookup root.
    this(target, target);
  }

  @UiThread
  public NewsView_ViewBinding(NewsView target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of the three ids fails at binding time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.f_news_container_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f_news_page_container, "field 'mViewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsView target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.loadingView = null;
  }
}
