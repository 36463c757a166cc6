/*
 * Assigns NewsViewV4's four @BindView fields by looking up each id under a source view, and sets
 * them back to null on unbind.
 */
package com.dorrolor.manager.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.dorrolor.manager.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsViewV4_ViewBinding implements Unbinder {
  private NewsViewV4 target;

  @UiThread
  public NewsViewV4_ViewBinding(NewsViewV4 target) {
    // Uses the view itself as the source, so lookups search its own inflated children.
    this(target, target);
  }

  @UiThread
  public NewsViewV4_ViewBinding(NewsViewV4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
    // contain all four views.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f_news_page_container, "field 'mViewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsViewV4 target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.tv_shaixuan = null;
    target.mViewPager = null;
    target.loadingView = null;
  }
}
