/*
 * Accepts a session event only when it is a lifecycle event with no beta device token and its
 * installation id hash is not a multiple of sampleRate. The set of lifecycle types is built once
 * and shared by every instance.
 */
package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

import java.util.HashSet;
import java.util.Set;

public class SamplingEventFilter implements SessionEventFilter {
    final int sampleRate;
    static final Set<SessionEvent.Type> lifecycleEventTypes = new HashSet<SessionEvent.Type>() {
        {
            add(SessionEvent.Type.START);
            add(SessionEvent.Type.RESUME);
            add(SessionEvent.Type.PAUSE);
            add(SessionEvent.Type.STOP);
        }
    };

    public SamplingEventFilter(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public boolean accept(SessionEvent sessionEvent) {
        // Only START, RESUME, PAUSE and STOP events whose betaDeviceToken is null can be matched.
        boolean validSessionEvent = lifecycleEventTypes.contains(sessionEvent.type) && sessionEvent.sessionEventMetadata.betaDeviceToken == null;
        boolean hasValidInstallationId;
        // Example: with sampleRate 10, an id hash of 25 leaves 5 and the event is accepted, while
        // a hash of 30 leaves 0 and it is rejected. A sampleRate of zero makes the remainder throw
        // ArithmeticException.
        if (Math.abs(sessionEvent.sessionEventMetadata.installationId.hashCode() % this.sampleRate) != 0) {
            hasValidInstallationId = true;
        } else {
            hasValidInstallationId = false;
        }
        if (!validSessionEvent || !hasValidInstallationId) {
            return false;
        }
        return true;
    }
}
