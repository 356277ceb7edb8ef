/*
 * Checks on Robolectric what a MyApp start does: it copies raw files into the files directory,
 * keeps the install time across starts, schedules the unique Worker1, Worker2 and Worker3 jobs,
 * and reads and stores the Play Store install referrer. The app comes from RuntimeEnvironment and
 * shares its default preferences with the test through prefs, which is set up before each test.
 * uniqueWork reads a job's state by its unique name. run enqueues one worker and waits until it
 * finishes or asks for a retry. Calling app.onCreate again simulates a later start on the same
 * preferences and work database.
 */
package com.custom.starter;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.custom.AppTest;
import com.custom.tasks.Worker1;
import com.custom.tasks.Worker2;
import com.custom.tasks.Worker3;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    private MyApp app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Gives only the first WorkInfo's state, or null when nothing was ever enqueued under that
     * name, which is how an unscheduled job is told apart.
     */
    private WorkInfo.State uniqueWork(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    @Test
    public void freshStartCopiesRawFilesKeepsInstallTimeAndSchedulesWork() throws Exception {
        File files = app.getFilesDir();
        assertTrue(new File(files, "tekken.zip").length() > 0);
        assertTrue(new File(files, "tekken.png").length() > 0);
        assertTrue(new File(files, "neogeo.zip").length() > 0);
        long installTime = prefs.getLong("install_time", 0);
        assertTrue(installTime > 0);
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork("Worker1"));
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork("Worker2"));
        // Worker3 is not scheduled on this start; the second onCreate below, run after
        // should_load_games is cleared, is what enqueues it.
        assertEquals(null, uniqueWork("Worker3"));
        // No Play Store here: the referrer is asked for again next time, and nothing is stored.
        assertFalse(prefs.contains("referrer"));
        assertFalse(prefs.contains("remote_game_to_download"));

        prefs.edit().putBoolean("should_load_games", false).commit();
        app.onCreate();
        // A later start must not overwrite install_time, so the value read after the first start
        // still matches.
        assertEquals(installTime, prefs.getLong("install_time", 0));
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork("Worker3"));
    }

    @Test
    public void playStoreReferrerIsStored() {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(vending);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to the referrer service returns this stub, whose override answers with an
        // install_referrer holding a URL-encoded game parameter.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "game=https%3A%2F%2Fhost%2Fg%2Fpuzzle.zip&source=ads");
                return details;
            }
        });

        app.onCreate();
        // The bind and the referrer reply are delivered on the main looper, so nothing is stored
        // until the looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The stored game link is the game parameter decoded, with %3A and %2F turned back into :
        // and /.
        assertEquals("https://host/g/puzzle.zip", prefs.getString("remote_game_to_download", null));
        assertTrue(prefs.getBoolean("force_games_via_referrer", false));
        // Here referrer is present and false, unlike the fresh start, where the key stays absent.
        assertFalse(prefs.getBoolean("referrer", true));
    }

    private WorkInfo run(Class<? extends androidx.work.ListenableWorker> worker) throws Exception {
        // The one-hour linear backoff keeps a worker that asks for a retry from running again
        // during the test.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker)
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo[] info = new WorkInfo[1];
        until(() -> {
            try {
                info[0] = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The wait ends when the work has finished, or when it is back in ENQUEUED after at
            // least one attempt, meaning the worker returned a retry and is waiting out the
            // backoff.
            return info[0].getState().isFinished()
                    || info[0].getState() == WorkInfo.State.ENQUEUED && info[0].getRunAttemptCount() > 0;
        });
        return info[0];
    }

    @Test
    public void worker2LoadsTheDeferredGamesOnlyAfterAnHour() throws Exception {
        prefs.edit().putString("unUsedRemoteGames", "[{\"name\":\"Later\"}]").commit();

        // install_time was written by the app start moments ago, so less than an hour has passed,
        // and Worker2 asks for a retry without touching remoteGames.
        WorkInfo early = run(Worker2.class);
        assertEquals(WorkInfo.State.ENQUEUED, early.getState());
        assertFalse(prefs.contains("remoteGames"));

        // Backdating install_time by 61 minutes puts it one minute past the hour, so the next run
        // copies unUsedRemoteGames into remoteGames and succeeds.
        prefs.edit().putLong("install_time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run(Worker2.class).getState());
        assertEquals("[{\"name\":\"Later\"}]", prefs.getString("remoteGames", null));
        assertTrue(prefs.getString("local_remote_games", "").contains("game_link"));
        assertFalse(prefs.getBoolean("should_load_games", true));
    }

    @Test
    public void worker1AndWorker3PostANotificationThatOpensTheApp() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(WorkInfo.State.SUCCEEDED, run(Worker1.class).getState());
        assertEquals(WorkInfo.State.SUCCEEDED, run(Worker3.class).getState());
        // Each of the two workers posts one notification, and both must open SplashActivity when
        // tapped.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (android.app.Notification notification : shadowOf(manager).getAllNotifications()) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        }
        // The notification with id 3 carries the retention text.
        assertEquals(app.getString(com.selralia.selralia.kjoj.R.string.notification_retention),
                shadowOf(manager).getNotification(3).extras.getString(android.app.Notification.EXTRA_TEXT));
    }
}
