/*
 * Supplies the device id held by a GoalTrackingParams as a Dagger Factory<String>: get delegates
 * to provideDeviceId, which reads the id afresh on each call and fails the
 * Preconditions.checkNotNull check instead of returning null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalTrackingParams_ProvideDeviceIdFactory implements Factory<String> {
    private final GoalTrackingParams params;

    public GoalTrackingParams_ProvideDeviceIdFactory(GoalTrackingParams params) {
        // The assert runs only when the JVM has assertions enabled; without them a null params is
        // accepted here and fails at the first get.
        assert params != null;
        this.params = params;
    }

    @Override
    public String get() {
        return provideDeviceId();
    }

    public String provideDeviceId() {
        return Preconditions.checkNotNull(params.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(GoalTrackingParams params) {
        return new GoalTrackingParams_ProvideDeviceIdFactory(params);
    }
}
