/*
 * Builds and posts the one device-status notification of a service, either as plain text or as a
 * rich form with custom small and large layouts that show step and sleep progress. A single lazily
 * created instance holds a reused NotificationCompat builder and the last activity and sleep
 * values, so successive updates share state. Every posting path first makes sure the notification
 * channel exists through createDeviceStatusNotificationChannels, then builds the notification and
 * hands it to startForeground or NotificationManager.notify. The rich path merges incoming values
 * into the cached fields and builds both layouts through buildLayout before the builder puts them
 * together.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.common.log.MFLogger;

public class NotificationUtils {
    /**
     * Created on the first getInstance call, this one instance keeps the cached values and the
     * builder alive across calls.
     */
    private static NotificationUtils INSTANCE = null;
    private static final String TAG = NotificationUtils.class.getSimpleName();

    /**
     * The same ID both creates the channel and builds every notification, so the two always match.
     */
    public static final String CHANNEL_WATCH_SERVICE =
            "com.solrerio.wearables.fossil.channel.deviceservice";
    private static final String CHANNEL_WATCH_SERVICE_NAME = "Device Status";

    /**
     * The ID passed to startForeground. An updateNotification call replaces the foreground
     * notification only if it passes this same ID.
     */
    public static final int DEVICE_STATUS_NOTIFICATION_ID = 1;

    /**
     * Selectors for buildLayout. Only small and large get their own handling, and any other value
     * gets the small layout with the progress views hidden.
     */
    private static final int LAYOUT_DEFAULT = 0;
    private static final int LAYOUT_SMALL = 1;
    private static final int LAYOUT_LARGE = 2;

    /**
     * Both createDeviceStatusNotification overloads reuse this builder, so each path resets what
     * the other one set before building.
     */
    private NotificationCompat.Builder mNotificationBuilder = null;

    /**
     * Cached values from the last rich update. updateNotification merges new input into these and
     * builds from them rather than from its raw arguments.
     */
    private String mLastContent = "";
    private int mSteps = 0;
    private int mStepsGoal = 0;
    private String mStepsString = "";
    private String mStepsGoalString = "";
    private String mDistance = "";
    private String mDistanceUnit = "";
    private String mCalories = "";
    private String mCaloriesUnit = "";
    private int mSleep = 0;
    private int mSleepGoal = 0;
    private String mSleepString = "";
    private String mSleepGoalString = "";
    private String mAwake = "";
    private String mAwakeUnit = "";
    private String mAsleep = "";
    private String mAsleepUnit = "";

    /**
     * Returns the one instance, creating it on first use, so every caller shares the cached fields
     * and the builder.
     */
    public static NotificationUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NotificationUtils();
        }
        return INSTANCE;
    }

    /**
     * Returns the NotificationManager so callers can post with it. On Android O and later, a
     * low-importance channel is created only when none exists under CHANNEL_WATCH_SERVICE, and an
     * existing channel is left as it is. Below O no channel is needed and the manager comes back
     * unchanged.
     */
    public NotificationManager createDeviceStatusNotificationChannels(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager
                    .getNotificationChannel(CHANNEL_WATCH_SERVICE);
            MFLogger.d(TAG, "createDeviceStatusNotificationChannels currentChannel=" + notificationChannel);
            if (notificationChannel == null) {
                notificationChannel =
                        new NotificationChannel(CHANNEL_WATCH_SERVICE, CHANNEL_WATCH_SERVICE_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return notificationManager;
    }

    public Notification createDeviceStatusNotification(Context context, String content) {
        // The builder is created once and reused. Later calls ignore the context passed in when
        // building it, and values set by the custom-layout path, like the content views, style and
        // actions, are cleared below.
        if (mNotificationBuilder == null) {
            mNotificationBuilder =
                    new NotificationCompat.Builder(context, CHANNEL_WATCH_SERVICE);
        }
        mNotificationBuilder.mActions.clear();
        mNotificationBuilder.setCustomContentView(null).setCustomBigContentView(null).setStyle(null);
        // Below Android N the app name is the title and content is the body text. From N on,
        // content itself becomes the title.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? mNotificationBuilder
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(Color.BLACK)
                .setShowWhen(false)
                .build() : mNotificationBuilder
                .setContentTitle(content)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(Color.BLACK)
                .setShowWhen(false)
                .build();
    }

    /**
     * Builds the rich notification from two custom layouts filled with the same values, adds a
     * refresh action and wraps the custom views in the system decoration.
     */
    private Notification createDeviceStatusNotification(Context context,
                                                        String content,
                                                        PendingIntent contentIntent,
                                                        String actionLabel,
                                                        PendingIntent actionIntent,
                                                        int steps,
                                                        int stepsGoal,
                                                        String stepsString,
                                                        String stepsGoalString,
                                                        String distance,
                                                        String distanceUnit,
                                                        String calories,
                                                        String caloriesUnit,
                                                        int sleep,
                                                        int sleepGoal,
                                                        String sleepString,
                                                        String sleepGoalString,
                                                        String awake,
                                                        String awakeUnit,
                                                        String asleep,
                                                        String asleepUnit) {
        // Collapsed view. It carries content, step and sleep text and bars only.
        RemoteViews layoutSmall = buildLayout(context, content, LAYOUT_SMALL,
                steps, stepsGoal, stepsString, stepsGoalString,
                distance, distanceUnit, calories, caloriesUnit,
                sleep, sleepGoal, sleepString, sleepGoalString,
                awake, awakeUnit, asleep, asleepUnit,
                contentIntent);
        // Expanded view. It also carries goals, distance, calories and the awake and asleep
        // details.
        RemoteViews layoutLarge = buildLayout(context, content, LAYOUT_LARGE,
                steps, stepsGoal, stepsString, stepsGoalString,
                distance, distanceUnit, calories, caloriesUnit,
                sleep, sleepGoal, sleepString, sleepGoalString,
                awake, awakeUnit, asleep, asleepUnit,
                contentIntent);

        // Only a non-empty content replaces the stored last content.
        if (!TextUtils.isEmpty(content)) {
            mLastContent = content;
        }

        if (mNotificationBuilder == null) {
            mNotificationBuilder =
                    new NotificationCompat.Builder(context, CHANNEL_WATCH_SERVICE);
        }
        // The reused builder keeps actions from earlier builds and addAction below appends, so
        // clearing first leaves exactly one refresh action.
        mNotificationBuilder.mActions.clear();
        // DecoratedCustomViewStyle lets the system draw its header, icon and action row around the
        // custom small and large views.
        return mNotificationBuilder
                .setCustomContentView(layoutSmall)
                .setCustomBigContentView(layoutLarge)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(Color.BLACK)
                .addAction(R.drawable.ic_refresh, actionLabel, actionIntent)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setShowWhen(false)
                .build();
    }

    /**
     * Creates the channel first, because on Android O and later a notification needs an existing
     * channel. It then promotes the service to the foreground with the plain notification under
     * DEVICE_STATUS_NOTIFICATION_ID.
     */
    public void startForegroundNotification(Context context, Service service, String content) {
        MFLogger.d(TAG, "startForegroundNotification - context=" + context + ", service=" + service + ", content=" + content);
        createDeviceStatusNotificationChannels(context);
        service.startForeground(DEVICE_STATUS_NOTIFICATION_ID,
                createDeviceStatusNotification(context, content));
    }

    /**
     * Posts the plain text notification under the given ID, replacing any notification already
     * shown with that ID.
     */
    public void updateNotification(Context context, int notificationId, String content) {
        MFLogger.d(TAG, "updateNotification - content=" + content + ", notificationId=" + notificationId + ", content=" + content);
        NotificationManager notificationManager = createDeviceStatusNotificationChannels(context);
        notificationManager.notify(notificationId, createDeviceStatusNotification(context, content));
    }

    /**
     * Merges the new values into the cached fields and posts the rich notification built from the
     * cache. Content, both intents and the action label are passed through as given rather than
     * taken from the cache.
     */
    public void updateNotification(Context context, int notificationId, String content,
                                   PendingIntent contentIntent,
                                   String actionLabel,
                                   PendingIntent actionIntent,
                                   int steps,
                                   int stepsGoal,
                                   String stepsString,
                                   String stepsGoalString,
                                   String distance,
                                   String distanceUnit,
                                   String calories,
                                   String caloriesUnit,
                                   int sleep,
                                   int sleepGoal,
                                   String sleepString,
                                   String sleepGoalString,
                                   String awake,
                                   String awakeUnit,
                                   String asleep,
                                   String asleepUnit,
                                   boolean isReset) {
        MFLogger.d(TAG, "updateNotification - context=" + context + ", notificationId=" + notificationId + ", content=" + content
                + ", steps=" + steps + ", stepsGoal=" + stepsGoal + ", sleep=" + sleep
                + ", stepsString=" + stepsString + ", stepsGoalString=" + stepsGoalString
                + ", distance=" + distance + ", distanceUnit=" + distanceUnit
                + ", calories=" + calories + ", caloriesUnit=" + caloriesUnit
                + ", sleep=" + sleep + ", sleepGoal=" + sleepGoal + ", sleepString=" + sleepString
                + ", sleepGoalString=" + sleepGoalString + ", awake=" + awake
                + ", awakeUnit=" + awakeUnit + ", asleep=" + asleep + ", asleepUnit=" + asleepUnit + ", isReset=" + isReset);
        // With isReset set, even an empty content is stored.
        if (!TextUtils.isEmpty(content) || isReset) {
            mLastContent = content;
        }
        // The step count only moves up unless isReset is set. For example, with 5000 cached, an
        // incoming 4800 without reset keeps 5000 and its text, while with isReset true the cache
        // becomes 4800. Count and text change together, so they always agree.
        if (mSteps <= steps || isReset) {
            mSteps = steps;
            mStepsString = stepsString;
        }
        // Goals, distance, calories and the awake and asleep values are always overwritten, unlike
        // the guarded counts.
        mStepsGoal = stepsGoal;
        mStepsGoalString = stepsGoalString;
        mDistance = distance;
        mCalories = calories;
        // Sleep follows the same rule as steps and only rises unless isReset is set. For example,
        // 420 cached and 300 incoming keeps 420.
        if (mSleep <= sleep || isReset) {
            mSleep = sleep;
            mSleepString = sleepString;
        }
        mSleepGoal = sleepGoal;
        mSleepGoalString = sleepGoalString;
        mAwake = awake;
        mAsleep = asleep;

        // Units are overwritten on every call too, so the shown value and its unit come from the
        // same update.
        mDistanceUnit = distanceUnit;
        mCaloriesUnit = caloriesUnit;
        mAwakeUnit = awakeUnit;
        mAsleepUnit = asleepUnit;

        // Makes sure the channel exists and gets the manager that posts the rebuilt notification.
        NotificationManager notificationManager = createDeviceStatusNotificationChannels(context);
        notificationManager.notify(notificationId, createDeviceStatusNotification(context, content,
                contentIntent,
                actionLabel,
                actionIntent,
                mSteps,
                mStepsGoal,
                mStepsString,
                mStepsGoalString,
                mDistance,
                mDistanceUnit,
                mCalories,
                mCaloriesUnit,
                mSleep,
                mSleepGoal,
                mSleepString,
                mSleepGoalString,
                mAwake,
                mAwakeUnit,
                mAsleep,
                mAsleepUnit));
    }

    /**
     * Creates the small or large notification layout according to styleLayout and fills the large
     * one with the activity and sleep details. It then sets the content, step and sleep text and
     * the progress views that every variant shares.
     */
    private RemoteViews buildLayout(Context context, String content, int styleLayout,
                                    int steps,
                                    int stepsGoal,
                                    String stepsString,
                                    String stepsGoalString,
                                    String distance,
                                    String distanceUnit,
                                    String calories,
                                    String caloriesUnit,
                                    int sleep,
                                    int sleepGoal,
                                    String sleepString,
                                    String sleepGoalString,
                                    String awake,
                                    String awakeUnit,
                                    String asleep,
                                    String asleepUnit,
                                    PendingIntent intent) {
        MFLogger.d(TAG, "buildLayout - context=" + context + ", content=" + content + ", styleLayout=" + styleLayout
                + ", steps=" + steps + ", stepsGoal=" + stepsGoal + ", sleep=" + sleep
                + ", stepsString=" + stepsString + ", stepsGoalString=" + stepsGoalString
                + ", distance=" + distance + ", distanceUnit=" + distanceUnit
                + ", calories=" + calories + ", caloriesUnit=" + caloriesUnit
                + ", sleep=" + sleep + ", sleepGoal=" + sleepGoal + ", sleepString=" + sleepString
                + ", sleepGoalString=" + sleepGoalString + ", awake=" + awake
                + ", awakeUnit=" + awakeUnit + ", asleep=" + asleep + ", asleepUnit=" + asleepUnit);
        RemoteViews layout;
        switch (styleLayout) {
            case LAYOUT_SMALL:
                layout = new RemoteViews(context.getPackageName(), R.layout.layout_notification_small);
                break;
            case LAYOUT_LARGE:
                layout = new RemoteViews(context.getPackageName(), R.layout.layout_notification_large);

                //activity
                layout.setTextViewText(R.id.tvStepsGoal, stepsGoalString);
                layout.setTextViewText(R.id.tvDistance, distance);
                layout.setTextViewText(R.id.tvDistanceUnit, distanceUnit);
                layout.setTextViewText(R.id.tvCalories, calories);
                layout.setTextViewText(R.id.tvCaloriesUnit, caloriesUnit);

                //sleep
                layout.setTextViewText(R.id.tvSleepGoal, sleepGoalString);
                layout.setTextViewText(R.id.tvAwake, awake);
                layout.setTextViewText(R.id.tvAwakeUnit, awakeUnit);
                layout.setTextViewText(R.id.tvAsleep, asleep);
                layout.setTextViewText(R.id.tvAsleepUnit, asleepUnit);
                break;
            // The fallback for any other styleLayout, LAYOUT_DEFAULT included, is the small layout
            // with the step and sleep text and bars hidden. They are still filled in below.
            default:
                layout = new RemoteViews(context.getPackageName(), R.layout.layout_notification_small);
                layout.setViewVisibility(R.id.tvSteps, View.INVISIBLE);
                layout.setViewVisibility(R.id.pbSteps, View.INVISIBLE);
                layout.setViewVisibility(R.id.tvSleep, View.INVISIBLE);
                layout.setViewVisibility(R.id.pbSleep, View.INVISIBLE);
                break;
        }

        // With a null intent, tapping the container does nothing.
        if (intent != null) {
            layout.setOnClickPendingIntent(R.id.llContainer, intent);
        }
        // These views exist in both layouts, so they are set after the switch for every variant.
        layout.setTextViewText(R.id.tvContent, content);
        layout.setTextViewText(R.id.tvSteps, stepsString);
        // The bar's maximum is the goal and its progress is the count. For example, a goal of
        // 10000 with 2500 steps fills a quarter, and a count above the goal shows a full bar.
        layout.setProgressBar(R.id.pbSteps, stepsGoal, steps, false);
        layout.setTextViewText(R.id.tvSleep, sleepString);
        // Same mapping for sleep, for example sleep 240 against a goal of 480 fills half the bar.
        layout.setProgressBar(R.id.pbSleep, sleepGoal, sleep, false);

        return layout;
    }
}
