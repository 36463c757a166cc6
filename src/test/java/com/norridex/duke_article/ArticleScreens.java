package com.norridex.duke_article;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the article tests share: a signed-in user with the config the login gives, and taps by text. */
final class ArticleScreens {
    /** The config the app keeps after login, with the article permissions and limits. */
    private static final String CONFIG = "{\"permissions\":{\"article\":true,\"article_report\":true,\"article_audit\":true},"
            + "\"article_title_minlen\":2,\"article_title_maxlen\":60,\"article_content_minlen\":0,\"article_content_maxlen\":5000,"
            + "\"article_img_num\":9,\"article_img_filesize\":1024,\"article_video_time\":600,\"article_video_filesize\":102400}";

    private ArticleScreens() {
    }

    static Backend backend() throws Exception {
        Backend backend = Backend.start();
        // Clears what earlier tests left, so each test starts from the same data.
        backend.store.reset();
        return backend;
    }

    /** Signs the user in, with the config the login gives and the permissions granted. */
    static UserInfo login(Backend backend, String username) {
        UserInfo user = Session.login(backend, username);
        // Set in the static field the app keeps its config in, as a login would. The article
        // limits and permissions come from CONFIG.
        CommonApplication.commonConfig = JSON.parseObject(CONFIG, CommonConfig.class);
        // Robolectric reports permissions as denied until they are granted, so storage, camera and
        // audio are granted for the picker and recording screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return user;
    }

    /** Opens the screen an ARouter path names, as the app's menus and lists do. */
    static Activity route(String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras).navigation();
        return Screens.next(5000);
    }

    /** The visible view showing exactly this text, or null. */
    static View find(View root, String text) {
        // Only VISIBLE counts. An invisible or gone view hides its whole subtree, even children
        // marked visible.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part of it. Children are searched depth first, and the
        // first match wins.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text: a list row, or the view (or its clickable parent). */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // Walks up from the matched view. A view inside an AdapterView is clicked as an item, so
        // its OnItemClickListener fires; otherwise the first clickable ancestor is clicked. If
        // neither is found, nothing is clicked and no error is raised.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        // Runs what the click posted before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time. The condition is tried before the first idle, and the 50
        // ms sleep gives other threads, such as the backend's, time to move.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static JSONObject article(Backend backend, String id) {
        return backend.store.find("articles", "article_id", id);
    }
}
