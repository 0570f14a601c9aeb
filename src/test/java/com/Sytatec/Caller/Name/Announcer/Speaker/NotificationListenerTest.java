/*
 * Checks that the manifest declares WhtsNotificationListener as this package's first
 * notification-listener service, protected by the bind permission, and that the service handles
 * one posted and one removed notification.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    @Test
    public void listenerIsRegisteredAndReadsPostedNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        // Finds the services in this package that handle the notification-listener action.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0);
        assertEquals(WhtsNotificationListener.class.getName(), services.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", services.get(0).serviceInfo.permission);

        WhtsNotificationListener listener = Robolectric.buildService(WhtsNotificationListener.class).create().get();
        // The arguments are the package, the op package, id 1, no tag, uid 0, pid 0, score 0, an
        // empty Notification, the current user and post time 0.
        StatusBarNotification posted = new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null,
                0, 0, 0, new Notification(), Process.myUserHandle(), 0);
        // No assertions follow these calls; the test fails only if either callback throws.
        listener.onNotificationPosted(posted);
        listener.onNotificationRemoved(posted);
    }
}
