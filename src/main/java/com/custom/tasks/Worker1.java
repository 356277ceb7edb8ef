package com.custom.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selralia.selralia.kjoj.R;

/**
 * A day after the first start: tells the user that new games are there.
 */
public class Worker1 extends Worker {

    public Worker1(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Notifications.show(getApplicationContext(), 1, R.string.notification_update_games);
        return Result.success();
    }
}
