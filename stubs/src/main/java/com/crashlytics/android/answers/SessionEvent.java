// Stand-in for Crashlytics Answers' SessionEvent (not served): one analytics event of a session,
// with its type and the metadata of the installation that made it.
package com.crashlytics.android.answers;

public final class SessionEvent {
    public enum Type { START, RESUME, PAUSE, STOP }

    public final Type type;
    public final SessionEventMetadata sessionEventMetadata;

    public SessionEvent(Type type, SessionEventMetadata sessionEventMetadata) {
        this.type = type;
        this.sessionEventMetadata = sessionEventMetadata;
    }

    public static final class SessionEventMetadata {
        public final String installationId;
        public final String betaDeviceToken;

        public SessionEventMetadata(String installationId, String betaDeviceToken) {
            this.installationId = installationId;
            this.betaDeviceToken = betaDeviceToken;
        }
    }

    /** An event on its way to the session file. */
    public static final class Builder {
    }
}
