/*
 * Shows the start screen. It gathers ad consent through the User Messaging Platform, starts the
 * Mobile Ads SDK once consent allows it, shows a banner and sends the start button through an
 * interstitial to the games list. Consent can be enough right away in onCreate, from a stored
 * earlier answer, or only later in the form callback, so both paths call initializeMobileAdsSdk,
 * which an AtomicBoolean limits to one run. The banner is loaded by whichever comes last: the SDK
 * start, if adView already exists, or the check at the end of onCreate, if the SDK already
 * started.
 */
package com.custom.starter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.selralia.selralia.kjoj.R;
import com.custom.ads.AdsUtils;
import com.custom.ads.InterstitialAdAction;
import com.custom.gamelist.GamesListActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class StarterActivity extends AppCompatActivity {

    private static final String TAG = "StarterActivity";

    /**
     * The first initializeMobileAdsSdk call sets this and nothing resets it; the end of onCreate
     * reads it to decide whether the banner can load now.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private AdView adView;
    private ConsentInformation consentInformation;

    private void initializeMobileAdsSdk() {
        // getAndSet checks and claims in one step, so any later call, from onCreate or from the
        // consent callback, returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);
        // A banner made before consent allowed ads is requested now.
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
        // The update runs asynchronously; on success the form is shown only when UMP requires it,
        // and its callback runs whether the form was shown, not needed or failed.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () ->
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                formError -> {
                                    if (formError != null) {
                                        Log.w(
                                                TAG,
                                                String.format(
                                                        "%s: %s",
                                                        formError.getErrorCode(),
                                                        formError.getMessage()));
                                    }
                                    // Consent has been gathered.
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                }),
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(
                            TAG,
                            String.format(
                                    "%s: %s",
                                    requestConsentError.getErrorCode(),
                                    requestConsentError.getMessage()));
                });

        // This relies on consent stored from an earlier session, so ads can start without waiting
        // for the request above.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        RelativeLayout start = findViewById(R.id.start_btn);
        RelativeLayout yt = findViewById(R.id.goto_yt);

        start.setOnClickListener(v -> {
            // The navigation sits inside doAction, so the games list opens only when AdsUtils
            // calls it back.
            AdsUtils.showInterstitialAd(true, this, new InterstitialAdAction() {
                @Override
                public void doAction() {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StarterActivity.this);
                    prefs.getBoolean("first_run", true);

                    Intent i = new Intent(StarterActivity.this, GamesListActivity.class);

                    // Every press stores false here before the games list opens.
                    prefs.edit().putBoolean("first_run", false).apply();

                    startActivity(i);
                }
            });

        });

        yt.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/@channel"));
            startActivity(intent);
        });

        // The banner is built after the consent checks, so if the SDK started there,
        // initializeMobileAdsSdk found adView null and the load falls to the check below.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adView.setAdSize(AdSize.BANNER);
        RelativeLayout bannerLayout = findViewById(R.id.admobBanenrStartScreen);
        // Emptying the container first leaves this banner as its only child.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only once consent has let the SDK start; a later start requests
        // it then.
        if (isMobileAdsInitializeCalled.get()) {
            adView.loadAd(adRequest);
        }
    }
}
