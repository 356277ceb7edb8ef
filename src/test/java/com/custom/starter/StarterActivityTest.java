/*
 * Checks StarterActivity on Robolectric: consent gathering before ads and the banner, the
 * interstitial shown on Start before the games list opens, the offline path that skips it, and the
 * channel button. Ad and consent callbacks are posted to the main looper, so each test idles it
 * before asserting on what those callbacks cause. logged counts ShadowLog entries with a given tag
 * and an exact message.
 */
package com.custom.starter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import androidx.preference.PreferenceManager;

import com.custom.AppTest;
import com.custom.ads.AdsUtils;
import com.custom.gamelist.GamesListActivity;
import com.google.android.gms.ads.AdView;
import com.selralia.selralia.kjoj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StarterActivityTest extends AppTest {

    private static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    @Test
    public void openingGathersConsentStartsAdsOnceAndShowsABanner() {
        // Only create() runs here, and the consent update has not been delivered yet, so the
        // banner view exists but loadAd, which gives the AdView its background, has not been
        // called.
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).create().get();
        RelativeLayout banner = activity.findViewById(R.id.admobBanenrStartScreen);
        assertNull("no banner is requested before consent", banner.getChildAt(0).getBackground());
        shadowOf(getMainLooper()).idle();

        // After the consent reply, MobileAds is initialized exactly once, and one AdView with a
        // requested ad fills the banner.
        assertEquals(1, logged("MobileAds", "initialize"));
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(banner.getChildAt(0).getBackground());
    }

    @Test
    public void startShowsTheLoadedInterstitialThenOpensTheGamesList() {
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        AdsUtils.loadInterstitial(activity);
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.start_btn).performClick();
        // The ad is shown through callbacks posted to the main looper, so no activity starts on
        // the click itself; only after idling does the dismissal open the games list.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();

        assertEquals(1, logged("com.custom.ads.AdsUtils", "The ad was shown."));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesListActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_run", true));
    }

    @Test
    public void offlineStartOpensTheGamesListAtOnce() {
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the interstitial load fails, so the click opens the games list at
        // once, without idling.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsUtils.loadInterstitial(activity);
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.start_btn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void channelButtonOpensItsPageInABrowser() {
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();

        activity.findViewById(R.id.goto_yt).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://videos.example/@channel", next.getDataString());
    }
}
