package com.custom;

import androidx.work.impl.WorkManagerImpl;

import com.custom.ads.AdsUtils;
import com.custom.service.store.AppApi;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh application, so the process-wide state that the
 * last one left (the WorkManager its app started, the cached interstitial, the
 * store client built for the last store URL, the consent gathered) is let go, as a new
 * process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetProcessState() throws Exception {
        clear(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        clear(AdsUtils.class, "interstitialAd", null);
        clear(AdsUtils.class, "retry", 0);
        clear(AppApi.class, "instance", null);
        clear(UserMessagingPlatform.class, "consentInformation", null);
    }

    private static void clear(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs the main looper while background work (network, Rx, WorkManager) finishes.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
