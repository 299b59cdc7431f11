/*
 * Forwards activity lifecycle callbacks to session analytics and to the background detector.
 * Start, resume, pause and stop each record a session event of the matching type. A resume also
 * cancels any pending background check, and a pause schedules one, so the detector treats the app
 * as backgrounded only after a pause that no resume follows within its delay. Create, save-state
 * and destroy are ignored.
 */
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.answers.SessionEvent;

class AnswersLifecycleCallbacks extends ActivityLifecycleManager.ActivityCallbacks {
    private final SessionAnalyticsManager analyticsRecorder;
    private final ActivityBackgroundDetector backgroundDetector;

    public AnswersLifecycleCallbacks(SessionAnalyticsManager analyticsRecorder, ActivityBackgroundDetector backgroundDetector) {
        this.analyticsRecorder = analyticsRecorder;
        this.backgroundDetector = backgroundDetector;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.analyticsRecorder.onLifecycleEvent(activity, SessionEvent.Type.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.analyticsRecorder.onLifecycleEvent(activity, SessionEvent.Type.RESUME);
        this.backgroundDetector.onForegrounded();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.analyticsRecorder.onLifecycleEvent(activity, SessionEvent.Type.PAUSE);
        // A pause alone does not mean the app has left the foreground: switching between two
        // activities pauses one and resumes the other, and that resume cancels the check scheduled
        // here.
        this.backgroundDetector.scheduleBackgroundCheck();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.analyticsRecorder.onLifecycleEvent(activity, SessionEvent.Type.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
