/*
 * Stores session events in files, naming each one with a random UUID and the current time. Session
 * settings, once set, override the base file store's size and file-count limits.
 */
package com.solrerio;

import android.content.Context;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;
import java.util.UUID;

class SessionFileStore extends FileStore<SessionEvent> {
    private SessionSettings settingsData;

    SessionFileStore(Context context, SessionEventTransform eventTransform, FileStoreConfig storeConfig, FileStoreObserver observer) throws IOException {
        super(context, eventTransform, storeConfig, observer, 100);
    }

    @Override
    protected String generateFileName() {
        // A name is sa_, a UUID, an underscore, the time in milliseconds, then .tap. The UUID
        // keeps names distinct even when two files are created in the same millisecond.
        return "sa_" + UUID.randomUUID().toString() + "_" + this.currentTimeProvider.getCurrentTimeMillis() + ".tap";
    }

    @Override
    protected int getMaxFileSize() {
        // The base limits apply until setSettingsData receives a non-null value, and passing null
        // later restores them.
        return this.settingsData == null ? super.getMaxFileSize() : this.settingsData.maxFileSize;
    }

    @Override
    protected int getMaxFilesToKeep() {
        return this.settingsData == null ? super.getMaxFilesToKeep() : this.settingsData.maxFilesToKeep;
    }

    void setSettingsData(SessionSettings settingsData) {
        this.settingsData = settingsData;
    }
}
