// Stand-in for Crashlytics Answers' session file events (not served): what a session store tells
// its listener.
package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;

public interface SessionEventCallbacks {
    void onFileRolledOver(SessionSettings settings, String rolledOverFile);

    void onEventWritten(SessionEvent.Builder event);

    void onClosed();

    void onRolloverStarted();

    void onRolloverFinished();

    boolean hasPendingRollover() throws IOException;
}
