package com.portfolio.platform.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;
import com.solrerio.AppFilterManager;
import com.solrerio.DataManager;
import com.solrerio.HandsType;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;

import java.util.List;

import javax.inject.Inject;

/**
 * Hands the phone's notifications on to the active watch: a notification of an app that has an
 * enabled app filter plays that app's hour notification, one whose text holds an enabled code word
 * vibrates, and any other is dropped. It runs only while the user grants notification access. The
 * hand angles repository is injected with the app.
 */
public class PortfolioNotificationListenerService extends NotificationListenerService {
    private static final String TAG = PortfolioNotificationListenerService.class.getSimpleName();

    @Inject
    public PortfolioApp app;
    @Inject
    public HandAnglesRepository handAnglesRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        PortfolioApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String serial = app.getActiveDeviceSerial();
        String packageName = sbn.getPackageName();
        // Nothing is sent with no active watch, for ongoing notifications such as media or
        // progress, or for this app's own notifications, so its own posts never come back to the
        // watch.
        if (TextUtils.isEmpty(serial) || sbn.isOngoing() || getPackageName().equals(packageName)) {
            return;
        }
        // An app that has a filter is settled by the filter alone: when the filter is disabled the
        // notification is dropped, even if its text holds a code word.
        AppFilter appFilter = AppFilterManager.getInstance().getAppFilterByType(packageName, DeviceHelper.getDeviceFamily(serial));
        if (appFilter != null) {
            if (appFilter.isEnabled()) {
                MFLogger.d(TAG, "onNotificationPosted - app filter of " + packageName);
                HourNotification hourNotification = DataManager.getInstance().getHourNotificationProvider()
                        .getHourNotification(packageName, DeviceHelper.getDeviceFamily(serial).name());
                sendToWatch(serial, hourNotification, SAMEnum.VibeEnum.OTHERS);
            }
        } else if (hasCodeWord(sbn.getNotification())) {
            MFLogger.d(TAG, "onNotificationPosted - code word in a notification of " + packageName);
            sendToWatch(serial, null, SAMEnum.VibeEnum.OTHERS);
        }
    }

    private static boolean hasCodeWord(Notification notification) {
        Bundle extras = notification.extras;
        // Title, text and ticker are joined with spaces. Null extras or a null ticker add only an
        // empty part, so the text is never null.
        String text = (extras == null ? "" : extras.getCharSequence(Notification.EXTRA_TITLE, "") + " " + extras.getCharSequence(Notification.EXTRA_TEXT, ""))
                + " " + (notification.tickerText == null ? "" : notification.tickerText);
        text = text.toLowerCase();
        List<WordGroup> wordGroups = DataManager.getInstance().getCodeWordProvider().getAllWordGroups();
        for (WordGroup wordGroup : wordGroups) {
            if (wordGroup.isEnabled()) {
                for (Word word : wordGroup.getWords()) {
                    // The match is a case-insensitive substring, so "car" also matches "cards".
                    // Words that fail isValidWord are skipped, and the stored word is trimmed
                    // first.
                    if (WordGroup.isValidWord(word.getValue()) && text.contains(word.getValue().trim().toLowerCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Plays a notification on the watch: the hands at the notification's hour with the vibe of the
     * source, or a vibration alone when the notification is vibration-only, has no hour or is null,
     * or the device has no hour notifications.
     */
    public static void sendToWatch(String serial, HourNotification notification, SAMEnum.VibeEnum vibe) {
        ButtonService service = PortfolioApp.getButtonService();
        // With no bound button service the notification is only logged, not queued for later.
        if (service == null) {
            MFLogger.d(TAG, "sendToWatch - button service is not bound");
        } else if (notification == null || notification.isVibrationOnly() || notification.isHourEmpty()
                || !DeviceHelper.supportsHourNotification(serial)) {
            // This vibration is the same whatever vibe was asked for.
            service.playVibration(serial, 1, 1, false);
        } else {
            int degree = TimeUtils.getDegreesBaseOnHour(notification.getHour());
            // The vibe goes to the watch as its ordinal, so reordering VibeEnum changes what the
            // watch receives. Both hands point at the same angle.
            service.devicePlayHandsNotification(serial, 3000, HandsType.BOTH_HANDS, new int[]{degree, degree}, vibe.ordinal());
        }
    }
}
