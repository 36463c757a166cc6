/*
 * Connects TopicsActivity to its layout through ButterKnife. The constructor looks up each view by
 * id under a root view, stores it in the activity's fields, and gives seven of them a debounced
 * click listener that forwards to the activity's single onClick. unbind reverses this: it nulls
 * the activity's fields, removes every listener, and may run only once per binding. Every lookup
 * is required, so a missing id or a view of another type throws IllegalStateException while
 * binding.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.base.ui.view.TabPageIndicator;
import com.norridex.duke.duke_topic.R;

public class TopicsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private TopicsActivity target;

  /**
   * Kept apart from the activity's fields so unbind can detach this view's listener after those
   * fields are cleared; the same holds for the other view_ fields.
   */
  private View view_iv_publish;

  private View view_iv_publish1;

  private View view_iv_sub;

  private View view_iv_sub1;

  private View view_left_layout;

  private View view_select_layout;

  private View view_tv_repot_topic;

  @UiThread
  public TopicsActivity_ViewBinding(TopicsActivity target) {
    // Uses the window's decor view as the root. setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicsActivity_ViewBinding(final TopicsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpViewPager, "field 'viewPager'", ViewPager.class);
    // Looked up once and cast separately because the same view is both stored in a field and given
    // a click listener. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
    view_iv_publish = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so the activity tells
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish1, "field 'iv_publish1' and method 'onClick'");
    target.iv_publish1 = Utils.castView(view, R.id.iv_publish1, "field 'iv_publish1'", ImageView.class);
    view_iv_publish1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub, "field 'iv_sub' and method 'onClick'");
    target.iv_sub = Utils.castView(view, R.id.iv_sub, "field 'iv_sub'", ImageView.class);
    view_iv_sub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub1, "field 'iv_sub1' and method 'onClick'");
    target.iv_sub1 = Utils.castView(view, R.id.iv_sub1, "field 'iv_sub1'", ImageView.class);
    view_iv_sub1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view bound without a click listener needs nothing from unbind but a null field.
    target.imgArrows = Utils.findRequiredViewAsType(source, R.id.img_arrows, "field 'imgArrows'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
    view_left_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'layoutSelect' and method 'onClick'");
    target.layoutSelect = Utils.castView(view, R.id.select_layout, "field 'layoutSelect'", LinearLayout.class);
    view_select_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleSelect = Utils.findRequiredViewAsType(source, R.id.title_select, "field 'titleSelect'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_up = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'll_up'", LinearLayout.class);
    target.ll_sub_pub = Utils.findRequiredViewAsType(source, R.id.ll_sub_pub, "field 'll_sub_pub'", LinearLayout.class);
    // Only a click listener is bound here, with no activity field, so unbind clears just the
    // listener and view_tv_repot_topic.
    view = Utils.findRequiredView(source, R.id.tv_repot_topic, "method 'onClick'");
    view_tv_repot_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the null check instead of touching a
    // released activity.
    this.target = null;

    target.viewPager = null;
    target.iv_publish = null;
    target.iv_publish1 = null;
    target.iv_sub = null;
    target.iv_sub1 = null;
    target.imgArrows = null;
    target.indicator = null;
    target.layoutBack = null;
    target.layoutSelect = null;
    target.titleSelect = null;
    target.tvTitle = null;
    target.ll_up = null;
    target.ll_sub_pub = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold from each view.
    view_iv_publish.setOnClickListener(null);
    view_iv_publish = null;
    view_iv_publish1.setOnClickListener(null);
    view_iv_publish1 = null;
    view_iv_sub.setOnClickListener(null);
    view_iv_sub = null;
    view_iv_sub1.setOnClickListener(null);
    view_iv_sub1 = null;
    view_left_layout.setOnClickListener(null);
    view_left_layout = null;
    view_select_layout.setOnClickListener(null);
    view_select_layout = null;
    view_tv_repot_topic.setOnClickListener(null);
    view_tv_repot_topic = null;
  }
}
