/*
 * Decides for each session event whether it is accepted, with true meaning accept.
 */
package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

interface SessionEventFilter {
    boolean accept(SessionEvent sessionEvent);
}
