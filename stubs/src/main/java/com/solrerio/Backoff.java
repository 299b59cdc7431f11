// Stand-in for the Fabric SDK's Backoff (not served): the delay before a given retry.
package com.solrerio;

public interface Backoff {
    long getDelay(int numAttempts);
}
