/*
 * Contract for storing hour notifications, each found or deleted by a pair of string keys, and for
 * listing all of them.
 */
package com.solrerio;

import com.portfolio.platform.provider.HourNotification;

import java.util.List;

public interface HourNotificationDataSource {
    void addOrUpdateHourNotification(HourNotification hourNotification);

    void deleteHourNotification(String str, String str2);

    List<HourNotification> getAllHourNotifications();

    HourNotification getHourNotification(String str, String str2);
}
