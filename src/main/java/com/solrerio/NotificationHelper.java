/*
 * Posts local notifications on a single channel id with a big-text style, the launcher icon, the
 * default notification sound and vibration. On Lollipop and later it hides the framework's
 * right_icon view inside every RemoteViews layout the built notification carries. showNotification
 * and showNotificationWithoutFlags differ only in the auto-cancel flag; showStepsNotification
 * builds its own tap target into the dashboard with a back stack and uses a fixed id.
 * setNotificationColor maps a color option onto an hour notification's hour and persists it
 * through the hour notification provider.
 */
package com.solrerio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;

import java.util.Iterator;
import java.util.List;

public class NotificationHelper {
    public static final String TAG = NotificationHelper.class.getSimpleName();

    public NotificationHelper() {
    }

    /**
     * The id is the NotificationManager key: posting again with the same id replaces the visible
     * notification, and cancelNotification removes it. pendingIntent runs when the body is tapped.
     */
    public static void showNotification(Context context, int id, String title, String text, PendingIntent pendingIntent, List<NotificationCompat.Action> actions) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        // 2 is RingtoneManager.TYPE_NOTIFICATION, the user's default notification sound.
        Uri soundUri = RingtoneManager.getDefaultUri(2);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // On platforms with notification channels, the notification is only shown if a channel
        // with this id is registered. The vibration pattern is delay, on, off in milliseconds:
        // wait 1 s, buzz 1 s, pause 1 s.
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice")).setContentTitle(title).setContentText(text).setSmallIcon(R.drawable.ic_launcher).setLargeIcon(largeIcon).setStyle(style).setVibrate(new long[]{1000L, 1000L, 1000L}).setSound(soundUri).setContentIntent(pendingIntent);
        // Actions are added in list order; a null list adds none.
        if (actions != null) {
            Iterator iterator = actions.iterator();

            while(iterator.hasNext()) {
                NotificationCompat.Action action = (NotificationCompat.Action)iterator.next();
                builder.addAction(action);
            }
        }

        Notification notification = builder.build();
        // Auto-cancel removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Resources resources;
        int identifier;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources = PortfolioApp.getInstance().getResources();
            // Looks up the framework's own right_icon view id; getIdentifier returns 0 when the
            // platform has none, which skips the hiding.
            identifier = resources.getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            if (identifier != 0) {
                if (notification.contentView != null) {
                    // 4 is View.INVISIBLE, so the right_icon view keeps its space but is not
                    // drawn; each RemoteViews can be null and is checked on its own.
                    notification.contentView.setViewVisibility(identifier, 4);
                }

                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(identifier, 4);
                }

                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(identifier, 4);
                }
            }
        }

        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * Same as showNotification but without auto-cancel, so the notification stays after being
     * tapped until it is cancelled by id.
     */
    public static void showNotificationWithoutFlags(Context context, int id, String title, String text, PendingIntent pendingIntent, List<NotificationCompat.Action> actions) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        Uri soundUri = RingtoneManager.getDefaultUri(2);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice")).setContentTitle(title).setContentText(text).setSmallIcon(R.drawable.ic_launcher).setLargeIcon(largeIcon).setStyle(style).setVibrate(new long[]{1000L, 1000L, 1000L}).setSound(soundUri).setContentIntent(pendingIntent);
        if (actions != null) {
            Iterator iterator = actions.iterator();

            while(iterator.hasNext()) {
                NotificationCompat.Action action = (NotificationCompat.Action)iterator.next();
                builder.addAction(action);
            }
        }

        Notification notification = builder.build();
        Resources resources;
        int identifier;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources = PortfolioApp.getInstance().getResources();
            identifier = resources.getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            if (identifier != 0) {
                if (notification.contentView != null) {
                    notification.contentView.setViewVisibility(identifier, 4);
                }

                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(identifier, 4);
                }

                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(identifier, 4);
                }
            }
        }

        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public static void showStepsNotification(Context context, long steps) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText("aaa");
        Uri soundUri = RingtoneManager.getDefaultUri(2);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the dashboard's manifest-declared parent activities, so Back
        // navigates up from it instead of leaving the app.
        stackBuilder.addParentStack(DashboardActivity.class);
        Intent intent = new Intent(context, DashboardActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with 134217728, which is PendingIntent.FLAG_UPDATE_CURRENT, reuses any
        // existing matching PendingIntent and replaces its extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, 134217728);
        // The title carries the count, e.g. steps 1200 gives "You got 1200 steps"; vibration here
        // is 200 ms of delay, then on, then off.
        Notification notification = (new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice")).setContentTitle("You got " + steps + " steps").setSmallIcon(R.drawable.ic_launcher).setLargeIcon(largeIcon).setStyle(style).setVibrate(new long[]{200L, 200L, 200L}).setSound(soundUri).setContentIntent(pendingIntent).build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Resources resources = PortfolioApp.getInstance().getResources();
            int identifier = resources.getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            if (identifier != 0) {
                if (notification.contentView != null) {
                    notification.contentView.setViewVisibility(identifier, 4);
                }

                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(identifier, 4);
                }

                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(identifier, 4);
                }
            }
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id makes each new steps notification replace the previous one.
        notificationManager.notify(6, notification);
    }

    /**
     * The option must be non-null, since switching on a null enum throws NullPointerException.
     */
    public static void setNotificationColor(HourNotification notification, ColorOption option) {
        switch(option) {
        case SKAGENWHITE:
            // The four named color options map to hours 0 to 3.
            notification.setHour(0);
            break;
        case SKAGENGREY:
            notification.setHour(1);
            break;
        case SKAGENDARKGREY:
            notification.setHour(2);
            break;
        case SKAGENDEEPSEABLUE:
            notification.setHour(3);
            break;
        default:
            // Any other option only sets the default flag and leaves the hour unchanged.
            notification.setDefault(true);
        }

        // Runs for every option, so the notification is always added or updated in storage.
        DataManager.getInstance().getHourNotificationProvider().addOrUpdateHourNotification(notification);
    }
}
