package com.portfolio.platform.data;

/**
 * What a notification on the watch stands for: a contact, an app filter, the empty rows of both
 * lists, the app mode, or anything else.
 */
public enum NotificationType {
    CONTACT, CONTACT_EMPTY, APP_FILTER, APP_EMPTY, APP_MODE, OTHER
}
