/*
 * Connects TopicsActivityNew's annotated fields to views found in its layout and routes clicks on
 * eight of those views to its onClick method. The constructor looks up each view by id, casts it
 * to the field's type and, for clickable ones, keeps the view and attaches a debouncing listener.
 * unbind clears the activity's fields and detaches every listener, and may be called only once.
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

import com.norridex.duke.duke_topic.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicsActivityNew_ViewBinding implements Unbinder {
  private TopicsActivityNew target;

  private View view2131493554;

  private View view2131493605;

  private View view2131493632;

  private View view2131493648;

  private View view2131493644;

  private View view2131493480;

  private View view2131493483;

  private View view2131494528;

  /**
   * Uses the activity's decor view as the root, so every id is searched in the whole window
   * content.
   */
  @UiThread
  public TopicsActivityNew_ViewBinding(TopicsActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be built after setContentView, because findRequiredView fails when a view with the given
   * id is not in the layout.
   */
  @UiThread
  public TopicsActivityNew_ViewBinding(final TopicsActivityNew target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as plain View, then cast, and are kept in a field so unbind
    // can later remove their listener.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
    view2131493554 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after one it
    // has just handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, as no
    // listener has to be removed later.
    target.ll_xuanti = Utils.findRequiredViewAsType(source, R.id.ll_xuanti, "field 'll_xuanti'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onClick'");
    target.ll_all = Utils.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    view2131493605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_topic, "field 'll_my_topic' and method 'onClick'");
    target.ll_my_topic = Utils.castView(view, R.id.ll_my_topic, "field 'll_my_topic'", LinearLayout.class);
    view2131493632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_task, "field 'll_topic_task' and method 'onClick'");
    target.ll_topic_task = Utils.castView(view, R.id.ll_topic_task, "field 'll_topic_task'", LinearLayout.class);
    view2131493648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'onClick'");
    target.ll_title = Utils.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    view2131493644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131493480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu' and method 'onClick'");
    target.iv_fabu = Utils.castView(view, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    view2131493483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow, title and indicator are only updated by the activity, so they get no listener.
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onClick'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view2131494528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.duek_topic_view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Annotated CallSuper, so any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicsActivityNew target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity.
    this.target = null;

    // After these fields become null, the activity's network callback sees ll_xuanti as null and
    // returns early.
    target.layoutBack = null;
    target.ll_xuanti = null;
    target.ll_all = null;
    target.ll_my_topic = null;
    target.ll_topic_task = null;
    target.ll_title = null;
    target.iv_close = null;
    target.iv_fabu = null;
    target.iv_jiantou = null;
    target.title_center = null;
    target.tv_shaixuan = null;
    target.magic_indicator = null;
    target.viewPager = null;

    // Each stored view loses its listener before the reference is cleared, so later clicks no
    // longer reach the activity.
    view2131493554.setOnClickListener(null);
    view2131493554 = null;
    view2131493605.setOnClickListener(null);
    view2131493605 = null;
    view2131493632.setOnClickListener(null);
    view2131493632 = null;
    view2131493648.setOnClickListener(null);
    view2131493648 = null;
    view2131493644.setOnClickListener(null);
    view2131493644 = null;
    view2131493480.setOnClickListener(null);
    view2131493480 = null;
    view2131493483.setOnClickListener(null);
    view2131493483 = null;
    view2131494528.setOnClickListener(null);
    view2131494528 = null;
  }
}
