/*
 * Runs app startup: it copies bundled raw resources into the files directory, records a
 * first-launch timestamp, schedules background work and reads the Play install referrer. A flag in
 * the default SharedPreferences gates each step, and each flag's default lets that step run on a
 * fresh install. The referrer listener writes what it finds back into the same preferences,
 * including setting its own flag to false so later launches skip the lookup. The
 * "should_load_games" preference, read inside setupWorkManagers, decides which workers are
 * scheduled.
 */
package com.custom.starter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.custom.tasks.Worker1;
import com.custom.tasks.Worker2;
import com.custom.tasks.Worker3;
import com.custom.utilities.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyApp extends MultiDexApplication implements Configuration.Provider {

    private static final String TAG = "MyApp";

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // This defaults to true, so the copy happens on every launch until false is stored under
        // this key.
        if (sharedPref.getBoolean("local_games", true)) {
            List<String> rawFilesNames = Utils.getRawFilesNames();

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("rawFilesNames", new ArrayList<>(rawFilesNames));

            // Each name is also a raw resource name; copyRawFile derives the target path from it.
            for (String name : rawFilesNames) {
                copyRawFile(name);
            }
        }

        storeInstallTime(sharedPref);
        setupWorkManagers();

        // This stays true if the response code is not OK, if reading the referrer throws, or if
        // decoding fails, so the lookup is tried again on the next launch.
        if (sharedPref.getBoolean("referrer", true)) {
            startConnection(this);
        }
    }

    /**
     * WorkManager starts on demand from this configuration, as no startup provider starts it.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private void storeInstallTime(SharedPreferences preferences) {
        // Zero means not stored yet, so only the first launch writes the time and later launches
        // keep it.
        if (preferences.getLong("install_time", 0) == 0) {
            preferences.edit().putLong("install_time", System.currentTimeMillis()).apply();
        }
    }

    private void startConnection(final Context context) {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {

                // Codes other than the three listed do nothing, and the connection is not ended on
                // this path.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();

                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrer = response.getInstallReferrer();

                            // A null or empty referrer counts as handled: the flag is cleared and
                            // the method returns early.
                            if (referrer != null && !referrer.isEmpty()) {

                                try {
                                    // The referrer is URL-decoded before Utils.getQueryMap sees
                                    // it, so an encoded value such as game%3Dabc arrives as
                                    // game=abc.
                                    Map<String, String> query = Utils.getQueryMap(URLDecoder.decode(referrer, StandardCharsets.UTF_8.name()));
                                    String gameToDownload = query.get("game");
                                    // This is stored whenever the key is present, even when the
                                    // value is empty.
                                    if (gameToDownload != null)
                                        editor.putString("remote_game_to_download", gameToDownload).apply();

                                    String source = query.get("source");
                                    // Unlike game, an empty source value is ignored and only a
                                    // non-empty one sets the flag.
                                    if (source != null && !source.isEmpty()) {
                                        editor.putBoolean("force_games_via_referrer", true).apply();
                                    }
                                    // This is reached only after a successful decode; an
                                    // UnsupportedEncodingException skips it and leaves the flag
                                    // true.
                                    editor.putBoolean("referrer", false).apply();

                                } catch (UnsupportedEncodingException ignored) {
                                }

                            } else {
                                editor.putBoolean("referrer", false).apply();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // End of connection, on every path.
                            referrerClient.endConnection();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                try {
                    // This is guarded so that an exception from endConnection only logs a warning.
                    referrerClient.endConnection();
                } catch (Exception e) {
                    Log.w(TAG, "onInstallReferrerServiceDisconnected errored.");
                }
                Log.e(TAG, "onInstallReferrerServiceDisconnected");
            }
        });
    }

    private void copyRawFile(String name) {
        // The default target is <filesDir>/<name>.zip; a resource named pack1 goes to
        // files/pack1.zip.
        String fullName = getFilesDir().getAbsolutePath() + "/" + name + ".zip";

        // Names containing image_ become PNGs with every image_ removed, so image_logo goes to
        // files/logo.png.
        if (name.contains("image_")) {
            fullName = getFilesDir().getAbsolutePath() + "/" + name.replace("image_", "") + ".png";
        }
        // The resource ID is looked up by name at run time, and getIdentifier returns 0 when no
        // matching raw resource exists.
        Utils.extractFileToPath(this, fullName, getResources().getIdentifier("raw/" + name, null, getPackageName()));
    }

    private void setupWorkManagers() {
        Log.e(TAG, "setupWorkManagers()");

        WorkManager instance = WorkManager.getInstance(getApplicationContext());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        // This defaults to true, so a fresh install gets the two one-time workers; once false is
        // stored, only the periodic worker is scheduled.
        if (sharedPreferences.getBoolean("should_load_games", true)) {
            Log.e(TAG, "worker_loadGames()");

            // This runs once, one day after it is enqueued.
            OneTimeWorkRequest workRequest1 = new OneTimeWorkRequest.Builder(Worker1.class)
                    .setInitialDelay(1, TimeUnit.DAYS)
                    .build();

            // This runs ten minutes after it is enqueued; on retry, linear backoff waits one
            // minute times the attempt count, so 1, 2, 3 minutes.
            OneTimeWorkRequest workRequest2 = new OneTimeWorkRequest.Builder(Worker2.class)
                    .setInitialDelay(10, TimeUnit.MINUTES)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                    .build();

            // KEEP leaves pending or running work with the same name in place, so relaunching does
            // not restart the one-day delay.
            instance.enqueueUniqueWork("Worker1", ExistingWorkPolicy.KEEP, workRequest1);
            instance.enqueueUniqueWork("Worker2", ExistingWorkPolicy.KEEP, workRequest2);
        } else {
            PeriodicWorkRequest workRequest3 = new PeriodicWorkRequest.Builder(Worker3.class, 2, TimeUnit.DAYS)
                    .setInitialDelay(2, TimeUnit.DAYS)
                    .build();
            // REPLACE cancels and re-enqueues on each launch, so the next run comes two days after
            // the latest launch.
            instance.enqueueUniquePeriodicWork("Worker3", ExistingPeriodicWorkPolicy.REPLACE, workRequest3);
        }
    }
}
