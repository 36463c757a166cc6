/*
 * Looks up the fragment's list, pull layout and parent layout by resource id when created, failing
 * if a view is missing or of the wrong type. unbind sets those fields back to null and may run
 * only once.
 */
package com.norridex.duke_article.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke_article.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * 稿件列表视图绑定
 */
public class ArticleListFragment_ViewBinding implements Unbinder {
    private ArticleListFragment target;


    @UiThread
    public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.pullview = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'pullview'", PtrClassicFrameLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ArticleListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        this.target = null;
        target.listview = null;
        target.pullview = null;
        target.ll_parent = null;
    }
}
