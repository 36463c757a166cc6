/*
 * Title bar on BaseTitleView that matches the single-right version but adds a second right slot,
 * rightLayout2, with its own image and text. initView inflates a layout with different view ids,
 * hides all three side groups and the bar, and sets the bar as click listener on the groups and
 * the title. Content setters, including the two for the second slot, reveal the bar and the
 * matching group, while style and visibility setters touch only their own view. onClick first lets
 * the base class handle the click, then reports clicks on the second slot to the listener set with
 * setOnRight2Click, which may stay unset.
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
import com.evnoto.util.ObjTool;

public class TitleViewTwoRight extends BaseTitleView {
    ImageView leftImage;
    TextView leftText;
    ImageView rightImage;
    TextView rightText, titleText, rightText2;
    ImageView rightImage2;
    LinearLayout leftLayout, rightLayout, rightLayout2;
    /**
     * Optional; while it is null, clicks on the second right slot get only the base handling.
     */
    Right2ClickListener right2ClickListener;

    public TitleViewTwoRight(Context context) {
        super(context);
    }

    public TitleViewTwoRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleViewTwoRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(final String title) {
        setVisibility(View.VISIBLE);
        // Appending "" shows a null title as the text "null".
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

    @Override
    public void setLeftTextColor(int color) {
        // Expects a color resource id, resolved through the resources, not a packed color value.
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
        // Throws ClassCastException if the right group's layout params are not margin-capable.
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
        // Requires rightText's parent in this layout to be a LinearLayout, or the cast throws.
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
     * The second-slot setters mirror setRightImg and setRightText but act on rightLayout2;
     * setRightVisibility and the other right-side style setters never touch this slot.
     */
    public void setRight2Img(int id) {
        setVisibility(View.VISIBLE);
        rightLayout2.setVisibility(View.VISIBLE);
        rightImage2.setImageResource(id);
    }

    public void setRight2Text(String str) {
        setVisibility(View.VISIBLE);
        rightLayout2.setVisibility(View.VISIBLE);
        rightText2.setText(str + "");
    }

    @Override
    public void onClick(View view) {
        // The base class runs first for every click, including those on the second slot, before
        // the id check below.
        super.onClick(view);
        // Matching on the id keeps the listener from firing for the left group, the first right
        // group or the title.
        if (view.getId() == R.id.right_layout2 && ObjTool.isNotNull(right2ClickListener)) {
            right2ClickListener.onRight2Click();
        }
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.emergency_two_right_title, this, true);
        titleText = (TextView) findViewById(R.id.title_center);
        leftImage = (ImageView) findViewById(R.id.image_left);
        rightImage = (ImageView) findViewById(R.id.image_right);
        rightImage2 = (ImageView) findViewById(R.id.image_right2);
        leftText = (TextView) findViewById(R.id.tv_left);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText2 = (TextView) findViewById(R.id.tv_right2);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        rightLayout2 = (LinearLayout) findViewById(R.id.right_layout2);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        // With all three groups GONE, an unused side slot takes no space until a setter reveals
        // it.
        rightLayout2.setVisibility(View.GONE);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        rightLayout2.setOnClickListener(this);
        titleText.setOnClickListener(this);
        // The bar stays hidden until a content setter makes it visible.
        setVisibility(View.GONE);
    }

    public void setOnRight2Click(Right2ClickListener listener) {
        right2ClickListener = listener;
    }

    public interface Right2ClickListener {
        void onRight2Click();
    }

}
