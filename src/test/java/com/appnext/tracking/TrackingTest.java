package com.appnext.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvonia.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpRetryException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The tracker is an outside server: a server of the test's own on loopback takes its requests. The
 * tracker host written in the code stays; the system property tracker.loopback points https calls
 * to it at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Only https calls to this host are redirected. Any other https host fails with an
     * IOException.
     */
    private static final String TRACKER_HOST = "admin.tracker.example";

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile int status = 200;
    private Application context;
    private SharedPreferences storage;

    @BeforeClass
    public static void pointTheTrackerAtLoopback() {
        try {
            // The factory can be set only once per JVM. Returning null for other protocols keeps
            // their default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!TRACKER_HOST.equals(url.getHost())) throw new IOException("no network in tests: " + url);
                    // The host is swapped for the loopback server while path and query are kept.
                    // The property is read on every call, so each test's new port takes effect.
                    return new URL("http://" + System.getProperty("tracker.loopback") + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test class of this JVM, with the same redirection
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 takes a free port. Every test gets a new server and an empty request list.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                // Each request is recorded as "METHOD URI BODY". An empty body leaves a trailing
                // space, which the GET assertions expect.
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            // The status is volatile because the server thread reads what the test thread sets.
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("tracker.loopback", "127.0.0.1:" + server.getAddress().getPort());
        context = RuntimeEnvironment.getApplication();
        storage = context.getSharedPreferences("appnext", Context.MODE_PRIVATE);
        // The guid is static, so it is reset here to keep an earlier test's value out.
        ReferralReceiver.guid = "";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Decodes a form body, e.g. "guid=a+b%26c" gives guid "a b&c". Every pair must contain '=', or
     * parts[1] throws.
     */
    private static HashMap<String, String> form(String body) throws IOException {
        HashMap<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        return fields;
    }

    /**
     * Moves the main looper's clock forward, running the delayed posts that fall due in that span.
     */
    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void performURLCallPostsItsFormAndRefusesOtherAnswersThanOk() throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("guid", "a b&c");
        String url = "http://" + System.getProperty("tracker.loopback") + "/AdminService.asmx/sit";
        assertEquals("ok", AppnextTrack.performURLCall(url, params));
        // Form encoding turns the space into '+' and the '&' into %26.
        assertEquals("POST /AdminService.asmx/sit guid=a+b%26c", requests.get(0));

        status = 500;
        try {
            // With null params the call is a GET with an empty body, as the second recorded
            // request shows.
            AppnextTrack.performURLCall(url, null);
            fail("500 is refused");
        } catch (HttpRetryException e) {
            assertEquals(500, e.responseCode());
        }
        assertEquals("GET /AdminService.asmx/sit ", requests.get(1));
    }

    @Test
    public void aFirstStartNotifiesEveryTwentySecondsUntilOneSucceeds() throws IOException {
        storage.edit().putString("utm_content", "guid-1").putString("ref", "utm_content%3Dguid-1").commit();
        status = 503;
        AppnextTrack.track(context);
        advance(1);
        Await.until(() -> requests.size() == 1);
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /AdminService.asmx/sit "));
        HashMap<String, String> fields = form(request.substring(request.lastIndexOf(' ') + 1));
        assertEquals("guid-1", fields.get("guid"));
        assertEquals("com.talvonia.fruitslice", fields.get("pak"));
        // js is "v4 " followed by the stored ref, still URL-encoded.
        assertEquals("v4 utm_content%3Dguid-1", fields.get("js"));
        assertEquals(36, fields.get("did").length());
        advance(1);
        // A 503 answer leaves the notice unsent.
        assertFalse(storage.getBoolean("appnextSent", false));

        status = 200;
        // About 20 seconds after the failed try there is still only one request. The retry falls
        // due within the next 2 seconds.
        advance(18);
        assertEquals(1, requests.size());
        advance(2);
        Await.until(() -> storage.getBoolean("appnextSent", false));
        assertEquals(2, requests.size());

        // Once a notice succeeds, no further notices are posted.
        advance(60);
        assertEquals(2, requests.size());

        // A later start with the notice sent does nothing.
        AppnextTrack.track(context);
        advance(60);
        assertEquals(2, requests.size());
    }

    /**
     * The list is static and shared by all tests. This class only counts what is handed on to it.
     */
    public static class OtherReferrerReceiver extends BroadcastReceiver {
        static final List<Intent> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    }

    private ResolveInfo receiver(Class<?> type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = type.getName();
        info.activityInfo.packageName = context.getPackageName();
        info.activityInfo.enabled = true;
        info.activityInfo.exported = true;
        return info;
    }

    @Test
    public void theReferralIsStoredTrackedAndHandedOnceToTheOtherReceivers() throws IOException {
        storage.edit().putBoolean("appnextSent", true).commit();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        // The referrer is URL-encoded. The utm_ keys are stored, and the "other" key is not.
        intent.putExtra("referrer", "utm_source%3Dstore%26utm_medium%3Dcpc%26utm_content%3Dguid-2%26other%3Dx");
        // Both receivers resolve for the referrer intent. ReferralReceiver hands the intent to the
        // other one and not to itself.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, receiver(ReferralReceiver.class));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, receiver(OtherReferrerReceiver.class));

        new ReferralReceiver().onReceive(context, intent);
        assertEquals(1, OtherReferrerReceiver.received.size());
        assertEquals("guid-2", ReferralReceiver.guid);
        assertEquals("store", storage.getString("utm_source", null));
        assertEquals("cpc", storage.getString("utm_medium", null));
        assertEquals("guid-2", storage.getString("utm_content", null));
        assertEquals(null, storage.getString("other", null));
        // A new referral clears the sent flag, so a notice goes out for the new guid.
        assertFalse(storage.getBoolean("appnextSent", true));

        advance(1);
        Await.until(() -> storage.getBoolean("appnextSent", false));
        assertEquals("guid-2", form(requests.get(0).substring(requests.get(0).lastIndexOf(' ') + 1)).get("guid"));

        new ReferralReceiver().onReceive(context, intent);
        // A repeated referral is not handed on a second time.
        assertEquals(1, OtherReferrerReceiver.received.size());
        // The second referral is tracked as well; its loop ends here, not in the next test.
        advance(1);
        Await.until(() -> storage.getBoolean("appnextSent", false));
    }

    @Test
    public void postInstallPostsTheActionForTheReferral() {
        storage.edit().putBoolean("appnextSent", true).putString("utm_content", "guid-3").commit();
        AppnextTrack.postInstall(context, "level done");
        Await.until(() -> requests.size() == 1);
        assertEquals("GET /PostInstall.aspx?clickid=guid-3&action=level+done ", requests.get(0));
    }

    @Test
    public void aPostInstallBeforeTheFirstNoticeLeavesTheNoticeToBeSent() {
        storage.edit().putString("utm_content", "guid-4").commit();
        AppnextTrack.postInstall(context, "open");
        Await.until(() -> requests.size() == 1);
        assertEquals("GET /PostInstall.aspx?clickid=guid-4&action=open ", requests.get(0));
        // Runs the post-install's pending main-looper work before the clock moves.
        shadowOf(Looper.getMainLooper()).idle();

        advance(1);
        Await.until(() -> storage.getBoolean("appnextSent", false));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /AdminService.asmx/sit "));
    }

    @Test
    public void postInstallWithNoContextIsOnlyLogged() {
        AppnextTrack.postInstall(null, "level 1");
        // A null context is only logged under the AppnextTrack tag. Nothing is sent, even 2
        // seconds later.
        assertEquals("postInstall: context and action cannot be null", ShadowLog.getLogsForTag("AppnextTrack").get(0).msg);
        advance(2);
        assertTrue(requests.isEmpty());
    }
}
