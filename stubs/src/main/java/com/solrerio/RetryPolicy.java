// Stand-in for the Fabric SDK's retry policy (not served): how many retries are allowed.
package com.solrerio;

public class RetryPolicy {
    public final int maxRetries;

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
