// Stand-in for the Google Mobile Ads SDK (not served here): lets the app's ad code run without the SDK.
// A load answers on the main looper: an ad while the device is online, a network error offline.
// Showing reports the ad shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        MAIN.post(() -> {
            if (online) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Nothing is displayed and the activity is ignored; the SDK opens a full-screen ad.
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
