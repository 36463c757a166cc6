/*
 * Connects CheckTopicActivity's annotated fields to views in its layout and routes clicks on three
 * of them to the activity's onClick. The one-argument constructor searches the window's decor
 * view, so it can only find the views after the activity has set its content view; every lookup is
 * required and fails with the quoted field name if the view is absent. The three clickable views
 * are kept in fields so that unbind can detach their listeners. unbind sets every bound field back
 * to null and may run only once per binding.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_topic.R;

public class CheckTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CheckTopicActivity target;

  /**
   * Holds the left_layout view so its listener can be removed in unbind.
   */
  private View view2131493554;

  /**
   * Holds the tv_shaixuan view so its listener can be removed in unbind.
   */
  private View view2131494528;

  /**
   * Holds the select_layout view so its listener can be removed in unbind.
   */
  private View view2131494062;

  @UiThread
  public CheckTopicActivity_ViewBinding(CheckTopicActivity target) {
    // Uses the decor view as the search root so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTopicActivity_ViewBinding(final CheckTopicActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // One lookup serves both the field and the click wiring; the message names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    // castView checks the found view against LinearLayout, failing with the field name if the type
    // differs.
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    view2131493554 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onClick'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view2131494528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout' and method 'onClick'");
    target.selectLayout = Utils.castView(view, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    view2131494062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as spent even though the old target is
    // still used below.
    this.target = null;

    target.titleLeft = null;
    target.rightImg = null;
    target.leftLayout = null;
    target.titleCenter = null;
    target.selectTitle = null;
    target.tv_shaixuan = null;
    target.selectLayout = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.ivClear = null;
    target.rl_search = null;
    target.rl_title = null;
    target.framelayout = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity reachable.
    view2131493554.setOnClickListener(null);
    view2131493554 = null;
    view2131494528.setOnClickListener(null);
    view2131494528 = null;
    view2131494062.setOnClickListener(null);
    view2131494062 = null;
  }
}
