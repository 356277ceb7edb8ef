package com.custom.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.custom.model.Def;
import com.custom.utilities.Utils;

import java.util.concurrent.TimeUnit;

/**
 * Loads the deferred games once an hour has passed since install; retried until then.
 */
public class Worker2 extends Worker {

    public Worker2(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!preferences.getBoolean(Def.SHOULD_LOAD_GAMES, true)) {
            return Result.success();
        }
        long installTime = preferences.getLong(Def.INSTALL_TIME, System.currentTimeMillis());
        if (System.currentTimeMillis() - installTime <= TimeUnit.HOURS.toMillis(1)) {
            return Result.retry();
        }
        Utils.loadGames(getApplicationContext());
        return Result.success();
    }
}
