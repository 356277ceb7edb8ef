package com.custom.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.custom.starter.SplashActivity;
import com.selralia.selralia.kjoj.R;

/**
 * The workers' notification: the message under the app's name; a tap opens the app.
 */
class Notifications {

    private static final String CHANNEL = "games";

    static void show(Context context, int id, int message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.pad)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
