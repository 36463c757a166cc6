// Stand-in for StatusBarUtil (com.jaeger.library): colours the status bar of an activity's window.
package com.jaeger.library;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This stub sets the status bar to the colour as given, unlike StatusBarUtil, whose
        // setColor first darkens it by a default alpha of 112.
        window.setStatusBarColor(color);
    }
}
