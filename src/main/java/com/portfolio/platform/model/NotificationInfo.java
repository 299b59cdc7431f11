/*
 * Carries a fixed record of one notification: its source, sender text, body, package name and app
 * name, all set at construction and read only through getters.
 */
package com.portfolio.platform.model;

import com.portfolio.platform.data.NotificationSource;

public class NotificationInfo {

    private final NotificationSource source;
    private final String senderInfo;
    private final String body;
    private final String packageName;
    private final String appName;

    /**
     * Delegates to the full constructor with an empty app name, so getAppName returns "" rather
     * than null when the caller omits it.
     */
    public NotificationInfo(NotificationSource source, String senderInfo, String body, String packageName) {
        this(source, senderInfo, body, packageName, "");
    }

    public NotificationInfo(NotificationSource source, String senderInfo, String body, String packageName, String appName) {
        this.source = source;
        this.senderInfo = senderInfo;
        this.body = body;
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getSenderInfo() {
        return senderInfo;
    }

    public String getBody() {
        return body;
    }

    public NotificationSource getSource() {
        return source;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
