/*
 * Helps Robolectric tests act like a user: launch the app, follow each activity it starts, and
 * read what a screen shows. launch and next both end in open, which builds and resumes the
 * activity and then settles it. settle repeatedly runs the main looper and grants any pending
 * permission request, so background work and permission prompts finish before a test reads views.
 * describe walks the view tree into text lines that tests search. The static answered field is
 * shared across calls so that each permission request is granted only once.
 */
package com.norridex.duke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would under Robolectric: starts it, follows its screens, reads them. */
public final class Screens {
    private Screens() {
    }

    /** The activity the manifest names as the launcher, resolved through the package manager. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        String name = found.get(0).activityInfo.name;
        return open(main.setClassName(app, name));
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's explicit component, so the intent must
        // name one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup runs the activity through create, start, post-create, resume and visible before
        // the settle.
        Activity activity = controller.setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper while background work (timers, requests) may still post to it. */
    public static void settle(Activity activity) {
        // Forty rounds with 50 ms sleeps, about 2 s, let timers and request threads post to the
        // main looper. A final idle runs whatever they posted last.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            grantRequestedPermissions(activity);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops settling early.
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to the given time for the app to start another activity, and opens it. */
    public static Activity next(long timeoutMs) throws ClassNotFoundException, InterruptedException {
        Intent started = nextIntent(timeoutMs);
        // Returns null when no activity start is seen within the timeout.
        return started == null ? null : open(started);
    }

    /** Waits up to the given time for the app to start another activity; returns its intent. */
    public static Intent nextIntent(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        // Polls every 50 ms, idling the main looper first so that posted work can start
        // activities. A start whose intent has no component is taken from the queue and dropped.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * The last request already granted, kept across calls because the shadow keeps returning the
     * same last request.
     */
    private static ShadowActivity.PermissionsRequest answered;

    /** Answers a permission request the way a user who allows everything would. */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // Grants the permissions on the application shadow, then reports them to the activity. The
        // new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // entry.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The visible texts and controls of a screen, one a line. */
    public static List<String> describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        // Walks from the decor view, so views of the whole window are included.
        describe(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void describe(View view, List<String> lines) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (NO_ID is -1) get an empty name, as do ids with no resource entry.
        String id = view.getId() > 0 ? idName(view) : "";
        // EditText and CompoundButton are both TextView subclasses, so they must be tested before
        // the Button and TextView branches.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            lines.add("[field " + id + "] " + edit.getText() + (edit.getHint() == null ? "" : " (hint: " + edit.getHint() + ")"));
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            lines.add("[" + (box.isChecked() ? "x" : " ") + "] " + box.getText());
        } else if (view instanceof Button || view instanceof TextView && view.isClickable()) {
            lines.add("[button " + id + "] " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Plain text views are listed only when they show text.
            if (text != null && text.length() > 0) {
                lines.add(text.toString());
            }
        } else if (view instanceof ImageView && view.isClickable()) {
            lines.add("[image button " + id + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are described after their parent, so lines follow the tree's depth-first
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }

    private static String idName(View view) {
        try {
            // The lookup throws a Resources.NotFoundException, a RuntimeException, for ids with no
            // resource entry, such as generated ones.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
