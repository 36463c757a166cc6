/*
 * Connects the publish-topic screen's layout to its activity: looks up each view by resource id,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * whatever root the caller passes. Both constructors must run on the UI thread after the content
 * view is inflated, or the required lookups fail. unbind undoes the work and may be called only
 * once per instance.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke.duke_topic.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release every view
 * reference and listener by calling unbind once.
 */
public class PublishTopicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks this binding as spent.
   */
  private PublishTopicActivity target;

  /**
   * Each view kept in a field like this one carries a click listener, and unbind needs the
   * reference later to remove that listener.
   */
  private View viewLeftLayout;

  private View viewSelectVideo;

  private View viewSelectPic;

  private View viewSelectText;

  private View viewLlFabu;

  private View viewLlVideo;

  private View viewLlPic;

  private View viewLlFile;

  private View viewLlSave;

  private View viewLayoutReportCategory;

  private View viewLayoutDeadLine;

  private View viewRlQzyg;

  private View viewTvygYes;

  private View viewTvygNo;

  private View viewLayoutReportMan;

  /**
   * Uses the decor view as the search root, so setContentView must already have run or the
   * required lookups will not find their ids.
   */
  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both target fields and listeners are filled here in layout order, and the target is captured
   * as final so the anonymous listeners can call it.
   */
  @UiThread
  public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and each result is copied into its own field
    // before the next lookup replaces it.
    View view;
    // findRequiredViewAsType fails at bind time when the id is absent or the view has another
    // type, so layout and field types must change together; the quoted text names the field in
    // that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'etTitle'", EditText.class);
    // findRequiredView followed by castView is used when one view serves as both a field and a
    // click source; the quoted text lists both uses for the error message.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
    viewLeftLayout = view;
    // The debouncing listener swallows repeat taps until the main thread re-enables clicks, so a
    // quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick, so the activity must branch
        // on the view's id to tell the taps apart.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.etKeyWords = Utils.findRequiredViewAsType(source, R.id.report_key_words, "field 'etKeyWords'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.report_desc, "field 'etDesc'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.report_category, "field 'tvCategory'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_video, "field 'tvTypeVideo' and method 'onClick'");
    target.tvTypeVideo = Utils.castView(view, R.id.select_video, "field 'tvTypeVideo'", TextView.class);
    viewSelectVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pic, "field 'tvTypePic' and method 'onClick'");
    target.tvTypePic = Utils.castView(view, R.id.select_pic, "field 'tvTypePic'", TextView.class);
    viewSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_appoint only gets a field here, and taps on it are not routed to onClick by this class.
    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_text, "field 'tvTypeText' and method 'onClick'");
    target.tvTypeText = Utils.castView(view, R.id.select_text, "field 'tvTypeText'", TextView.class);
    viewSelectText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.title_send, "field 'tvSend'", TextView.class);
    // ll_fabu is bound the same way as the other tap targets; any click handling of its own must
    // live in onClick's id branch.
    view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'll_fabu' and method 'onClick'");
    target.ll_fabu = Utils.castView(view, R.id.ll_fabu, "field 'll_fabu'", LinearLayout.class);
    viewLlFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_topic_fileselect = Utils.findRequiredViewAsType(source, R.id.ll_topic_fileselect, "field 'll_topic_fileselect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onClick'");
    target.ll_pic = Utils.castView(view, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    viewLlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onClick'");
    target.ll_file = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    viewLlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.title_save, "field 'tvSave'", TextView.class);
    // The custom picker view is cast to SelectVideoImageView, so its layout tag must stay that
    // class or a subclass of it.
    target.selectVideoImageView = Utils.findRequiredViewAsType(source, R.id.report_selectimage, "field 'selectVideoImageView'", SelectVideoImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_report_category, "field 'layoutCategory' and method 'onClick'");
    target.layoutCategory = Utils.castView(view, R.id.layout_report_category, "field 'layoutCategory'", RelativeLayout.class);
    viewLayoutReportCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dead_line, "field 'layoutDeadLine' and method 'onClick'");
    target.layoutDeadLine = Utils.castView(view, R.id.layout_dead_line, "field 'layoutDeadLine'", RelativeLayout.class);
    viewLayoutDeadLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_root is a plain field lookup with no listener, so unbind only nulls it and has nothing to
    // detach.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_qzyg, "field 'rl_qzyg' and method 'onClick'");
    target.rl_qzyg = Utils.castView(view, R.id.rl_qzyg, "field 'rl_qzyg'", RelativeLayout.class);
    viewRlQzyg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_yuegao = Utils.findRequiredViewAsType(source, R.id.ll_yuegao, "field 'll_yuegao'", RelativeLayout.class);
    target.tv_qzyg = Utils.findRequiredViewAsType(source, R.id.tv_qzyg, "field 'tv_qzyg'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // This view and the two after it are bound for clicks alone; the activity gets no field for
    // them, and only this object keeps the reference used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tvyg_yes, "method 'onClick'");
    viewTvygYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvyg_no, "method 'onClick'");
    viewTvygNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report_man, "method 'onClick'");
    viewLayoutReportMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    // A second call throws rather than doing nothing, so the owner must clear its own Unbinder
    // reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the cleanup, so a call that re-enters during cleanup
    // hits the exception above instead of repeating the work.
    this.target = null;

    // Nulling the activity's fields means any code that runs after unbind and touches these views
    // gets a NullPointerException instead of a detached view.
    target.etTitle = null;
    target.layoutBack = null;
    target.tvTitle = null;
    target.etKeyWords = null;
    target.etDesc = null;
    target.tvCategory = null;
    target.tvDeadLine = null;
    target.tvTypeVideo = null;
    target.tvTypePic = null;
    target.tv_appoint = null;
    target.tvTypeText = null;
    target.tvSend = null;
    target.ll_fabu = null;
    target.ll_video = null;
    target.ll_topic_fileselect = null;
    target.ll_pic = null;
    target.ll_file = null;
    target.ll_save = null;
    target.tvSave = null;
    target.selectVideoImageView = null;
    target.layoutCategory = null;
    target.layoutDeadLine = null;
    target.rl_root = null;
    target.rl_qzyg = null;
    target.ll_yuegao = null;
    target.tv_qzyg = null;
    target.recycler_view = null;

    // Removing each listener matters because the anonymous listeners hold the activity, so a view
    // that outlives the screen would otherwise keep the activity alive and could still call its
    // onClick.
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
    viewSelectVideo.setOnClickListener(null);
    viewSelectVideo = null;
    viewSelectPic.setOnClickListener(null);
    viewSelectPic = null;
    viewSelectText.setOnClickListener(null);
    viewSelectText = null;
    viewLlFabu.setOnClickListener(null);
    viewLlFabu = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlPic.setOnClickListener(null);
    viewLlPic = null;
    viewLlFile.setOnClickListener(null);
    viewLlFile = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewLayoutReportCategory.setOnClickListener(null);
    viewLayoutReportCategory = null;
    viewLayoutDeadLine.setOnClickListener(null);
    viewLayoutDeadLine = null;
    viewRlQzyg.setOnClickListener(null);
    viewRlQzyg = null;
    viewTvygYes.setOnClickListener(null);
    viewTvygYes = null;
    viewTvygNo.setOnClickListener(null);
    viewTvygNo = null;
    // This is the last of the click views stored in the constructor, and every one stored there
    // must also be cleared here.
    viewLayoutReportMan.setOnClickListener(null);
    viewLayoutReportMan = null;
  }
}
