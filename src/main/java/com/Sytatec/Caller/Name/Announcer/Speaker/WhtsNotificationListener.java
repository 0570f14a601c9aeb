/*
 * Notification listener service, API 18 and up. Each posted notification that carries a
 * Notification object goes to addNotification with isPosted true. addNotification returns on a
 * null argument and otherwise computes whether the source package matches a fixed name, ignoring
 * case. On removal, a non-null notification gets the same package check, and the result stays
 * inside each method.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 18)
public class WhtsNotificationListener extends NotificationListenerService {



    public void addNotification(StatusBarNotification statusBarNotification, boolean isPosted) {



        // Guards the getPackageName call that follows.
        if (statusBarNotification == null) {
            return;
        }

        boolean isWhatsApp = statusBarNotification.getPackageName().equalsIgnoreCase("com.whatsapp");


    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {

        // Entries without a Notification object are not passed on.
        if (statusBarNotification.getNotification() != null) {
            addNotification(statusBarNotification, true);
        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {

        if (statusBarNotification != null) {
            boolean isWhatsApp = statusBarNotification.getPackageName().equalsIgnoreCase("com.whatsapp");
        }


    }
}
