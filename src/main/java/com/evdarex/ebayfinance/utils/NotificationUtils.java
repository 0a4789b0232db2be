/*
 * Wraps a context to build notification builders titled with the app's label and showing the
 * system download icon; setOnlyAlertOnce keeps later updates to a shown notification silent.
 * getChannelNotification registers the low-importance channel before returning a platform builder
 * bound to it, which needs the channel API. getNotification_25 returns a support builder on the
 * same channel id without registering it. getManager fetches the NotificationManager on first use
 * and caches it.
 */
package com.evdarex.ebayfinance.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {
    private static final String CHANNEL_ID = "update";
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        super(context);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public Notification.Builder getChannelNotification() {
        // Registering again on every call is allowed; an existing channel with this id is not
        // duplicated.
        getManager().createNotificationChannel(new NotificationChannel(CHANNEL_ID, getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    public NotificationCompat.Builder getNotification_25() {
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }
}
