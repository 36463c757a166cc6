// Stand-in for the picture library's bar colour helper (its name as the callers give it):
// b(activity, color) colours the activity's status bar with the theme colour.
package com.yalantis.ucrop.b;

import android.app.Activity;
import android.os.Build;

public class k {

    public static void b(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
