// Stand-in for Crashlytics Answers' session analytics manager (not served): accepts lifecycle
// events and sends nothing.
package com.solrerio;

import android.app.Activity;

import com.crashlytics.android.answers.SessionEvent;

public class SessionAnalyticsManager {
    public void onLifecycleEvent(Activity activity, SessionEvent.Type type) {
    }
}
