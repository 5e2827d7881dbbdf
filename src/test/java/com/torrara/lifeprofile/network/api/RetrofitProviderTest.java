/*
 * Checks how Orig3nApiService handles headers, cookies, error statuses and the version prompt,
 * against a loopback HttpServer. The server answers every request with the current status,
 * responseHeaders and body fields, and saves that request's headers in requestHeaders. Each test
 * sets the answer, makes one blocking call, then reads requestHeaders or Prefs.
 */
package com.torrara.lifeprofile.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import app.util.Prefs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.torrara.lifeprofile.exceptions.ServerStatusException;
import com.torrara.lifeprofile.network.request.login.LoginRequest;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session rules every API call passes through (headers, cookies, server errors, version
 * prompt), driven through Orig3nApiService against a local HTTP server that answers as told.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitProviderTest {

    private HttpServer server;
    /**
     * Replaced on every request, so assertions only see the latest call's headers.
     */
    private Headers requestHeaders;
    /**
     * Until a test changes them, answers are 200 with an empty JSON object and no extra headers.
     */
    private int status = 200;
    private Headers responseHeaders = new Headers();
    private String body = "{}";
    private Orig3nApiService api;

    @Before
    public void setUp() throws Exception {
        Prefs.init(RuntimeEnvironment.getApplication());
        // Work the service sends to the Android main thread runs at once on the calling thread
        // instead. tearDown resets the plugin.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestHeaders = exchange.getRequestHeaders();
            exchange.getResponseHeaders().putAll(responseHeaders);
            // Set after putAll, so the JSON type wins over any Content-Type a test adds.
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length counts UTF-8 bytes, not characters; "{}" gives 2.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Each test's server has its own port, so the API is rebuilt for the changed setting.
        Prefs.putString("api_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        api = new Orig3nApiService();
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxAndroidPlugins.reset();
    }

    /**
     * blockingGet waits for the result and rethrows a failure, which is how assertServerStatus
     * catches ServerStatusException.
     */
    private static <T> T get(Single<T> single) {
        return single.blockingGet();
    }

    @Test
    public void everyRequestCarriesTheAppAndSessionHeaders() {
        Prefs.putString("X-CSRFToken", "csrf1");
        Prefs.putString("sessionid", "sess1");
        get(api.getProfile());
        assertTrue(requestHeaders.getFirst("User-Agent").startsWith("LifeProfile/3.0.1 (com.torrara.lifeprofile;"));
        assertEquals("application/json;version=3.0.1", requestHeaders.getFirst("Accept"));
        assertFalse(requestHeaders.getFirst("Accept-Language").isEmpty());
        assertEquals("csrf1", requestHeaders.getFirst("X-CSRFToken"));
        assertEquals("sess1", requestHeaders.getFirst("sessionid"));
        // Both values are repeated as a Cookie, sessionid first, then csrftoken.
        assertEquals("sessionid=sess1; csrftoken=csrf1", requestHeaders.getFirst("Cookie"));

        // Without a session only the CSRF header goes out, and no Cookie.
        Prefs.putString("sessionid", "");
        get(api.getProfile());
        assertEquals("csrf1", requestHeaders.getFirst("X-CSRFToken"));
        assertNull(requestHeaders.getFirst("sessionid"));
        assertNull(requestHeaders.getFirst("Cookie"));
    }

    @Test
    public void cookiesAreKeptFromNonGetResponsesOnly() {
        responseHeaders.add("Set-Cookie", "csrftoken=abc; Path=/");
        responseHeaders.add("Set-Cookie", "sessionid=xyz; HttpOnly");
        get(api.getProfile());
        // A GET response's Set-Cookie values are ignored, so both stored values stay empty.
        assertEquals("", Prefs.getString("X-CSRFToken"));
        assertEquals("", Prefs.getString("sessionid"));

        get(api.login(new LoginRequest()));
        // After the non-GET login, csrftoken's value is stored under X-CSRFToken, and attributes
        // such as Path and HttpOnly are dropped.
        assertEquals("abc", Prefs.getString("X-CSRFToken"));
        assertEquals("xyz", Prefs.getString("sessionid"));
        // The next call sends them back.
        get(api.getProfile());
        assertEquals("sessionid=xyz; csrftoken=abc", requestHeaders.getFirst("Cookie"));
    }

    @Test
    public void serverFailuresBecomeServerStatusExceptions() {
        body = "{\"detail\":\"Method not allowed here\"}";
        // 403 and 503 give an empty server message despite the detail in the body, while 405 and
        // 500 give the detail, e.g. "Boom".
        assertServerStatus(403, "");
        assertServerStatus(503, "");
        assertServerStatus(405, "Method not allowed here");
        body = "{\"detail\":\"Boom\"}";
        assertServerStatus(500, "Boom");

        // A failure's cookies are not kept.
        responseHeaders.add("Set-Cookie", "sessionid=lost");
        assertServerStatus(403, "");
        assertEquals("", Prefs.getString("sessionid"));
    }

    /**
     * Sets the next status and expects login to throw. The message is the code as text (405 gives
     * "405"), and the response body must equal serverMessage.
     */
    private void assertServerStatus(int code, String serverMessage) {
        status = code;
        try {
            get(api.login(new LoginRequest()));
            fail("no error for " + code);
        } catch (ServerStatusException e) {
            assertEquals(String.valueOf(code), e.getMessage());
            assertEquals(serverMessage, e.getResponseBody());
        }
    }

    @Test
    public void versionPromptIsRaisedAtMostOncePerInterval() {
        responseHeaders.set("versionerror", "Please update the app");
        get(api.getProfile());
        assertEquals("Please update the app", Prefs.getString("versionerror"));
        assertTrue(Prefs.getBoolean("showVersionErrorUpdatedTime"));
        long first = Prefs.getLong("versionErrorUpdatedTime");
        assertTrue(first > 0);

        // With the flag cleared by hand, a response inside the interval neither raises it again
        // nor moves the timestamp.
        Prefs.putBoolean("showVersionErrorUpdatedTime", false);
        get(api.getProfile());
        assertFalse(Prefs.getBoolean("showVersionErrorUpdatedTime"));
        assertEquals(first, Prefs.getLong("versionErrorUpdatedTime"));

        // Moving the timestamp back 24 hours (86,400,000 ms) makes the next response raise the
        // flag again.
        Prefs.putLong("versionErrorUpdatedTime", first - TimeUnit.HOURS.toMillis(24));
        get(api.getProfile());
        assertTrue(Prefs.getBoolean("showVersionErrorUpdatedTime"));

        // A response without the header clears the stored text.
        responseHeaders.remove("versionerror");
        get(api.getProfile());
        assertEquals("", Prefs.getString("versionerror"));
    }
}
