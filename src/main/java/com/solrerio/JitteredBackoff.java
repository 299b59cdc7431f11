/*
 * Wraps another backoff and scales each delay it returns by a random factor in [1 - jitterPercent,
 * 1 + jitterPercent), which spreads retries around the base delay.
 */
package com.solrerio;

import java.util.Random;

class JitteredBackoff implements Backoff {
    final Backoff backoff;
    final double jitterPercent;
    final java.util.Random random;

    public JitteredBackoff(Backoff backoff, double jitterPercent) {
        this(backoff, jitterPercent, new Random());
    }

    public JitteredBackoff(Backoff backoff, double jitterPercent, java.util.Random random) {
        // jitterPercent must lie in [0, 1]. At 0 the wrapped delay comes back unchanged, and at 1
        // it ranges from 0 up to almost twice its value.
        if (jitterPercent < 0.0d || jitterPercent > 1.0d) {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        } else if (backoff == null) {
            throw new NullPointerException("backoff must not be null");
        } else if (random == null) {
            throw new NullPointerException("random must not be null");
        } else {
            this.backoff = backoff;
            this.jitterPercent = jitterPercent;
            this.random = random;
        }
    }

    @Override
    public long getDelay(int numAttempts) {
        // Example: with a base delay of 1000 ms and jitter 0.1, nextDouble 0.5 gives factor 1.0
        // and 1000 ms, while nextDouble 0 gives 900 ms. The cast truncates toward zero.
        return (long) (nextJitterFactor() * ((double) this.backoff.getDelay(numAttempts)));
    }

    double nextJitterFactor() {
        double minFactor = 1.0d - this.jitterPercent;
        // The range is 2 * jitterPercent wide and is shifted up by minFactor. Because nextDouble
        // stays below 1, the top end is never reached.
        return ((((this.jitterPercent + 1.0d) - minFactor) * this.random.nextDouble()) + minFactor);
    }
}
