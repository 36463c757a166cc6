/*
 * Opens an article's detail as a reviewer logged in as editor, and checks the pass, send-back,
 * lock and history paths against the backend store. review() routes to the detail with the article
 * id and type 1, then settles so the content is loaded before any tap. Actions are confirmed
 * through a dialog or a popup. Tests wait on the store and on the latest toast because the
 * requests finish asynchronously.
 */
package com.norridex.duke_article;

import static com.norridex.duke_article.ArticleScreens.find;
import static com.norridex.duke_article.ArticleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norridex.duke.Screens;
import com.norridex.duke_article.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** An article's detail as a reviewer sees it: pass, send back, the lock, and the history. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReviewTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = ArticleScreens.backend();
        ArticleScreens.login(backend, "editor");
    }

    private Activity review(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putInt("type", 1);
        Activity detail = ArticleScreens.route("/duke_article/ArticleDetail", extras);
        Screens.settle(detail);
        return detail;
    }

    @Test
    public void passingMovesTheArticleOnAndRecordsIt() throws Exception {
        Activity detail = review("a1");
        View screen = detail.getWindow().getDecorView();
        assertNotNull(find(screen, "暴雨预警发布"));
        tap(screen, "通过");
        tap(ArticleScreens.dialog(), "确定");
        // The pass adds the trace at index 1, so the wait for two entries ends once that trace is
        // written.
        ArticleScreens.await(() -> backend.store.list("article_traces").size() == 2);
        assertEquals("6", ArticleScreens.article(backend, "a1").getString("article_status"));
        assertEquals("通过", backend.store.list("article_traces").get(1).getString("operation"));
        ArticleScreens.await(() -> "通过成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendingBackKeepsTheReason() throws Exception {
        Activity detail = review("a1");
        tap(detail.getWindow().getDecorView(), "退稿");
        // 退稿 opens a popup rather than a dialog, so its views are read from the shadow
        // application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.v_b_edittext)).setText("缺少现场图片");
        popup.findViewById(R.id.send).performClick();
        // The wait is on the stored reason; the status check after it then reads the same updated
        // record.
        ArticleScreens.await(() -> "缺少现场图片".equals(ArticleScreens.article(backend, "a1").getString("operating_message")));
        assertEquals("8", ArticleScreens.article(backend, "a1").getString("article_status"));
        ArticleScreens.await(() -> "退稿成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anArticleAnotherReviewerHoldsCannotBeDecided() throws Exception {
        // Marking a1 as locked by 999 in the stored record before the detail opens leaves the
        // article visible but without the 通过 button.
        ArticleScreens.article(backend, "a1").put("locked_by", "999");
        Activity detail = review("a1");
        View screen = detail.getWindow().getDecorView();
        assertNotNull(find(screen, "暴雨预警发布"));
        assertNull(find(screen, "通过"));
    }

    @Test
    public void theHistoryOpensTheArticleAsItWas() throws Exception {
        // The current title is changed first. Finding the old title on the version screen
        // therefore shows that the screen shows the earlier version rather than the current
        // record.
        ArticleScreens.article(backend, "a1").put("article_title", "暴雨预警发布（改）");
        Activity detail = review("a1");
        tap(detail.getWindow().getDecorView(), "稿件记录");
        Activity history = Screens.next(5000);
        Screens.settle(history);
        tap(history.getWindow().getDecorView(), "查看");
        Activity version = Screens.next(5000);
        Screens.settle(version);
        assertNotNull(find(version.getWindow().getDecorView(), "暴雨预警发布"));
    }
}
