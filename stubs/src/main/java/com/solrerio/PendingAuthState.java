// Stand-in for Google Play services' pending sign-in state of a client. The sign-in stand-in
// never leaves a sign-in pending, so there is nothing to release.
package com.solrerio;

public final class PendingAuthState {
    public void release() {
    }
}
