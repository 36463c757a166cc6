/*
 * Concrete title bar: initView inflates common_view_title_white into this view, paints it white,
 * looks up the back button, left and right texts, right image and title, and hooks the left
 * layout, right layout and title text to the base click handler. The setters then act on those
 * views, and setting left text or image, or right text or image, first makes its layout visible.
 * Views are looked up only once, so every setter relies on initView having run in the constructor.
 */
package com.norridex.android.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.R;

/**
 * Title bar with a white background and dark text. The right image starts hidden and is public,
 * so screens can set and show it directly.
 */
public class WhiteTitleView extends BaseTitleView {
    /**
     * Public so screens can change these views directly; they are filled in by initView during the
     * super constructor.
     */
    public ImageView backButton;
    public TextView leftText;
    public ImageView rightImage;
    public TextView rightText;
    public TextView titleText;
    /**
     * The tappable containers, whose ids BaseTitleView.onClick maps to the left and right actions.
     */
    LinearLayout leftLayout;
    LinearLayout rightLayout;

    public WhiteTitleView(Context context) {
        super(context);
    }

    public WhiteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // attachToRoot true adds the layout's views as children of this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_white, this, true);
        setBackgroundColor(Color.WHITE);
        backButton = (ImageView) findViewById(R.id.back_btn);
        leftText = (TextView) findViewById(R.id.title_left);
        rightImage = (ImageView) findViewById(R.id.right_btn);
        rightText = (TextView) findViewById(R.id.title_right);
        titleText = (TextView) findViewById(R.id.title_center);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        // The title text has the title_center id, which onClick reports as the extra action.
        titleText.setOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title == null ? "" : title);
    }

    @Override
    public void setLeftText(String text) {
        // Makes the left container visible so the text shows even if the layout starts it hidden.
        leftLayout.setVisibility(VISIBLE);
        leftText.setText(text);
    }

    @Override
    public void setLeftImgVisiable(int visibility) {
        backButton.setVisibility(visibility);
    }

    @Override
    public void setLeftTextColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it through the context's
        // resources.
        leftText.setTextColor(getContext().getResources().getColor(colorRes));
    }

    @Override
    public void setRightText(String text) {
        rightLayout.setVisibility(VISIBLE);
        // A null text becomes an empty string, and the right container is shown first.
        rightText.setText(text == null ? "" : text);
    }

    @Override
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getContext().getResources().getColor(colorRes));
    }

    @Override
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    @Override
    public void setRightBackgroundResource(int resid) {
        rightText.setBackgroundResource(resid);
    }

    @Override
    public void setRightMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightLayout.getLayoutParams();
        // The cast needs rightLayout's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        params.setMargins(left, top, right, bottom);
        // Setting the params again makes the view lay itself out with the new margins.
        rightLayout.setLayoutParams(params);
    }

    @Override
    public void setRightPadding(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
    }

    @Override
    public String getRightText() {
        // Returns the text currently shown, which is an empty string after setRightText(null).
        return rightText.getText().toString();
    }

    @Override
    public void setRightTextGravity(int gravity) {
        rightText.setGravity(gravity);
    }

    @Override
    public void setRightTextWidthHeight(int width, int height) {
        // Assumes rightText sits in a LinearLayout; width and height are pixels or LayoutParams
        // constants such as WRAP_CONTENT.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightText.getLayoutParams();
        params.width = width;
        params.height = height;
        rightText.setLayoutParams(params);
    }

    @Override
    public void setLeftImg(int resid) {
        leftLayout.setVisibility(VISIBLE);
        backButton.setImageResource(resid);
    }

    @Override
    public void setRightImg(int resid) {
        rightLayout.setVisibility(VISIBLE);
        // Both the container and the image are made visible, since showing only rightLayout would
        // leave a hidden image hidden.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resid);
    }
}
