/*
 * Shows a two-option question dialog sized to four fifths of the screen width, with a title, two
 * answer labels and a separate cancel control. The constructors only store the title, labels and
 * listener. onCreate inflates the layout, sizes the window and then calls initView, which binds
 * the views and routes all three clicks to onClick. A click on either answer dismisses the dialog
 * and then calls the matching ChoiceListener method, while cancel only dismisses.
 */
package com.norridex.duke.emergency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.emergency.R;
import com.evnoto.util.ObjTool;

public class ChoiceDialog extends Dialog implements View.OnClickListener {

    Context context;
    private String title;
    private ChoiceListener listener;

    private TextView titleView;
    private TextView cancelButton;
    private TextView firstButton;
    private TextView secondButton;

    /**
     * Default labels used by the three-argument constructor; the five-argument constructor
     * replaces both.
     */
    private String firstText = "是";
    private String secondText = "否";

    public interface ChoiceListener {
        void onFirstClick();
        void onSecondClick();
    }

    public ChoiceDialog(Context context, String title, ChoiceListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    /**
     * Unlike the three-argument constructor, this one passes no style to the Dialog superclass, so
     * the dialog takes the context's default dialog theme instead of R.style.dialog.
     */
    public ChoiceDialog(Context context, String title, String first, String second, ChoiceListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_dialog_single_choice);

        // Integer math truncates: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels, and
        // the height follows the content.
        int width = DensityUtil.getScreenWidth(context) * 4 / 5;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        initView();
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        firstButton = (TextView) findViewById(R.id.tv_first);
        secondButton = (TextView) findViewById(R.id.tv_second);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // A title that ObjTool rejects leaves whatever text the layout defines; the same holds for
        // both labels below.
        if (ObjTool.isNotNull(title)) {
            titleView.setText(title);
        }

        if (ObjTool.isNotNull(firstText)) {
            firstButton.setText(firstText);
        }

        if (ObjTool.isNotNull(secondText)) {
            secondButton.setText(secondText);
        }
    }

    @Override
    public void onClick(View v) {
        // Each answer branch calls dismiss before the listener, so the callback runs after the
        // dialog has been asked to close. The cancel control has no callback, and a null listener
        // turns both answers into a plain close.
        int id = v.getId();
        if (id == R.id.tv_first) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                listener.onFirstClick();
            }
        } else if (id == R.id.tv_second) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                listener.onSecondClick();
            }
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }
}
