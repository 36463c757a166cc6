/*
 * Builds a footer whose look is switched between an idle state, an animated loading state, a
 * failure message and a finished message. The factory method returns a new holder on each call.
 * The two-argument a on that holder must run before any state method, because it fills the view
 * fields the other methods dereference. Each state method stops any running animation and sets
 * which of the text and image are visible. It also attaches or removes the stored click listener,
 * so only the idle and failure states react to taps.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

public class LoadMoreFooterFactory2 implements com.chanven.lib.cptr.loadmore.c {

    private final String tag = this.getClass().getSimpleName();

    @Override
    public com.chanven.lib.cptr.loadmore.c.b a(Context context, int layout) {
        // A fresh holder is created on every call, and neither the context nor the layout argument
        // is read.
        return new FooterHolder();
    }

    private class FooterHolder implements com.chanven.lib.cptr.loadmore.c.b {

        protected TextView textView;
        protected View footerView;
        protected ImageView imageView;
        protected View.OnClickListener clickListener;
        protected AnimationDrawable loadingAnimation;

        @Override
        public void a(com.chanven.lib.cptr.loadmore.c.a_2 adapter, View.OnClickListener listener) {
            footerView = adapter.a(R.layout.common_cptr_custom_loadmore_footer);
            // findViewById returns null if these ids are missing from the inflated layout, and
            // later calls would then throw.
            textView = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
            imageView = (ImageView) footerView.findViewById(R.id.image);
            this.clickListener = listener;
        }

        @Override
        public void a() {
            textView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // loadingAnimation stays null until b() first runs, so every state that stops it must
            // check first.
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void b() {
            textView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // The cast requires the image's drawable to be an AnimationDrawable, or it throws
            // ClassCastException. The reference is kept so the other states can stop it.
            loadingAnimation = (AnimationDrawable) imageView.getDrawable();
            loadingAnimation.start();
            // Clearing the listener makes taps do nothing while loading is in progress.
            footerView.setOnClickListener(null);
        }

        @Override
        public void a(String processText) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            // Null or empty text falls back to a built-in message.
            if (TextUtils.isEmpty(processText)) {
                textView.setText("加载失败，点击重新加载");
            } else {
                textView.setText(processText);
            }
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void b(String completeText) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            textView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(completeText)) {
                textView.setText("已经加载完毕");
            } else {
                textView.setText(completeText);
            }
            imageView.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void a(String content, String contentColor) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            textView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(content)) {
                textView.setText("已经加载完毕");
            } else {
                // The colour is applied only when content is non-empty. It stays on the TextView
                // for later states because nothing resets it. Color.parseColor throws
                // IllegalArgumentException on a malformed value, while for example "#FF0000"
                // parses to red.
                if (!TextUtils.isEmpty(contentColor)) {
                    textView.setTextColor(Color.parseColor(contentColor));
                }
                textView.setText(content);
            }
            imageView.setVisibility(View.INVISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void a(boolean visibility) {
            // False uses GONE rather than INVISIBLE, so the footer stops taking up space.
            footerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
