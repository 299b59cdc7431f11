// Stand-in for Crashlytics Answers' analytics settings (not served): the session file limits.
package com.solrerio;

public class SessionSettings {
    public final int maxFileSize;
    public final int maxFilesToKeep;

    public SessionSettings(int maxFileSize, int maxFilesToKeep) {
        this.maxFileSize = maxFileSize;
        this.maxFilesToKeep = maxFilesToKeep;
    }
}
