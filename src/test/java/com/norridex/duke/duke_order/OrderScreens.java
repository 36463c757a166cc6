package com.norridex.duke.duke_order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.ui.MenuActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** Ways into the instruction screens and about them, as a user goes. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** Opens the menus and taps "指令管理", as a signed-in user does. */
    static Activity openInstructions() throws Exception {
        Activity menus = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        // Drops the activities the menu started, so Screens.next returns the one opened by the
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(menus, "指令管理");
        return Screens.next(5000);
    }

    /** Runs the main looper until the requests the app has made are answered and handled. */
    static void settle() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getInstance().c().dispatcher();
        // Stops after 3 rounds in a row with no running or queued HTTP calls, or after 500 rounds,
        // about 5 s at 10 ms each.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A busy round resets the count, since a handled reply may make a new request.
            quiet = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            // Gives the HTTP threads time to run between looper passes.
            Thread.sleep(10);
        }
    }

    /** Clicks the view that shows the text (or the nearest clickable view around it). */
    static void click(Activity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
        settle();
    }

    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // Fails with the text that was sought instead of a NullPointerException.
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest clickable ancestor, such as a list row around its label. If there
        // is none, the topmost view is clicked anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Clicks a button of the dialog shown last. */
    static void clickInDialog(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), text);
        settle();
    }

    static View find(View view, String text) {
        // Hidden or gone subtrees are skipped, so text on invisible views never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and contentEquals accepts styled text too. The first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        // Matches a substring of the lines from Screens.describe, whereas click needs the exact
        // text.
        return Screens.describe(activity).stream().anyMatch(line -> line.contains(text));
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) throws InterruptedException {
        ShadowActivity shadow = shadowOf(child);
        // The child's own intent is passed as the request that started it.
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }
}
