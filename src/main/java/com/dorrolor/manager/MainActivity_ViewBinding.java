/*
 * Sets MainActivity's tab bar and more-button fields from views found under a root view and routes
 * the button's clicks to onMore; unbind clears both the fields and the click listener.
 */
package com.dorrolor.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.base.ui.view.navigation.BottomNavigationGroup;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewMainAddMore;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.main_bottom_navigation, "field 'mTabHome'", BottomNavigationGroup.class);
    view = Utils.findRequiredView(source, R.id.main_add_more, "field 'mIBMore' and method 'onMore'");
    target.mIBMore = Utils.castView(view, R.id.main_add_more, "field 'mIBMore'", ImageButton.class);
    viewMainAddMore = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
    target.mIBMore = null;

    // Removing the listener drops the view's reference to the activity held by the click callback.
    viewMainAddMore.setOnClickListener(null);
    viewMainAddMore = null;
  }
}
