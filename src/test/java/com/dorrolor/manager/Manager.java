package com.dorrolor.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.model.MenuData;

import com.jalrirex.protollib.util.MATool;

import backend.AnalyticsSocket;
import backend.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Helpers for the content-management tests: a signed-in editor and the list actions. */
final class Manager {
    /**
     * Only static helpers; never instantiated.
     */
    private Manager() {
    }

    /** Starts the backend with fresh data and signs the user (the editor) in; loads the user's audit
     *  permissions (/api/user/reviewList) as the start does, and starts the page analytics the menu
     *  screen starts (MenuActivity.initAnalytics), sending to the log-server stand-in. */
    static Backend signIn() throws Exception {
        return signIn("editor");
    }

    /**
     * The order matters. The store is reset so every test starts from the same data. The analytics
     * socket starts before MATool is pointed at its port.
     */
    static Backend signIn(String username) throws Exception {
        Backend backend = Backend.start();
        backend.store.reset();
        AnalyticsSocket.start();
        MATool.initialize(RuntimeEnvironment.getApplication(), 0, "YOUR_APP_KEY", "127.0.0.1",
                AnalyticsSocket.PORT, "", "", "YOUR_MTA_APP_KEY", 1000);
        Session.login(backend, username);
        // Cleared first because the static field outlives a test. A list left from an earlier
        // sign-in would end the wait at once.
        CommonApplication.permissionList = null;
        ReviewListChecker.loadReviewList();
        // Polls at most 100 times, idling the main looper so posted callbacks run, with 50 ms
        // sleeps: about 5 s in all. If the list is still null, it returns anyway without failing.
        for (int i = 0; i < 100 && CommonApplication.permissionList == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return backend;
    }

    /**
     * Children start as an empty mutable list so callers can add sub-menus before clicking.
     */
    static MenuData menu(String id, String name, String type) {
        MenuData menu = new MenuData();
        menu.setMenuid(id);
        menu.setName(name);
        menu.setMenuType(type);
        menu.setChildren(new ArrayList<MenuData>());
        return menu;
    }

    /** The shown list of a screen. */
    static RecyclerView list(Activity screen) {
        return find(screen.getWindow().getDecorView(), R.id.listview);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        // isShown needs the view and all its ancestors visible.
        if (view.getId() == id && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a row's operation popup and taps one of its actions. */
    static void operate(Activity screen, int row, int action) {
        list(screen).getChildAt(row).findViewById(R.id.iv_operate).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        Screens.settle(screen);
    }

    /** Answers the confirm dialog shown last with its right (confirming) button. */
    static void confirm(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_button_right).performClick();
        Screens.settle(screen);
    }
}
