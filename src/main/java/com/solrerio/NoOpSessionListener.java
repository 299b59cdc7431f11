/*
 * Implements every session event callback as an empty method, giving a listener that reacts to
 * nothing. hasPendingRollover always reports false and never throws.
 */
package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;

class NoOpSessionListener implements SessionEventCallbacks {
    NoOpSessionListener() {
    }

    @Override
    public void onFileRolledOver(SessionSettings settings, String rolledOverFile) {
    }

    @Override
    public void onEventWritten(SessionEvent.Builder event) {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onRolloverStarted() {
    }

    @Override
    public void onRolloverFinished() {
    }

    @Override
    public boolean hasPendingRollover() throws IOException {
        return false;
    }
}
