package com.norridex.duke.rmtmain;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.Screens;

/** Finds and taps views by what they show, as a user would. */
final class Ui {
    private Ui() {
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView text(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops at it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, not a substring match. Children are searched depth-first, and the
        // first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text's nearest clickable view, then lets the app finish what that started. */
    static void tap(Activity activity, String text) {
        View view = text(activity.getWindow().getDecorView(), text);
        // Labels often sit inside the clickable row, so the search climbs to the nearest ancestor
        // that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The settle runs after the click, so work started by the click is done before the test
        // goes on.
        Screens.settle(activity);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle(activity);
    }
}
