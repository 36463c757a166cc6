/*
 * Assigns LiveAuditFragment's tab layout and pager by looking up their ids in the given root view
 * and checking each view's type, and nulls both fields on unbind.
 */
package com.dorrolor.manager.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class LiveAuditFragment_ViewBinding implements Unbinder {
    private LiveAuditFragment target;

    /**
     * Unlike the activity binding, there is no one-argument form; the caller must pass the
     * fragment's inflated root view.
     */
    @UiThread
    public LiveAuditFragment_ViewBinding(LiveAuditFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.f_check_content_tab_container, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f_check_content_page_container, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAuditFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
