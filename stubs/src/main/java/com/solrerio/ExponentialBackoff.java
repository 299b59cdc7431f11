// Stand-in for the Fabric SDK's exponential backoff (not served): base times power to the number
// of attempts, e.g. 1000 ms and 8 give 1000, 8000, 64000 ms.
package com.solrerio;

public class ExponentialBackoff implements Backoff {
    private final long baseTimeMillis;
    private final int power;

    public ExponentialBackoff(long baseTimeMillis, int power) {
        this.baseTimeMillis = baseTimeMillis;
        this.power = power;
    }

    @Override
    public long getDelay(int numAttempts) {
        return (long) (baseTimeMillis * Math.pow(power, numAttempts));
    }
}
