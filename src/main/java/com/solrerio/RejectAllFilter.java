/*
 * Filters out every session event, because accept returns false whatever it is given.
 */
package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

class RejectAllFilter implements SessionEventFilter {
    @Override
    public boolean accept(SessionEvent sessionEvent) {
        return false;
    }
}
