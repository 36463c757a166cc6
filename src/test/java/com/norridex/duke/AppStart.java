package com.norridex.duke;

import android.app.Activity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): boots the app under Robolectric from its manifest, with the backend
 * stand-in running, and prints what each screen shows as the screens follow one another.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The backend runs before launch, so the app's first requests can reach it.
        Backend.start();
        Activity screen = Screens.launch();
        // Ends when no activity starts within 5 s. No taps are made, so it stops at the first
        // screen that waits for input.
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String line : Screens.describe(screen)) {
                System.out.println("   " + line);
            }
            screen = Screens.next(5000);
        }
    }
}
