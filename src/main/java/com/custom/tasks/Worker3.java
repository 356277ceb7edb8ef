package com.custom.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selralia.selralia.kjoj.R;

/**
 * Every two days once the games are loaded: invites the user back.
 */
public class Worker3 extends Worker {

    public Worker3(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Notifications.show(getApplicationContext(), 3, R.string.notification_retention);
        return Result.success();
    }
}
