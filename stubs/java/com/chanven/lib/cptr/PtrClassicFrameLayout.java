// Stand-in for the chanven pull-to-refresh library (cptr): the PtrFrameLayout that gets its header and
// footer from the app-wide creators (CustomApplication sets them), or a plain text header.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.c;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static a_2 footerCreator;
    private static b headerCreator;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static void setDefaultRefreshHeaderCreator(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a_2 creator) {
        footerCreator = creator;
    }

    private void init() {
        d header = headerCreator == null ? null : headerCreator.a(getContext());
        if (header == null) {
            // A creator that gives no header leaves this stub with a plain centred text header,
            // while the library's classic header also shows an arrow and the last update time.
            header = new TextHeader(getContext());
        }
        setHeaderView(header instanceof View ? (View) header : null, header);
        c footer = footerCreator == null ? null : footerCreator.a(getContext());
        if (footer != null) {
            setFooterView(footer);
        }
    }

    /** Makes the footer factory of each new layout; null leaves the layout without a footer. */
    public interface a_2 {
        c a(Context context);
    }

    /** Makes the header of each new layout. */
    public interface b {
        d a(Context context);
    }

    private static class TextHeader extends TextView implements d {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setText("下拉刷新");
        }

        @Override
        public void a(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void b(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void c(PtrFrameLayout frame) {
            setText("正在刷新...");
        }

        @Override
        public void d(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void a(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                      com.chanven.lib.cptr.a.a_2 indicator) {
            if (status == PTR_STATUS_PREPARE && !frame.m()) {
                setText(indicator.k() >= frame.getOffsetToRefresh() ? "松开刷新" : "下拉刷新");
            }
        }
    }
}
