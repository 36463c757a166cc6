/*
 * Connects the order-publishing screen's views to fields on OrderPubActivity and sends clicks from
 * ten views to the activity's single onClick method. The constructor looks up each view by
 * resource id under a source view. It assigns the typed views to activity fields and attaches a
 * DebouncingOnClickListener that forwards the click to activity.onClick. Clickable views are also
 * kept in this object's own fields. unbind undoes this: it clears the activity fields, detaches
 * each listener and drops the stored views. unbind may run once per instance, and a second call
 * throws.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;

public class OrderPubActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats null as "already cleared".
     */
    private OrderPubActivity activity;
    /**
     * Each click target is stored here so unbind can detach its listener, because most of these
     * views have no matching activity field.
     */
    private View requirOneView;
    private View requirTwoView;
    private View orderOffView;
    private View orderTypeView;
    private View leftLayoutView;
    private View saveView;
    private View publishView;
    private View receiverView;
    private View picView;
    private View videoView;

    @UiThread
    public OrderPubActivity_ViewBinding(OrderPubActivity activity) {
        // Searches the window's decor view, so every id below must exist somewhere in the
        // activity's full view hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderPubActivity_ViewBinding(final OrderPubActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted text names the field in that error.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        activity.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutMain'", RelativeLayout.class);
        activity.selectVideoImageView = Utils.findRequiredViewAsType(source, R.id.selectvideoimage, "field 'selectVideoImageView'", SelectVideoImageView.class);
        activity.etTitle = Utils.findRequiredViewAsType(source, R.id.et_order_title, "field 'etTitle'", EditText.class);
        activity.tvOff = Utils.findRequiredViewAsType(source, R.id.et_order_off_value, "field 'tvOff'", TextView.class);
        activity.tvOrderType = Utils.findRequiredViewAsType(source, R.id.et_order_type_value, "field 'tvOrderType'", TextView.class);
        // Needed both as a field and as a click target, so the view is found once untyped, cast to
        // RichText for the field, and the untyped reference is kept for unbind.
        View requirOne = Utils.findRequiredView(source, R.id.order_requir_one, "field 'requirOne' and method 'onClick'");
        activity.requirOne = Utils.castView(requirOne, R.id.order_requir_one, "field 'requirOne'", RichText.class);
        requirOneView = requirOne;
        // The debouncing listener drops rapid repeat clicks before they reach doClick.
        requirOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, so the activity must tell the views apart
                // by v's id.
                activity.onClick(v);
            }
        });

        View requirTwo = Utils.findRequiredView(source, R.id.order_requir_two, "field 'requirTwo' and method 'onClick'");
        activity.requirTwo = Utils.castView(requirTwo, R.id.order_requir_two, "field 'requirTwo'", RichText.class);
        requirTwoView = requirTwo;
        requirTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        activity.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
        // These views get no activity field, and the quoted text names only the handler for the
        // missing-view error.
        orderOffView = Utils.findRequiredView(source, R.id.layout_order_off, "method 'onClick'");
        orderOffView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        orderTypeView = Utils.findRequiredView(source, R.id.layout_order_type, "method 'onClick'");
        orderTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        leftLayoutView = Utils.findRequiredView(source, R.id.left_layout, "method 'onClick'");
        leftLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        saveView = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        publishView = Utils.findRequiredView(source, R.id.ll_fabu, "method 'onClick'");
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        receiverView = Utils.findRequiredView(source, R.id.layout_receiver, "method 'onClick'");
        receiverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        picView = Utils.findRequiredView(source, R.id.ll_pic, "method 'onClick'");
        picView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        videoView = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fields below are still
        // reachable.
        OrderPubActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the rest of the teardown, so a repeated call fails at the check above.
        this.activity = null;

        // The activity no longer refers to these views after unbinding, and any later use of these
        // fields by the activity will see null.
        activity.tvTitle = null;
        activity.layoutMain = null;
        activity.selectVideoImageView = null;
        activity.etTitle = null;
        activity.tvOff = null;
        activity.tvOrderType = null;
        activity.requirOne = null;
        activity.requirTwo = null;
        activity.tv_receiver = null;

        // The anonymous listeners hold the activity, so detaching them stops clicks after unbind
        // from reaching it and releases that reference.
        requirOneView.setOnClickListener(null);
        requirOneView = null;

        requirTwoView.setOnClickListener(null);
        requirTwoView = null;

        orderOffView.setOnClickListener(null);
        orderOffView = null;

        orderTypeView.setOnClickListener(null);
        orderTypeView = null;

        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;

        saveView.setOnClickListener(null);
        saveView = null;

        publishView.setOnClickListener(null);
        publishView = null;

        receiverView.setOnClickListener(null);
        receiverView = null;

        picView.setOnClickListener(null);
        picView = null;

        // The video view is the last of the ten click targets set up in the constructor, and each
        // one is detached here.
        videoView.setOnClickListener(null);
        videoView = null;

    }
}
