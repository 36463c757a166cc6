/*
 * Binds the report-topic screen's views to fields of a ReportTopicActivity and routes their clicks
 * to its onClick method, using Butter Knife's Unbinder contract. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. For the clickable views it also keeps a private reference and installs a listener.
 * unbind reverses all of this once: it nulls the activity's fields, detaches every listener and
 * drops its own references, so the views no longer point back to the activity.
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

public class ReportTopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect that it has
     * already run.
     */
    private ReportTopicActivity target;
    /**
     * These click views are held here, apart from the activity's fields, so unbind can detach
     * their listeners even after it has nulled those fields.
     */
    private View leftLayoutView;
    private View selectVideoView;
    private View selectPicView;
    private View selectTextView;
    private View llFabuView;
    private View llVideoView;
    private View llPicView;
    private View llFileView;
    private View llSaveView;
    private View layoutCategoryView;
    private View layoutDeadLineView;
    private View tvygYesView;
    private View tvygNoView;

    /**
     * Uses the window's decor view as the lookup root, so every id in the window is searched; the
     * layout must already be inflated, or the first required lookup throws.
     */
    @UiThread
    public ReportTopicActivity_ViewBinding(ReportTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportTopicActivity_ViewBinding(ReportTopicActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException, with the quoted description in the message, if the id is
        // missing under source or the view is not an EditText.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'etTitle'", EditText.class);
        // The view is fetched once and then cast, so a single lookup serves both the field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.left_layout, "field 'layoutBack' and method 'onClick'");
        target.layoutBack = Utils.castView(view, R.id.left_layout, "field 'layoutBack'", LinearLayout.class);
        leftLayoutView = view;
        // The listener keeps a reference to the activity until unbind clears it. Debouncing drops
        // a second click that arrives while a previous click is still pending, across all such
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Plain bindings like this one only set the field and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        target.etKeyWords = Utils.findRequiredViewAsType(source, R.id.report_key_words, "field 'etKeyWords'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.report_desc, "field 'etDesc'", EditText.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.report_category, "field 'tvCategory'", TextView.class);
        target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
        // The three type selectors (video, picture, text) share the single onClick handler, so the
        // activity must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.select_video, "field 'tvTypeVideo' and method 'onClick'");
        target.tvTypeVideo = Utils.castView(view, R.id.select_video, "field 'tvTypeVideo'", TextView.class);
        selectVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_pic, "field 'tvTypePic' and method 'onClick'");
        target.tvTypePic = Utils.castView(view, R.id.select_pic, "field 'tvTypePic'", TextView.class);
        selectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_text, "field 'tvTypeText' and method 'onClick'");
        target.tvTypeText = Utils.castView(view, R.id.select_text, "field 'tvTypeText'", TextView.class);
        selectTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tvSend is bound without a click handler, so clicks on it do not reach onClick through
        // this class.
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.title_send, "field 'tvSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'll_fabu' and method 'onClick'");
        target.ll_fabu = Utils.castView(view, R.id.ll_fabu, "field 'll_fabu'", LinearLayout.class);
        llFabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_topic_fileselect gets only a field, while the ll_video, ll_pic and ll_file rows after
        // it are clickable.
        target.ll_topic_fileselect = Utils.findRequiredViewAsType(source, R.id.ll_topic_fileselect, "field 'll_topic_fileselect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
        target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onClick'");
        target.ll_pic = Utils.castView(view, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
        llPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onClick'");
        target.ll_file = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
        llFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
        target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.title_save, "field 'tvSave'", TextView.class);
        // This custom picker view from the picture library is cast like the others; a layout that
        // uses a different class at this id fails the lookup.
        target.selectVideoImageView = Utils.findRequiredViewAsType(source, R.id.report_selectimage, "field 'selectVideoImageView'", SelectVideoImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_report_category, "field 'layoutCategory' and method 'onClick'");
        target.layoutCategory = Utils.castView(view, R.id.layout_report_category, "field 'layoutCategory'", RelativeLayout.class);
        layoutCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_dead_line, "field 'layoutDeadLine' and method 'onClick'");
        target.layoutDeadLine = Utils.castView(view, R.id.layout_dead_line, "field 'layoutDeadLine'", RelativeLayout.class);
        layoutDeadLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // rl_qzyg, ll_yuegao and tv_qzyg are bound without listeners; only the yes/no views below
        // react to clicks.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.rl_qzyg = Utils.findRequiredViewAsType(source, R.id.rl_qzyg, "field 'rl_qzyg'", RelativeLayout.class);
        // ll_yuegao is bound as a RelativeLayout even though its name suggests a LinearLayout, so
        // the layout must declare it as a RelativeLayout or the cast throws.
        target.ll_yuegao = Utils.findRequiredViewAsType(source, R.id.ll_yuegao, "field 'll_yuegao'", RelativeLayout.class);
        target.tv_qzyg = Utils.findRequiredViewAsType(source, R.id.tv_qzyg, "field 'tv_qzyg'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        // tvyg_yes has a click handler but no field on the activity, so this private reference is
        // the only one unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.tvyg_yes, "method 'onClick'");
        tvygYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvyg_no, "method 'onClick'");
        tvygNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once, on the UI thread; subclasses overriding it have to call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportTopicActivity target = this.target;
        // A second call finds target null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the bindings as released before any field is touched.
        this.target = null;

        // Every field the constructor set on the activity is nulled, so the activity no longer
        // holds the views.
        target.etTitle = null;
        target.layoutBack = null;
        target.tvTitle = null;
        target.etKeyWords = null;
        target.etDesc = null;
        target.tvCategory = null;
        target.tvDeadLine = null;
        target.tvTypeVideo = null;
        target.tvTypePic = null;
        target.tvTypeText = null;
        target.tvSend = null;
        target.ll_fabu = null;
        target.ll_topic_fileselect = null;
        target.ll_video = null;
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

        // Removing each listener breaks the view-to-activity reference held through the listener;
        // nulling the field then drops this object's hold on the view.
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        selectVideoView.setOnClickListener(null);
        selectVideoView = null;
        selectPicView.setOnClickListener(null);
        selectPicView = null;
        selectTextView.setOnClickListener(null);
        selectTextView = null;
        llFabuView.setOnClickListener(null);
        llFabuView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        llPicView.setOnClickListener(null);
        llPicView = null;
        llFileView.setOnClickListener(null);
        llFileView = null;
        llSaveView.setOnClickListener(null);
        llSaveView = null;
        layoutCategoryView.setOnClickListener(null);
        layoutCategoryView = null;
        layoutDeadLineView.setOnClickListener(null);
        layoutDeadLineView = null;
        // The yes/no views are only reachable through these fields, so this is the only place
        // their listeners are removed.
        tvygYesView.setOnClickListener(null);
        tvygYesView = null;
        tvygNoView.setOnClickListener(null);
        tvygNoView = null;
    }
}
