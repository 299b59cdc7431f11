/*
 * Creates a PlayVibrationUseCase on each get. The broadcast manager is taken from its provider and
 * passed to the constructor, then the members injector runs on the new object before it is
 * returned.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class PlayVibrationUseCaseFactory implements Factory<PlayVibrationUseCase> {
    private final MembersInjector<PlayVibrationUseCase> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public PlayVibrationUseCaseFactory(
            MembersInjector<PlayVibrationUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        // These null checks run only with assertions enabled. Otherwise a null provider surfaces
        // as a NullPointerException on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlayVibrationUseCase get() {
        return createUseCase();
    }

    public PlayVibrationUseCase createUseCase() {
        return MembersInjectors.injectMembers(
                membersInjector, new PlayVibrationUseCase(contextProvider.get()));
    }

    /**
     * Static form of the constructor, returning the Factory interface type.
     */
    public static Factory<PlayVibrationUseCase> create(
            MembersInjector<PlayVibrationUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        return new PlayVibrationUseCaseFactory(membersInjector, contextProvider);
    }
}
