/*
 * Builds the load-more footer for a list. The factory's a method returns a holder that inflates
 * the footer layout and switches its text, spinner icon and click handler between idle, loading,
 * failed and finished states. The idle and failed states attach the retry listener to the whole
 * footer so a tap can start a new load; the loading and finished states remove it.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.c;
import com.chanven.lib.cptr.loadmore.c.a_2;
import com.chanven.lib.cptr.loadmore.c.b;
import com.norridex.duke.duke_common.R;

/**
 * Description:上拉加载更多的脚布局
 */

public class LoadMoreFooterFactory implements c{
    @Override
    public b a(Context context, int layoutViewType) {
        return new LoadMoreFooterHolder(context, layoutViewType);
    }

    private class LoadMoreFooterHolder implements b{
        protected View footerView;
        protected TextView footerText;
        protected View.OnClickListener retryListener;
        protected ImageView loadingIcon;
        protected AnimationDrawable loadingAnimation;

        /**
         * Both arguments are ignored. The views are created later, in the a method that takes the
         * view factory.
         */
        public LoadMoreFooterHolder(Context context, int layoutViewType) {
        }

        @Override
        public void a(a_2 viewFactory, View.OnClickListener retryListener) {
            // The footer view comes from viewFactory.a for the footer layout. a() runs before
            // loadingAnimation is read, which works because only b() uses the animation. b()
            // therefore needs this method to have run first.
            footerView = viewFactory.a(R.layout.duke_common_loadmore_footer);
            footerText = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
            loadingIcon =footerView.findViewById(R.id.image);
            this.retryListener=retryListener;
            a();
            // The icon's drawable must be an AnimationDrawable, or this cast throws.
            loadingAnimation= (AnimationDrawable) loadingIcon.getDrawable();

        }

        @Override
        public void a() {
            footerText.setText("点击加载更多");
            loadingIcon.setVisibility(View.GONE);
            footerView.setOnClickListener(retryListener);
        }

        @Override
        public void b() {
            footerText.setText("正在加载中...");
            loadingIcon.setVisibility(View.VISIBLE);
            footerView.setOnClickListener(null);
            loadingAnimation.start();
        }

        @Override
        public void a(String errorMsg) {
            // errorMsg is not shown; the footer always displays the same retry text.
            footerText.setText("加载失败，点击重新加载");
            loadingIcon.setVisibility(View.GONE);
            footerView.setOnClickListener(retryListener);


        }

        @Override
        public void b(String msg) {
            footerText.setText("已经加载完毕");
            loadingIcon.setVisibility(View.GONE);
            footerView.setOnClickListener(null);


        }

        @Override
        public void a(boolean isVisible) {
            // Hides or shows the whole footer without changing its current state.
            footerView.setVisibility(isVisible?View.VISIBLE:View.GONE);

        }

        @Override
        public void a(String msg, String type) {

        }
    }
}
