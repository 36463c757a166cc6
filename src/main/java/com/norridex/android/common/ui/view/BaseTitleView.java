/*
 * Abstract title bar that turns clicks into TitleActionListener callbacks. Each constructor calls
 * initView right after the RelativeLayout is built, so a subclass sets its view fields from inside
 * the super constructor, before its own field initializers run; a subclass field given an
 * initializer would overwrite what initView set. onClick checks for a listener first and then
 * matches the clicked view's id against three ids.
 */
package com.norridex.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norridex.android.common.R;

/**
 * Base of the title bars: the subclass inflates its layout in initView and registers this view as
 * click listener of its left_layout, right_layout and title_center views; clicks on those go to the
 * TitleActionListener as left, right and extra (title) actions.
 */
public abstract class BaseTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until setTitleActionMonitor is called; clicks before that are dropped.
     */
    protected TitleActionListener titleActionListener;

    public BaseTitleView(Context context) {
        super(context);
        initView();
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs during construction; it must inflate the layout and register this view as click
     * listener on the three ids, or onClick never fires.
     */
    public abstract void initView();

    public abstract void setTitle(String title);

    public abstract void setLeftText(String text);

    public abstract void setLeftImgVisiable(int visibility);

    public abstract void setLeftTextColor(int colorRes);

    public abstract void setRightText(String text);

    public abstract void setRightTextColor(int colorRes);

    public abstract void setRightVisibility(int visibility);

    public abstract void setRightBackgroundResource(int resid);

    public abstract void setRightMargins(int left, int top, int right, int bottom);

    public abstract void setRightPadding(int left, int top, int right, int bottom);

    public abstract String getRightText();

    public abstract void setRightTextGravity(int gravity);

    public abstract void setRightTextWidthHeight(int width, int height);

    public abstract void setLeftImg(int resid);

    public abstract void setRightImg(int resid);

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setTitleActionMonitor(TitleActionListener listener) {
        this.titleActionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks do nothing, so the bar also works on screens that never set
        // one.
        if (titleActionListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.left_layout) {
            titleActionListener.onLeftAction();
        } else if (id == R.id.right_layout) {
            titleActionListener.onRightAction();
        } else if (id == R.id.title_center) {
            // A tap on the title text itself is reported as the extra action; any other view id is
            // ignored.
            titleActionListener.onExtraAction();
        }
    }

    /**
     * 标题栏点击：左侧、右侧、标题
     */
    public interface TitleActionListener {
        void onLeftAction();

        void onRightAction();

        void onExtraAction();
    }
}
