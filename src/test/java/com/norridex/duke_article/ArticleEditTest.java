/*
 * Exercises the article editor under Robolectric. Each test logs in as reporter against the
 * ArticleScreens backend and opens a new editor through its route. Helpers fill the title field
 * and the first child of the body editor. Choosing a channel goes through the channel screen,
 * whose result is forwarded to the editor by hand with receiveResult, since Robolectric does not
 * pass results between activities on its own. Submission runs asynchronously, so assertions wait
 * on the backend store and read the stored article by its title.
 */
package com.norridex.duke_article;

import static com.norridex.duke_article.ArticleScreens.find;
import static com.norridex.duke_article.ArticleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke_article.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import backend.Backend;

/** Writing an article: submitting it, the title rules, and keeping it as a draft. */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditTest {
    private Backend backend;
    /**
     * Opened fresh in setUp; write() and every tap in the tests act on this instance.
     */
    private Activity edit;

    @Before
    public void setUp() throws Exception {
        backend = ArticleScreens.backend();
        ArticleScreens.login(backend, "reporter");
        edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        // Settling lets the editor finish loading before the test types into it.
        Screens.settle(edit);
    }

    /** Chooses the channel in the channel list the article's channel row opens. */
    static void chooseChannel(Activity edit, String name) throws Exception {
        // Tapping the row labelled 机构 starts the channel list for a result.
        tap(edit.getWindow().getDecorView(), "机构");
        Activity channels = Screens.next(5000);
        Screens.settle(channels);
        tap(channels.getWindow().getDecorView(), name);
        // The channel screen's result code and intent are handed to the editor as the answer to
        // the request it started. The settle that follows lets the editor update its channel row
        // before the caller goes on.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        Screens.settle(edit);
    }

    /**
     * Takes the body editor's first child as its text field; if the layout put another view first,
     * the cast would fail.
     */
    private void write(String title, String body) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ViewGroup editor = (ViewGroup) edit.findViewById(R.id.et_fragment);
        ((EditText) editor.getChildAt(0)).setText(body);
    }

    @Test
    public void aSubmittedArticleIsStoredForReview() throws Exception {
        chooseChannel(edit, "采访部");
        write("防汛演练今日举行", "全市开展防汛应急演练。");
        tap(edit.getWindow().getDecorView(), "发送");
        ArticleScreens.await(() -> backend.store.find("articles", "article_title", "防汛演练今日举行") != null);
        JSONObject stored = backend.store.find("articles", "article_title", "防汛演练今日举行");
        // These are the backend's values: choosing 采访部 stores channel id 12, and the logged-in
        // reporter is stored as author user id 102.
        assertEquals("4", stored.getString("article_status"));
        assertEquals("12", stored.getString("channel_id"));
        assertEquals("102", stored.getJSONArray("authors").getJSONObject(0).getString("user_id"));
        // The body is stored as HTML, so it is turned back into plain text before the typed phrase
        // is looked for.
        assertTrue(Html.fromHtml(stored.getString("article_content")).toString().contains("防汛应急演练"));
        // The editor closes itself once the submission has gone through.
        ArticleScreens.await(edit::isFinishing);
    }

    @Test
    public void aSecondAuthorFoundByNameIsSentWithTheArticle() throws Exception {
        chooseChannel(edit, "采访部");
        write("两位记者的稿件", "正文");
        tap(edit.getWindow().getDecorView(), "记者");
        Activity authors = Screens.next(5000);
        ((EditText) authors.findViewById(R.id.et_author)).setText("编辑");
        // Typing 编辑 filters the author search, and the result is awaited because the search is
        // asynchronous. The absence of 记者李四 from the results shows the filter was applied.
        ArticleScreens.await(() -> find(authors.getWindow().getDecorView(), "编辑张三") != null);
        assertNull("not named", find(authors.getWindow().getDecorView(), "记者李四"));
        tap(authors.getWindow().getDecorView(), "编辑张三");
        tap(authors.getWindow().getDecorView(), "完成");
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(authors).getResultCode(), shadowOf(authors).getResultIntent());
        tap(edit.getWindow().getDecorView(), "发送");
        ArticleScreens.await(() -> backend.store.find("articles", "article_title", "两位记者的稿件") != null);
        // The author already on the article comes first and the picked author second, giving
        // exactly this two-name list.
        assertEquals("[记者李四, 编辑张三]", backend.store.find("articles", "article_title", "两位记者的稿件")
                .getJSONArray("authors").stream().map(a -> ((JSONObject) a).getString("real_name")).collect(Collectors.toList()).toString());
    }

    @Test
    public void anArticleWhoseAuthorsWereAllRemovedIsSentWithoutThem() throws Exception {
        AticleBean article = new AticleBean();
        article.setArticle_title("无署名的稿件");
        article.setChannel_id("12");
        // The authors are first set to the current user and then replaced by an empty list.
        // submitArticle is called directly with callbacks that do nothing, and the stored record
        // must end with an empty authors array, not with the first list.
        article.setAuthors(new ArrayList<>(Collections.singletonList(SessionStore.getCurrentUser())));
        article.setAuthors(new ArrayList<>());
        ArticleApi.getInstance().submitArticle(article, false, new JsonCallback<Object>() {
            @Override
            public void onResponse(Object response, int id) {
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
        ArticleScreens.await(() -> backend.store.find("articles", "article_title", "无署名的稿件") != null);
        assertEquals(0, backend.store.find("articles", "article_title", "无署名的稿件").getJSONArray("authors").size());
    }

    @Test
    public void aTitleThatIsMissingOrTooShortIsRefused() throws Exception {
        // Counting the stored articles first lets the end show that neither refused tap added one.
        int before = backend.store.list("articles").size();
        write("", "正文");
        tap(edit.getWindow().getDecorView(), "发送");
        assertEquals("请输入稿件标题", ShadowToast.getTextOfLatestToast());
        // Waits longer than a second so that the second tap on 发送 is not dropped as a repeat of
        // the first.
        Thread.sleep(1100);
        // A one-character title passes the empty check but fails the two-character minimum, so it
        // gets the second message.
        write("雨", "正文");
        tap(edit.getWindow().getDecorView(), "发送");
        assertEquals("稿件标题最少2个字", ShadowToast.getTextOfLatestToast());
        // Settling first gives any request a refused tap might have sent the time to reach the
        // store.
        Screens.settle(edit);
        assertEquals(before, backend.store.list("articles").size());
    }

    @Test
    public void aSavedDraftIsListedInTheDrafts() throws Exception {
        write("草稿里的稿件", "还没写完");
        tap(edit.getWindow().getDecorView(), "存草稿");
        tap(ArticleScreens.dialog(), "保存");
        // Choosing 保存 in the draft dialog closes the editor at once, so no wait is needed before
        // this check.
        assertTrue(edit.isFinishing());
        Activity drafts = ArticleScreens.route("/dukearticle/Draft", new Bundle());
        Screens.settle(drafts);
        View screen = drafts.getWindow().getDecorView();
        // The saved title appears in the list of the draft screen, which is opened through its own
        // route.
        assertNotNull(find(screen, "草稿里的稿件"));
    }
}
