// Stand-in for FlycoDialog's NormalDialog: a centred alert with a button row split by dividers.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
        title = "温馨提示";
    }
}
