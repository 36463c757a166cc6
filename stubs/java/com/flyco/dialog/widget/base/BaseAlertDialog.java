// Stand-in for FlycoDialog's alert dialog base: a title, a content text and a row of buttons,
// each button calling its OnBtnClickL (or closing the dialog when it has none).
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    protected String title = "";
    protected boolean titleShow = true;
    protected float titleTextSize = 20;
    protected String content = "";
    protected int contentGravity = Gravity.CENTER_VERTICAL;
    protected int contentTextColor = Color.parseColor("#383838");
    protected int bgColor = Color.WHITE;
    protected float cornerRadius = 3;
    protected int dividerColor = Color.parseColor("#DCDCDC");
    protected boolean buttonDividers = true;
    protected String[] btnTexts = {"取消", "确定"};
    protected float[] btnTextSizes = {15f, 15f, 15f};
    protected int[] btnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"),
            Color.parseColor("#8a000000")};
    protected int btnPressColor = Color.parseColor("#E3E3E3");
    protected float widthScale = 0.88f;
    protected BaseAnimatorSet showAnim;
    protected OnBtnClickL[] btnListeners = new OnBtnClickL[0];
    protected LinearLayout root;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public T isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return (T) this;
    }

    public T titleTextSize(float sp) {
        this.titleTextSize = sp;
        return (T) this;
    }

    public T content(String content) {
        this.content = content;
        return (T) this;
    }

    public T contentGravity(int gravity) {
        this.contentGravity = gravity;
        return (T) this;
    }

    public T contentTextColor(int color) {
        this.contentTextColor = color;
        return (T) this;
    }

    public T bgColor(int color) {
        this.bgColor = color;
        return (T) this;
    }

    public T cornerRadius(float dp) {
        this.cornerRadius = dp;
        return (T) this;
    }

    public T dividerColor(int color) {
        this.dividerColor = color;
        return (T) this;
    }

    public T btnText(String... texts) {
        this.btnTexts = texts;
        return (T) this;
    }

    public T btnTextSize(float... sizes) {
        this.btnTextSizes = sizes;
        return (T) this;
    }

    public T btnTextColor(int... colors) {
        this.btnTextColors = colors;
        return (T) this;
    }

    public T btnPressColor(int color) {
        this.btnPressColor = color;
        return (T) this;
    }

    public T widthScale(float scale) {
        this.widthScale = scale;
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet anim) {
        this.showAnim = anim;
        return (T) this;
    }

    /** One listener a button, in the order of the button texts. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.btnListeners = listeners;
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp(cornerRadius));
        root.setBackground(bg);

        if (titleShow && !TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(titleTextSize);
            titleView.setTextColor(Color.parseColor("#DE000000"));
            titleView.setPadding(dp(20), dp(15), dp(20), 0);
            root.addView(titleView);
        }
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(17);
        contentView.setMinHeight(dp(68));
        contentView.setPadding(dp(20), dp(15), dp(20), dp(15));
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (buttonDividers) {
            root.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(buttonDividers ? Gravity.CENTER : Gravity.END);
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0 && buttonDividers) {
                buttons.addView(divider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            buttons.addView(button(i), buttonDividers
                    ? new LinearLayout.LayoutParams(0, dp(45), 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45)));
        }
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showAnim != null && root != null) {
            showAnim.playOn(root);
        }
    }

    private View divider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(dividerColor);
        return divider;
    }

    private TextView button(final int index) {
        TextView button = new TextView(getContext());
        button.setText(btnTexts[index]);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        button.setTextSize(btnTextSizes[Math.min(index, btnTextSizes.length - 1)]);
        button.setTextColor(btnTextColors[Math.min(index, btnTextColors.length - 1)]);
        StateListDrawable pressed = new StateListDrawable();
        pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
        pressed.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(pressed);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < btnListeners.length && btnListeners[index] != null) {
                    btnListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
