/*
 * A title bar with a left area (back image and text), a centred title and a right area (image and
 * text), inflated by initView. It starts hidden with its right area gone. The setters that put
 * content in place (setTitle, setLeftText, setLeftImg, setRightText and setRightImg) make the
 * whole bar visible, and the left and right ones also show their area. Taps on the left area, the
 * right area and the title are all routed to this view's own click handler.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.duke.duke_common.R;

public class DukeTitleView extends BaseTitleView {
    ImageView backButton;
    TextView leftText;
    ImageView rightImage;
    TextView rightText;
    TextView titleText;
    LinearLayout leftLayout;
    LinearLayout rightLayout;


    public DukeTitleView(Context context) {
        super(context);
    }

    public DukeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DukeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every setter depends on the fields assigned here, so this must run before any of them.
     */
    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.duke_common_view_title_duke,this,true);
        backButton = (ImageView) findViewById(R.id.back_btn);
        leftText = (TextView) findViewById(R.id.title_left);
        rightImage = findViewById(R.id.right_btn);
        rightText = (TextView) findViewById(R.id.title_right);
        titleText = (TextView) findViewById(R.id.title_center);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout) ;
        rightLayout.setVisibility(GONE);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        setVisibility(View.GONE);
    }

    /**
     * Shows the whole bar along with the text, so this call alone reveals a bar that initView hid.
     */
    @Override
    public void setTitle(String title) {
        setVisibility(View.VISIBLE);
        titleText.setText(""+title);
    }

    @Override
    public void setLeftText(String text) {
        setVisibility(View.VISIBLE);
        leftLayout.setVisibility(VISIBLE);
        leftText.setText(text);
    }

    /**
     * Changes only the back image and leaves the bar's own visibility alone.
     */
    @Override
    public void setLeftImgVisiable(int i) {
        backButton.setVisibility(i);
    }

    /**
     * Takes a colour resource id and resolves it through the resources, not a colour value.
     */
    @Override
    public void setLeftTextColor(int id) {
        leftText.setTextColor(getContext().getResources().getColor(id));
    }

    @Override
    public void setRightText(String text) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        rightText.setText(""+text);
    }

    @Override
    public void setRightTextColor(int id) {
        rightText.setTextColor(getContext().getResources().getColor(id));
    }

    @Override
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    @Override
    public void setRightBackgroundResource(int resid) {
        rightText.setBackgroundResource(resid);
    }

    /**
     * The right area's layout params must be MarginLayoutParams. They are set back on the view so
     * the new margins take effect.
     */
    @Override
    public void setRightMargins(int left, int top, int right, int bottom) {
         ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rightLayout.getLayoutParams();
        marginLayoutParams.setMargins(left,top,right,bottom);
        rightLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Arguments pass positionally to setPaddingRelative, so the first becomes start padding, the
     * second top, the third end and the fourth bottom.
     */
    @Override
    public void setRightPadding(int paddingTop, int paddingLeft, int paddingRight, int paddingBottom) {
          rightText.setPaddingRelative(paddingTop,paddingLeft,paddingRight,paddingBottom);
    }

    @Override
    public String getRightText(){
        return rightText.getText().toString();
    }

    @Override
    public void setRightTextGravity(int gravity) {
        rightText.setGravity(gravity);
    }

    /**
     * The cast requires the right text's parent to be a LinearLayout. Setting the params back
     * applies the new size.
     */
    @Override
    public void setRightTextWidthHeight(int width, int height) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightText.setLayoutParams(layoutParams);
    }

    @Override
    public void setLeftImg(int resid) {
        setVisibility(View.VISIBLE);
        leftLayout.setVisibility(VISIBLE);
    backButton .setImageResource(resid);
    }

    @Override
    public void setRightImg(int resid) {
        setVisibility(View.VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        rightImage.setImageResource(resid);
    }
}
