// Stand-in for the picture library's small helpers (its name as the callers give it):
// a(context, dp) gives the dp value in pixels; a() is true for a tap that follows the last one
// within 800 ms, so a double tap acts once.
package com.yalantis.ucrop.b;

import android.content.Context;
import android.os.SystemClock;

public class l {
    private static long lastTap;

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static synchronized boolean a() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTap != 0 && now - lastTap < 800;
        lastTap = now;
        return fast;
    }
}
