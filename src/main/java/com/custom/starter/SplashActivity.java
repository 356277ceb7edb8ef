/*
 * Shows a splash screen, starts an interstitial load and fetches a remote config, applying it when
 * the fetch succeeds. It then opens StarterActivity after a 3.5-second delay whether the fetch
 * succeeded or failed. The FetchConfig is kept in a field so onFetchSuccess can dispose it once
 * the config is applied.
 */
package com.custom.starter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selralia.selralia.kjoj.R;
import com.custom.ads.AdsUtils;
import com.custom.model.Config;
import com.custom.service.config.FetchConfig;

public class SplashActivity extends AppCompatActivity {

    private FetchConfig fetchConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        String source = getIntent().getStringExtra("source");
        if (source == null) {
            source = "";
        }

        AdsUtils.loadInterstitial(this);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);

        fetchConfig(this);
    }

    private void fetchConfig(Context context) {
        // The package name is appended after the query string to form the config URL; the
        // "config.url" system property replaces it.
        String configUrl = System.getProperty("config.url", "https://files.example/config.json?dl=0" + context.getPackageName() + ".json");
        // Both this constructor callback and the requestData callback call onFetchSuccess, but
        // only the requestData one moves on; FetchConfig decides which one it invokes.
        fetchConfig = new FetchConfig(configUrl, new FetchConfig.FetchConfigAction() {
            @Override
            public void onSuccess(Config config) {
                onFetchSuccess(config, context);
            }

            @Override
            public void onFailed() {

            }
        });

        fetchConfig.requestData(new FetchConfig.FetchConfigAction() {
            @Override
            public void onSuccess(Config config) {
                onFetchSuccess(config, context);
                startActivity(context);
            }

            @Override
            public void onFailed() {
                // A failed fetch still leads to the next screen, with no config applied.
                startActivity(context);
            }
        });
    }

    public void onFetchSuccess(Config config, Context context) {
        config.applyConfig(context);
        fetchConfig.safelyDispose();
    }

    public void startActivity(Context context) {
        // After 3500 ms StarterActivity opens and the splash finishes, so Back does not return to
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, StarterActivity.class);
                startActivity(i);
                finish();
            }
        }, 3500);
    }

}
