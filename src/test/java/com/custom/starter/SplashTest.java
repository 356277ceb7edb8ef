/*
 * Drives SplashActivity and FetchConfig against a MockWebServer on Robolectric. splashOpens points
 * the splash at a config URL through the config.url system property and waits for the expected
 * number of HTTP requests. It then steps the main looper across the 3.5 s delay to catch the
 * activity the splash starts. The tests check that a good config is written to the default
 * preferences and that bad JSON or an unreachable server still lead to StarterActivity. The last
 * test calls FetchConfig directly to check that an internet-back signal refetches only after an
 * I/O failure.
 */
package com.custom.starter;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.custom.AppTest;
import com.custom.model.Config;
import com.custom.service.config.FetchConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Launches the splash against the config URL and returns what it opens once its fetch ended
     * and the 3.5 s passed.
     */
    private Intent splashOpens(String configUrl, int expectedRequests) throws Exception {
        System.setProperty("config.url", configUrl);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> server.getRequestCount() >= expectedRequests);
        // The response is handled off the main looper, so a short real sleep lets it arrive before
        // the main looper is idled.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Idling 3400 ms and finding no started activity shows the splash waits longer than that;
        // the next 100 ms brings the total to 3500 ms, when it must finish and open the next
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashAppliesTheFetchedConfigAndOpensTheStartScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"admobInterstitial\": \"unit-7\", \"games\": 1}"));

        Intent next = splashOpens(server.url("/config.json").toString(), 1);

        assertEquals(StarterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("unit-7", prefs.getString("admobInterstitial", null));
        assertFalse(prefs.getBoolean("should_load_games", true));
        // onAdLoaded in the AdsUtils log shows the interstitial was loaded during the splash.
        assertTrue(ShadowLog.getLogsForTag("com.custom.ads.AdsUtils").stream().anyMatch(l -> l.msg.equals("onAdLoaded")));
    }

    @Test
    public void splashOpensTheStartScreenWithoutConfigOnBadJsonOrNoServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{not json"));
        Intent next = splashOpens(server.url("/config.json").toString(), 1);
        assertEquals(StarterActivity.class.getName(), next.getComponent().getClassName());

        // Nothing listens at this address, and zero expected requests means splashOpens does not
        // wait for the server; admobInterstitial stays absent because neither run wrote it.
        next = splashOpens("http://127.0.0.1:9/config.json", 0);
        assertEquals(StarterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.contains("admobInterstitial"));
    }

    @Test
    public void fetchRunsAgainWhenOnlineAfterAnIoFailureButNotAfterSuccess() throws Exception {
        int port;
        // Binding port 0 asks the system for a free port, and closing the socket at once frees it
        // so the mock server can start there later; until then, requests to it fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AtomicInteger successes = new AtomicInteger();
        AtomicInteger failures = new AtomicInteger();
        FetchConfig.FetchConfigAction action = new FetchConfig.FetchConfigAction() {
            @Override
            public void onSuccess(Config config) {
                successes.incrementAndGet();
            }

            @Override
            public void onFailed() {
                failures.incrementAndGet();
            }
        };
        FetchConfig fetchConfig = new FetchConfig("http://127.0.0.1:" + port + "/config.json", action);
        fetchConfig.requestData(action);
        until(() -> failures.get() == 1);

        server.enqueue(new MockResponse().setBody("{}"));
        server.start(port);
        fetchConfig.onInternetChanged(action, true);
        until(() -> successes.get() == 1);

        // After a success, a second internet-back signal must not fetch again, so the request
        // count stays at 1 after a short wait.
        fetchConfig.onInternetChanged(action, true);
        Thread.sleep(300);
        assertEquals(1, server.getRequestCount());
        fetchConfig.safelyDispose();
    }
}
