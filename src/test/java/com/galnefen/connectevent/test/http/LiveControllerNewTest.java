/*
 * Calls the live controller against the local backend and checks the replies it parses. Each
 * request takes a callback that stores the parsed reply in an AtomicReference. The await helper
 * runs the main looper until that reference is set, so responses posted there get delivered. A
 * token comes from two chained calls: login, then a token request for the first enterprise's
 * appid. The list and detail calls use that token. Tests check paging totals, row fields, and
 * non-zero result codes for bad credentials.
 */
package com.galnefen.connectevent.test.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.galnefen.connectevent.test.http.model.LiveListResult;
import com.galnefen.connectevent.test.http.model.LiveResult;
import com.galnefen.connectevent.test.http.model.LoginResultBean;
import com.galnefen.connectevent.test.http.model.TokenBean;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** Job 2: the live account's channels from the live server (the stand-in), as LiveControllerNew asks. */
@RunWith(RobolectricTestRunner.class)
public class LiveControllerNewTest {
    /**
     * Requests go to the loopback address on the backend's port.
     */
    private static final String SERVER = "http://127.0.0.1:" + Backend.PORT;
    /**
     * The shared controller instance; every request here goes through it.
     */
    private final LiveControllerNew live = LiveControllerNew.getInstance();

    @Before
    public void setUp() throws Exception {
        // Starts the backend and resets its store, so each test sees the seeded accounts and
        // channels.
        Backend.start().store.reset();
    }

    /** Runs the main looper until the callback has its reply. */
    private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        // Up to 200 rounds of about 25 ms, roughly 5 s in all. A reply that never comes, including
        // one that ends in onError (which leaves the reference empty), yields null.
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return reply.get();
    }

    /**
     * Returns null when login's result code is non-zero; otherwise it fetches a token with the
     * appid of the account's first enterprise.
     */
    private String token(String username, String password) throws InterruptedException {
        final AtomicReference<LiveResult<LoginResultBean>> login = new AtomicReference<>();
        live.http4Login(SERVER, username, password, "", "1", new HashMap<String, String>(),
                new ObjectCallbackLive<LiveResult<LoginResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LiveResult<LoginResultBean> response, int id) {
                        login.set(response);
                    }
                });
        LiveResult<LoginResultBean> account = await(login);
        if (account.getState().getRc() != 0) {
            return null;
        }
        final AtomicReference<LiveResult<TokenBean>> token = new AtomicReference<>();
        live.http4GetToken(SERVER, account.getResult().getEnterprises().get(0).getAppid(), new HashMap<String, String>(),
                new ObjectCallbackLive<LiveResult<TokenBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LiveResult<TokenBean> response, int id) {
                        token.set(response);
                    }
                });
        return await(token).getResult().getToken();
    }

    private LiveListResult<LiveChannelBean> list(String token, String creator, int start, int count) throws InterruptedException {
        final AtomicReference<LiveListResult<LiveChannelBean>> reply = new AtomicReference<>();
        // The "4" argument is passed as given. start and count select the page, and the creator id
        // picks whose channels are listed.
        live.http4GetList(SERVER, token, "4", creator, start, count, new HashMap<String, String>(),
                new ObjectCallbackLive<LiveListResult<LiveChannelBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LiveListResult<LiveChannelBean> response, int id) {
                        reply.set(response);
                    }
                });
        return await(reply);
    }

    @Test
    public void theAccountsChannelsComePagedAndOneChannelsDetails() throws Exception {
        String token = token("editor", "editor123");

        // Asking for one row at start 1 must give a total of 2 but only one row, named 体育直播间.
        LiveListResult<LiveChannelBean> page = list(token, "60001", 1, 1);
        assertEquals(0, page.getState().getRc());
        assertEquals(2, page.getPagingrows().getTotal());
        assertEquals(1, page.getPagingrows().getRows().size());
        assertEquals("体育直播间", page.getPagingrows().getRows().get(0).getName());

        final AtomicReference<LiveResult<LiveChannelBean>> detail = new AtomicReference<>();
        // Fetches channel "1" with the same token and checks its interactive number.
        live.http4GetDetail(SERVER, token, "1", new HashMap<String, String>(),
                new ObjectCallbackLive<LiveResult<LiveChannelBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LiveResult<LiveChannelBean> response, int id) {
                        detail.set(response);
                    }
                });
        assertEquals("80001", await(detail).getResult().getInteractivenumber());
    }

    @Test
    public void aWrongPasswordGetsNoAccountAndAnUnknownTokenNoList() throws Exception {
        // A wrong password makes login's code non-zero, so no token is requested and null is
        // returned.
        assertEquals(null, token("editor", "wrong"));
        // The list call with an unknown token must still get a reply, with a non-zero result code.
        assertNotEquals(0, list("not-a-token", "60001", 0, 100).getState().getRc());
    }
}
