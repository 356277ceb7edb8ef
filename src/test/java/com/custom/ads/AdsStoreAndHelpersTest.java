package com.custom.ads;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.preference.PreferenceManager;

import com.custom.AppTest;
import com.custom.service.RetrofitItemAction;
import com.custom.service.store.AppApi;
import com.seleuco.mame4droid.MAME4droid;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsStoreAndHelpersTest extends AppTest {

    private final MAME4droid activity = Robolectric.buildActivity(MAME4droid.class).setup().get();

    private static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    private static long adLoads() {
        return logged("com.custom.ads.AdsUtils", "onAdLoaded");
    }

    private void offline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void interstitialIsShownOnceThenReloadedElseTheActionRunsAtOnce() {
        AtomicInteger actions = new AtomicInteger();
        AdsUtils.initInterstitial(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, logged("MobileAds", "initialize"));
        assertEquals(1, adLoads());

        AdsUtils.showInterstitialAd(true, activity, actions::incrementAndGet);
        assertEquals(0, actions.get());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, logged("com.custom.ads.AdsUtils", "The ad was shown."));
        assertEquals(1, actions.get());
        assertEquals(2, adLoads());

        AdsUtils.showInterstitialAd(false, activity, actions::incrementAndGet);
        assertEquals(2, actions.get());
        assertEquals(1, logged("com.custom.ads.AdsUtils", "The ad was shown."));

        offline();
        AdsUtils.showInterstitialAd(true, activity, actions::incrementAndGet);
        shadowOf(getMainLooper()).idle();
        AdsUtils.showInterstitialAd(true, activity, actions::incrementAndGet);
        assertEquals(4, actions.get());
        assertEquals(2, logged("com.custom.ads.AdsUtils", "The ad was shown."));
    }

    @Test
    public void failedLoadsRetryWithDoublingBackoffCappedAt64Seconds() {
        offline();
        AdsUtils.loadInterstitial(activity);
        shadowOf(getMainLooper()).idle();
        long[] delays = {2, 4, 8, 16, 32, 64, 64};
        for (int i = 0; i < delays.length; i++) {
            assertEquals(i + 1, logged("com.custom.ads.AdsUtils", "Network error"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(delays[i]).minusMillis(1));
            assertEquals(i + 1, logged("com.custom.ads.AdsUtils", "Network error"));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    @Test
    public void applovinLoadsWithTheConfiguredUnitAndRetriesThroughAdmob() {
        AdsUtils.loadApplovinInterstitial(activity);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("applovinInterstitial", "max-7").commit();
        AdsUtils.loadApplovinInterstitial(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, logged("InterstitialActivity", "onAdLoaded = YOUR_APPLOVIN_INTERSTITIAL_ID"));
        assertEquals(1, logged("InterstitialActivity", "onAdLoaded = max-7"));

        offline();
        AdsUtils.loadApplovinInterstitial(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, logged("com.custom.ads.AdsUtils", "Network error"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, logged("com.custom.ads.AdsUtils", "Network error"));
    }

    @Test
    public void mediationAndStoreRestrictionAnswerFromPreferencesAndInstaller() {
        assertTrue(AdsUtils.shouldUseMediation(activity));
        assertFalse(AdsUtils.isPlaystoreInstallOrNotRestricted(activity));
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertTrue(AdsUtils.isPlaystoreInstallOrNotRestricted(activity));
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.other.store");
        assertFalse(AdsUtils.isPlaystoreInstallOrNotRestricted(activity));

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("mediation", false).putBoolean("restrictAdmobToStore", false).commit();
        assertFalse(AdsUtils.shouldUseMediation(activity));
        assertTrue(AdsUtils.isPlaystoreInstallOrNotRestricted(activity));
    }

    @Test
    public void storeCheckReportsTheResponseCodeOrTheFailure() throws Exception {
        List<Object> results = new ArrayList<>();
        RetrofitItemAction<Response<Void>> callback = new RetrofitItemAction<Response<Void>>() {
            @Override
            public void onSuccess(Response<Void> response) {
                results.add(response.code());
            }

            @Override
            public void onFailure(Throwable throwable) {
                results.add(throwable);
            }
        };
        try (MockWebServer store = new MockWebServer()) {
            store.enqueue(new MockResponse().setResponseCode(200));
            store.enqueue(new MockResponse().setResponseCode(404));
            System.setProperty("store.url", store.url("/").toString());
            AppApi.getInstance().checkIfAppIsAvailable("com.a", callback);
            until(() -> results.size() == 1);
            AppApi.getInstance().checkIfAppIsAvailable("com.b", callback);
            until(() -> results.size() == 2);
            assertEquals("/store/apps/details?id=com.a", store.takeRequest().getPath());
        }
        AppApi.getInstance().checkIfAppIsAvailable("com.c", callback);
        until(() -> results.size() == 3);

        assertEquals(200, results.get(0));
        assertEquals(404, results.get(1));
        assertTrue(results.get(2) instanceof java.io.IOException);
    }
}
