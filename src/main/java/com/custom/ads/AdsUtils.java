/*
 * Manages one cached AdMob interstitial in static state: loadAdmobInterstitial requests an ad only
 * while none is held, the load callback stores it, and showInterstitialAd displays it, then clears
 * and reloads it. Failed loads retry after a delay that doubles with each failure, and the shared
 * retry counter resets on any successful load. After a show, the caller's action runs from the
 * dismiss or show-failure callback, or at once when no ad is shown. The remaining helpers read
 * boolean flags from the default SharedPreferences, each defaulting to true when unset.
 */
package com.custom.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.selralia.selralia.kjoj.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class AdsUtils {

    private static final String TAG = "com.custom.ads.AdsUtils";

    private final static CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Non-null means an AdMob ad has loaded and has not yet been shown. The load callback sets it,
     * and failure, dismissal and show failure clear it, which is what lets loadAdmobInterstitial
     * skip loading while one is held.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Replaced by a new instance on every loadApplovinInterstitial call.
     */
    private static MaxInterstitialAd maxInterstitialAd;
    /**
     * Shared by both load-failure paths and reset when an ad loads, so backoff starts again at
     * 2 seconds after a success.
     */
    private static int retry = 0;

    /**
     * Static helpers only, so no instances are made.
     */
    private AdsUtils() {
    }

    /**
     * The SDK is initialized before the first load request is made.
     */
    public static void initInterstitial(Activity activity) {
        MobileAds.initialize(activity);
        loadInterstitial(activity);
    }

    /**
     * Shared entry point for the initial load, for retries after failures and for reloads after a
     * show; it currently delegates only to AdMob.
     */
    public static void loadInterstitial(Activity activity) {
        loadAdmobInterstitial(activity);
    }

    /**
     * The ad unit id comes from the "applovinInterstitial" preference, falling back to the fixed
     * default string. Only load success and load failure are handled; the display callbacks are
     * empty.
     */
    public static void loadApplovinInterstitial(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String applovinInterstitial = preferences.getString("applovinInterstitial", "YOUR_APPLOVIN_INTERSTITIAL_ID");
        maxInterstitialAd = new MaxInterstitialAd(applovinInterstitial, activity);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                Log.d("InterstitialActivity", "onAdLoaded = " + ad.getAdUnitId());
                // Resets the counter so the next failure waits 2 seconds again.
                retry = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, @NonNull MaxError error) {
                Log.d("InterstitialActivity", "adUnitId = " + adUnitId + " error.getMessage() = " + error.getMessage());
                retry++;
                // exponential backoff, capped at 64 seconds
                long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
                // With retry at 1 the delay is 2^1 = 2 s (2000 ms), at 3 it is 8 s, and from 6 on
                // Math.min keeps it at 2^6 = 64 s.
                Handler handler = new Handler();
                // The delayed reload goes through loadInterstitial, on the Looper of the thread
                // running this callback.
                handler.postDelayed(() -> {
                    loadInterstitial(activity);
                }, retryDelay);
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {

            }
        });
        // Asynchronous: the result arrives later through the listener set above.
        maxInterstitialAd.loadAd();
    }

    /**
     * Does nothing while an ad is cached. The ad unit id comes from a string resource.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        if (interstitialAd == null) {
            String admobInterstitial = activity.getString(R.string.admob_interstitial);
            InterstitialAd.load(activity, admobInterstitial, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd i) {
                            // Cached here so that showInterstitialAd can display it later.
                            AdsUtils.interstitialAd = i;
                            retry = 0;
                            Log.e(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            // Leaves the field null so the delayed retry actually sends a new
                            // request.
                            AdsUtils.interstitialAd = null;

                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                            Log.d(TAG, error);
                            // The counter is shared with the MAX load path, so failures on either
                            // path raise the same delay.
                            retry++;
                            // exponential backoff, capped at 64 seconds
                            long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                loadInterstitial(activity);
                            }, retryDelay);
                        }
                    });
        }
    }

    /**
     * When show is false or no ad is cached, a load is requested and the action runs immediately
     * without waiting. Otherwise the action runs only after the ad is dismissed or fails to show.
     * The callback is attached before show() so that those events reach it.
     */
    public static void showInterstitialAd(Boolean show, Activity activity, InterstitialAdAction interstitialAdAction) {
        if (show) {
            if (interstitialAd != null) {
                // show admob interstitial
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The field must be cleared before reloading, because
                        // loadAdmobInterstitial skips its request while the field is non-null.
                        AdsUtils.interstitialAd = null;
                        Log.d(TAG, "The ad was dismissed.");
                        loadInterstitial(activity);
                        interstitialAdAction.doAction();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        AdsUtils.interstitialAd = null;
                        Log.d(TAG, "The ad failed to show. adError = " + adError.getMessage());
                        loadInterstitial(activity);
                        interstitialAdAction.doAction();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "The ad was shown.");
                    }
                });
                interstitialAd.show(activity);
            } else {
                // The field is null here, so this starts a fresh request while the caller
                // continues at once.
                loadInterstitial(activity);
                interstitialAdAction.doAction();
            }
        } else {
            // If an ad is already cached, this load is a no-op and the ad stays available for a
            // later call.
            loadInterstitial(activity);
            interstitialAdAction.doAction();
        }
    }

    /**
     * CompositeDisposable.clear disposes its contents but leaves the container usable for later
     * additions.
     */
    public static void destroy() {
        compositeDisposable.clear();
    }

    private static Boolean shouldProtectAdmob(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("protectAdmob", true);
    }

    public static Boolean shouldUseMediation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("mediation", true);
    }

    /**
     * Returns true when the "restrictAdmobToStore" flag is off. Otherwise it returns true only
     * when the recorded installer is "com.android.vending"; a null installer gives false.
     */
    public static Boolean isPlaystoreInstallOrNotRestricted(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean restrictToStore = preferences.getBoolean("restrictAdmobToStore", true);
        if (restrictToStore) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            String installerPackageName = packageManager.getInstallerPackageName(packageName);
            return installerPackageName != null && installerPackageName.equals("com.android.vending");
        } else {
            return true;
        }
    }
}
