// Stand-in for FlycoDialog's MaterialDialog: an alert with its buttons as plain text at the right.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        title = "温馨提示";
        contentGravity = Gravity.CENTER_VERTICAL | Gravity.START;
        buttonDividers = false;
        btnTextColors = new int[]{Color.parseColor("#DE000000"), Color.parseColor("#DE000000")};
    }
}
