/*
 * Assigns ReadCountActivity's magic_indicator and content_viewpager fields from the layout and
 * clears them on unbind. Each lookup throws if the id is missing or the view has a different type,
 * and calling unbind twice also throws.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReadCountActivity_ViewBinding implements Unbinder {
  private ReadCountActivity target;

  @UiThread
  public ReadCountActivity_ViewBinding(ReadCountActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadCountActivity_ViewBinding(ReadCountActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.content_viewpager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'content_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.content_viewpager = null;
  }
}
