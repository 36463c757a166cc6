/*
 * Title bar built on BaseTitleView with a left group (image and text), a centered title and a
 * right group (image and text). initView inflates the layout, binds the views, hides both side
 * groups and the whole bar, and registers the bar itself as click listener on the two groups and
 * the title. Setters that put in content (title, left or right text, left or right image, right
 * image size) also make the bar and the matching group visible, so the bar appears only once
 * something is set. Style and visibility setters change only their own view. Every setter uses
 * fields bound in initView, so initView must run first.
 */
package com.norridex.duke.emergency.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.duke.emergency.R;

public class TitleView extends BaseTitleView {
    ImageView leftImage;
    TextView leftText;
    /**
     * Public, unlike the other views, so callers can reach the right image directly.
     */
    public ImageView rightImage;
    TextView rightText, titleText;
    LinearLayout leftLayout, rightLayout;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(final String title) {
        setVisibility(View.VISIBLE);
        // Appending "" turns a null title into the text "null" instead of passing null to the
        // TextView.
        titleText.setText(title + "");
    }

    @Override
    public void setLeftText(String value) {
        setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        leftText.setText(value);
    }

    @Override
    public void setLeftImgVisiable(int visiable) {
        leftImage.setVisibility(visiable);
    }

    /**
     * Takes a color resource id, which is resolved through the resources, not a packed color
     * value.
     */
    @Override
    public void setLeftTextColor(int color) {
        leftText.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    public void setRightText(String rightString) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText(rightString + "");
    }

    @Override
    public void setRightTextColor(int color) {
        rightText.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Only toggles the right group; unlike the content setters it leaves the bar's own visibility
     * alone.
     */
    @Override
    public void setRightVisibility(int v) {
        rightLayout.setVisibility(v);
    }

    @Override
    public void setRightBackgroundResource(int resId) {
        rightText.setBackgroundResource(resId);
    }

    @Override
    public void setRightMargins(int left, int top, int right, int bottom) {
        // The cast assumes the right group's parent gives it margin-capable layout params;
        // otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightLayout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        rightLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setRightPadding(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
    }

    @Override
    public String getRightText() {
        return rightText.getText().toString();
    }

    @Override
    public void setRightTextGravity(int gravity) {
        rightText.setGravity(gravity);
    }

    @Override
    public void setRightTextWidthHeight(int width, int height) {
        // The cast holds only while rightText sits directly inside a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightText.setLayoutParams(layoutParams);
    }

    @Override
    public void setLeftImg(int leftId) {
        setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        leftImage.setImageResource(leftId);
    }

    @Override
    public void setRightImg(int rightId) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightImage.setImageResource(rightId);
    }

    /**
     * Width and height are in pixels or the MATCH_PARENT and WRAP_CONTENT constants, as
     * LayoutParams takes them.
     */
    public void setRightImgParams(int width, int height) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightImage.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.emergency_view_title, this, true);
        leftImage = (ImageView) findViewById(R.id.back_btn);
        leftText = (TextView) findViewById(R.id.title_left);
        rightImage = (ImageView) findViewById(R.id.right_btn);
        rightText = (TextView) findViewById(R.id.title_right);
        titleText = (TextView) findViewById(R.id.title_center);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);

        // Passing this routes clicks on all three views to the inherited onClick.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        // The bar starts hidden and stays hidden until a content setter makes it visible.
        setVisibility(View.GONE);
    }

}
