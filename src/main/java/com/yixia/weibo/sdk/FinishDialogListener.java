/*
 * A dialog button listener that finishes the given activity whichever button is pressed.
 */
package com.yixia.weibo.sdk;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    FinishDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
