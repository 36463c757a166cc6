/*
 * Connects LiveDetailActivity's view fields to views looked up by id under a root view. It routes
 * taps on the return, edit, pass and start-live buttons to sendBack, edit, passLive and
 * startLiving. The constructor must run after the layout is inflated, because every lookup is
 * required. unbind clears every field and listener, and the activity's null check on tvTitle
 * relies on that clearing.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class LiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null, the binding counts as cleared.
     */
    private LiveDetailActivity target;

    /**
     * The four clickable views are kept so unbind can detach their listeners.
     */
    private View returnView;
    private View editView;
    private View passView;
    private View startLiveView;

    @UiThread
    public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
        // Without an explicit root, lookups search the activity window's decor view, which holds
        // the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the description in its message;
        // the same view serves as both the field and the click target.
        view = Utils.findRequiredView(source, R.id.btn_live_return, "field 'tvReturn' and method 'sendBack'");
        target.tvReturn = Utils.castView(view, R.id.btn_live_return, "field 'tvReturn'", TextView.class);
        returnView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not
        // call sendBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_edit, "field 'tvEdit' and method 'edit'");
        target.tvEdit = Utils.castView(view, R.id.btn_live_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        // Display-only views are looked up and cast in one step; a missing id or a wrong type
        // throws.
        target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'tvReason'", TextView.class);
        target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'tvCreatTime'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.item_channel, "field 'tvChannel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_live_pass, "field 'tvPass' and method 'passLive'");
        target.tvPass = Utils.castView(view, R.id.btn_live_pass, "field 'tvPass'", TextView.class);
        passView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_start_live, "field 'tvStartLiving' and method 'startLiving'");
        target.tvStartLiving = Utils.castView(view, R.id.btn_live_start_live, "field 'tvStartLiving'", TextView.class);
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLiving();
            }
        });
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.live_thumb, "field 'ivThumb'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_live_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_live_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'tvContent'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.person, "field 'tvPerson'", TextView.class);
        target.layoutReason = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'layoutReason'", LinearLayout.class);
        target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.a_content_detail_bottom, "field 'controllerLayout'", LinearLayout.class);
        target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'",
                RelativeLayout.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.item_online, "field 'tvOnline'",
                TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.item_org, "field 'tvOrg'",
                TextView.class);
    }

    /**
     * May run only once; a second call throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        LiveDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any repeat call hits the guard above.
        this.target = null;

        // Nulling the fields lets the activity's callbacks detect that the views are gone, since
        // handleDetailResult and handleAuditResult check tvTitle.
        target.tvReturn = null;
        target.tvEdit = null;
        target.tvLiveStatus = null;
        target.tvReason = null;
        target.tvCreatTime = null;
        target.tvChannel = null;
        target.tvPass = null;
        target.tvStartLiving = null;
        target.ivThumb = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvPerson = null;
        target.layoutReason = null;
        target.controllerLayout = null;
        target.layoutStatus = null;
        target.tvOnline = null;
        target.tvOrg = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners, which capture target.
        returnView.setOnClickListener(null);
        returnView = null;
        editView.setOnClickListener(null);
        editView = null;
        passView.setOnClickListener(null);
        passView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
    }
}
