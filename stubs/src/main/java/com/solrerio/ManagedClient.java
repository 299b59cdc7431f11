// Stand-in for Google Play services' managed client: a client that its holder releases.
package com.solrerio;

public interface ManagedClient {
    void release();
}
