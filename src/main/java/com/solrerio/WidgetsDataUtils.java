/*
 * Builds the numbers and labels for today's steps, distance, calories and sleep, and pushes them
 * into the app's notification. An instance is just a holder for sixteen display values. The static
 * methods fill one from today's raw fitness samples, the step goal and the sleep session. They
 * then pass its fields to the notification utility, together with a splash-screen tap intent and a
 * sync action intent. Every public entry point catches and logs exceptions, and with no signed-in
 * user a zero-filled default instance is sent.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProvider;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.utils.NotificationUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.news.notifications.NotificationReceiver;
import com.skagen.connected.R;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WidgetsDataUtils {
    private static final String TAG = "WidgetsDataUtils";
    /**
     * The defaults describe an empty day; the localized defaults below read app resources, so
     * creating any instance needs the app instance to be ready.
     */
    private int mSteps = 0;
    private int mStepsGoal = 0;
    private String mStepsString = "0";
    private String mStepsGoalString = String.format(Localization.getLocalizedString(PortfolioApp.getInstance(),
            R.string.of_steps), NumberFormatUtils.formatDecimalLocalized(Locale.US, 0.0F, 0)).toLowerCase();
    private String mDistance = "0";
    private String mDistanceUnit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.km);
    private String mCalories = "0";
    private String mCaloriesUnit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.calories).toLowerCase();
    private int mSleep = 0;
    private int mSleepGoal = 0;
    private String mSleepString = "0";
    private String mSleepGoalString = String.format(Localization.getLocalizedString(PortfolioApp.getInstance(),
            R.string.of_hours), NumberFormatUtils.formatDecimalLocalized(Locale.US, 0.0F, 1)).toLowerCase();
    private String mAwake = "0";
    private String mAwakeUnit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.awake).toLowerCase();
    private String mAsleep = "0";
    private String mAsleepUnit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sleep_navigation_asleep).toLowerCase();

    public WidgetsDataUtils() {

    }

    /**
     * Called only by getWidgetsData; argument order matters because many neighbouring parameters
     * share the type String.
     */
    public WidgetsDataUtils(int mSteps, int mStepsGoal, String mStepsString, String mStepsGoalString, String mDistance, String mDistanceUnit, String mCalories, String mCaloriesUnit, int mSleep, int mSleepGoal, String mSleepString, String mSleepGoalString, String mAwake, String mAwakeUnit, String mAsleep, String mAsleepUnit) {
        this.mSteps = mSteps;
        this.mStepsGoal = mStepsGoal;
        this.mStepsString = mStepsString;
        this.mStepsGoalString = mStepsGoalString;
        this.mDistance = mDistance;
        this.mDistanceUnit = mDistanceUnit;
        this.mCalories = mCalories;
        this.mCaloriesUnit = mCaloriesUnit;
        this.mSleep = mSleep;
        this.mSleepGoal = mSleepGoal;
        this.mSleepString = mSleepString;
        this.mSleepGoalString = mSleepGoalString;
        this.mAwake = mAwake;
        this.mAwakeUnit = mAwakeUnit;
        this.mAsleep = mAsleep;
        this.mAsleepUnit = mAsleepUnit;
    }

    /**
     * The steps value works only as a floor: getWidgetsData keeps the larger of it and the summed
     * sample steps.
     */
    public static void updateAllWidgetsWithSteps(Context context, int steps) {
        MFLogger.d(TAG, "updateAllWidgetsUI - context=" + context + ", dailySteps=" + steps);
        try {
            // A value of -1 means no override for steps or sleep.
            updateNotification2(context, getWidgetsData(steps, -1), false);
        } catch (Exception e) {
            MFLogger.e(TAG, "updateAllWidgetsUI - ex=" + e);
        }
    }

    public static void updateAllWidgets(Context context) {
        MFLogger.d(TAG, "updateAllWidgetsUI - context=" + context);
        try {
            updateNotification2(context, getWidgetsData(-1, -1), false);
        } catch (Exception e) {
            MFLogger.e(TAG, "updateAllWidgetsUI - ex=" + e);
        }
    }

    public static void resetAllContentWidgets(Context context) {
        MFLogger.d(TAG, "resetAllContentWidgetsUI");
        try {
            // Passes isEmpty true, unlike the update methods, while still building the full data
            // for the notification.
            updateNotification2(context, getWidgetsData(-1, -1), true);
        } catch (Exception e) {
            MFLogger.e(TAG, "resetAllContentWidgetsUI - ex=" + e);
        }
    }

    public static void resetAllWidgets(Context context) {
        MFLogger.d(TAG, "resetAllWidgetsUI");
        try {
            // Makes the same call as resetAllContentWidgets.
            updateNotification2(context, getWidgetsData(-1, -1), true);
        } catch (Exception e) {
            MFLogger.e(TAG, "resetAllWidgetsUI - ex=" + e);
        }
    }

    public static void startForegroundNotification2(Context context, Service service) {
        MFLogger.d(TAG, "startForegroundNotification - context=" + context + ", service = " + service);
        try {
            // The foreground notification starts first, so the service is promoted even when no
            // user is signed in; content is filled in only for a current user.
            NotificationUtils.getInstance().startForegroundNotification(context, service, PortfolioApp.getInstance().getAppName());
            if (MFProfile.getInstance().getCurrentUser() != null) {
                updateAllWidgets(context);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "startForegroundNotification - ex=" + e);
        }
    }

    private static void updateNotification2(Context context, WidgetsDataUtils widgetsDataUtils, boolean isEmpty) {
        MFLogger.d(TAG, "updateNotification - widgetsDataUtils.mStepsGoalString=" + widgetsDataUtils.mStepsGoalString);
        // The request codes are fixed, so repeated calls reuse the same pending intents under
        // FLAG_UPDATE_CURRENT instead of creating new ones.
        NotificationUtils.getInstance()
                .updateNotification(
                        context,
                        1,
                        PortfolioApp.getInstance().getAppName(),
                        createSplashPendingIntent(context, 2001),
                        Localization.getLocalizedString(context, R.string.action_sync),
                        createNotificationReceiverIntent(
                                context,
                                ".news.notifications.NotificationReceiver",
                                1),
                        widgetsDataUtils.mSteps, widgetsDataUtils.mStepsGoal, widgetsDataUtils.mStepsString, widgetsDataUtils.mStepsGoalString,
                        widgetsDataUtils.mDistance, widgetsDataUtils.mDistanceUnit, widgetsDataUtils.mCalories, widgetsDataUtils.mCaloriesUnit,
                        widgetsDataUtils.mSleep, widgetsDataUtils.mSleepGoal, widgetsDataUtils.mSleepString, widgetsDataUtils.mSleepGoalString,
                        widgetsDataUtils.mAwake, widgetsDataUtils.mAwakeUnit, widgetsDataUtils.mAsleep, widgetsDataUtils.mAsleepUnit, isEmpty);
    }

    private static PendingIntent createSplashPendingIntent(Context context, int requestCode) {
        // TaskStackBuilder wraps the splash activity in a fresh back stack; FLAG_UPDATE_CURRENT
        // reuses an existing matching PendingIntent and updates its extras.
        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        return TaskStackBuilder.create(context)
                .addNextIntent(notificationIntent)
                .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createNotificationReceiverIntent(Context context, String action,
                                                                 int eventCode) {
        PendingIntent resultPendingIntent;
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(action);
        notificationIntent.putExtra("ACTION_EVENT", eventCode);
        // The request code is the same for every call, so pending intents differ only by action;
        // FLAG_UPDATE_CURRENT refreshes the event code extra on a matching intent.
        resultPendingIntent = PendingIntent.getBroadcast(context, 2003, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return resultPendingIntent;
    }

    /**
     * Collects today's totals into a new holder, where -1 in either argument means no override.
     * Sample steps, calories and distances are summed, and a null sample list gives zeros.
     */
    private static WidgetsDataUtils getWidgetsData(int dailySteps, int dailySleepInSeconds) {
        MFLogger.d(TAG, "getWidgetsData - steps=" + dailySteps + ", sleep = " + dailySleepInSeconds);
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        WidgetsDataUtils widgetsDataUtils = null;
        if (currentUser != null) {
            DataManager componentProvider = DataManager.getInstance();
            Date today = new Date();
            List<SampleRaw> sampleRaws = FitnessHelper.getInstance().getSampleRaws(today, true);
            double steps = 0;
            float calories = 0;
            float distances = 0;

            String distanceUnitString = "";
            int stepGoal = componentProvider.getGoalProvider().getTodayStepGoal();
            if (sampleRaws != null) {
                for (SampleRaw sampleRaw : sampleRaws) {
                    distances += sampleRaw.getDistance();
                    calories += sampleRaw.getCalories();
                    steps += sampleRaw.getSteps();
                }
            }
            // Distance is converted according to the user's unit setting; any other unit leaves
            // the summed distance unconverted and the unit label empty.
            switch (currentUser.getUserUnitsDistance()) {
                case METRIC:
                    distanceUnitString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.km);
                    distances = DistanceUnitConverter.metersToKilometers(distances);
                    break;
                case IMPERIAL:
                    distances = DistanceUnitConverter.metersToMiles(distances);
                    distanceUnitString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.mi);
                    break;
            }

            MFSleepSessionProvider mfSleepSessionProvider = componentProvider.getSleepSessionProvider();
            int totalMinutesSleep = 0;
            int totalSleepGoal = 0;
            totalSleepGoal = mfSleepSessionProvider.getLastSleepGoal();
            // Only today's sleep day is read, keyed by the current date string; a missing day or a
            // null distribution leaves all sleep values at 0.
            MFSleepDay mfSleepDay = mfSleepSessionProvider.getSleepDay(DateHelper2.getStringCurrentTimeYYYYMMDD());
            int awake = 0;
            int asleep = 0;
            SleepDistribution sleepDistributionResult = null;
            if (mfSleepDay != null) {
                sleepDistributionResult = SleepDistribution.getSleepDistributionByString(mfSleepDay.getSleepStateDistInMinute());
            }
            if (sleepDistributionResult != null) {
                awake = sleepDistributionResult.getAwake();
                totalMinutesSleep = sleepDistributionResult.getTotalMinuteBySleepDistribution();
                // Example: a distribution totalling 480 minutes with 30 awake gives asleep 450.
                asleep = totalMinutesSleep - awake;
            }


            if (dailySteps != -1) {
                // The override can only raise the count. Example: if the samples sum to 4200 and
                // dailySteps is 4500, 4500 is shown; with 4000, 4200 stays.
                if (dailySteps >= steps) {
                    steps = (double) dailySteps;
                }
            }

            if (dailySleepInSeconds != -1) {
                // The sleep override follows the same rule, compared against and stored as the
                // minute total.
                if (dailySleepInSeconds >= totalMinutesSleep) {
                    totalMinutesSleep = dailySleepInSeconds;
                }
            }

            String distanceTotal = NumberFormatUtils.formatDecimalLocalized(Locale.US, distances, 1).toLowerCase();
            String caloriesTotal = NumberFormatUtils.formatDecimalLocalized(Locale.US, calories, 0).toLowerCase();
            String caloriesUnitString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.calories).toLowerCase();
            // US grouping makes 12345 steps read "12,345".
            String stepsString = NumberFormat.getNumberInstance(new Locale("en", "US")).format(steps).toLowerCase();
            // A goal above 1 picks the plural label; a goal of 0 or 1 picks the singular.
            String stepsGoalString = stepGoal > 1 ?
                    String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.of_steps),
                            NumberFormatUtils.formatDecimalLocalized(Locale.US, stepGoal, 0)).toLowerCase() :
                    String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.of_step),
                            NumberFormatUtils.formatDecimalLocalized(Locale.US, stepGoal, 0)).toLowerCase();

            // Minutes become hours formatted to one decimal; for example, 480 minutes gives 8
            // hours.
            String asleepTotal = NumberFormatUtils.formatDecimalLocalized(Locale.US, (float) (totalMinutesSleep / 60.0f), 1).toLowerCase();
            // The plural label is used only when the goal exceeds one hour. A 480-minute goal
            // gives 8 and the plural; a 60-minute goal gives exactly 1 and the singular.
            String asleepGoalTotal = (totalSleepGoal / 60.0f) > 1 ?
                    String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.of_hours),
                            NumberFormatUtils.formatDecimalLocalized(Locale.US, (float) (totalSleepGoal / 60.0f), 1)).toLowerCase() :
                    String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.of_hour),
                            NumberFormatUtils.formatDecimalLocalized(Locale.US, (float) (totalSleepGoal / 60.0f), 1)).toLowerCase();
            String awakeString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.awake).toLowerCase();
            String asleepString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sleep_navigation_asleep).toLowerCase();
            // Awake and asleep stay as whole minutes, unlike the hours shown for the total.
            String awakeTotal = String.valueOf(awake);
            String asleepMinutesTotal = String.valueOf(asleep);
            // Steps are cast from double to int here, so a fractional sample sum is truncated.
            widgetsDataUtils = new WidgetsDataUtils((int)steps, stepGoal, stepsString, stepsGoalString,
                    distanceTotal, distanceUnitString, caloriesTotal, caloriesUnitString,
                    totalMinutesSleep, totalSleepGoal, asleepTotal, asleepGoalTotal,
                    awakeTotal, awakeString, asleepMinutesTotal, asleepString);
        } else {
            // With no current user, the zero defaults are sent.
            widgetsDataUtils = new WidgetsDataUtils();
        }

        return widgetsDataUtils;
    }
}
