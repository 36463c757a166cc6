/*
 * Assigns LiveAuditActivity's view fields by looking up each id in a root view and checking its
 * type, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so it works only after the layout has been set.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class LiveAuditActivity_ViewBinding implements Unbinder {
    private LiveAuditActivity target;

    @UiThread
    public LiveAuditActivity_ViewBinding(LiveAuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveAuditActivity_ViewBinding(LiveAuditActivity target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming the field in the quoted string when the id
        // is absent; the AsType variants also check the view's class.
        target.topFill = Utils.findRequiredView(source, R.id.top_fill, "field 'topFill'");
        target.commonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'commonBack'", ImageButton.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.commonRight = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'commonRight'", ImageButton.class);
        target.commonTvRight = Utils.findRequiredViewAsType(source, R.id.common_tv_right, "field 'commonTvRight'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAuditActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topFill = null;
        target.commonBack = null;
        target.commonTitle = null;
        target.commonRight = null;
        target.commonTvRight = null;
        target.contentLayout = null;
        target.parentLayout = null;
    }
}
