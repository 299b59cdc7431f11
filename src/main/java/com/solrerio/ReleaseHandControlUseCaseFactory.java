/*
 * Creates a ReleaseHandControlUseCase on each get. The broadcast manager is taken from its
 * provider and handed to the constructor, then the members injector runs on the new object before
 * it is returned.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class ReleaseHandControlUseCaseFactory implements Factory<ReleaseHandControlUseCase> {
    private final MembersInjector<ReleaseHandControlUseCase> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public ReleaseHandControlUseCaseFactory(
            MembersInjector<ReleaseHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        // These null checks run only with assertions enabled. Otherwise a null provider surfaces
        // as a NullPointerException on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReleaseHandControlUseCase get() {
        return createUseCase();
    }

    public ReleaseHandControlUseCase createUseCase() {
        return MembersInjectors.injectMembers(
                membersInjector, new ReleaseHandControlUseCase(contextProvider.get()));
    }

    /**
     * Static form of the constructor, returning the Factory interface type so callers depend only
     * on get.
     */
    public static Factory<ReleaseHandControlUseCase> create(
            MembersInjector<ReleaseHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        return new ReleaseHandControlUseCaseFactory(membersInjector, contextProvider);
    }
}
