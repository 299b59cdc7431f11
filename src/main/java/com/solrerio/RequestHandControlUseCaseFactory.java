/*
 * Creates a RequestHandControlUseCase on each get. The broadcast manager is taken from its
 * provider and handed to the constructor, then the members injector runs on the new object before
 * it is returned.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class RequestHandControlUseCaseFactory implements Factory<RequestHandControlUseCase> {
    private final MembersInjector<RequestHandControlUseCase> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public RequestHandControlUseCaseFactory(
            MembersInjector<RequestHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        // These null checks run only with assertions enabled. Otherwise a null provider surfaces
        // as a NullPointerException on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestHandControlUseCase get() {
        return createUseCase();
    }

    public RequestHandControlUseCase createUseCase() {
        return MembersInjectors.injectMembers(
                membersInjector, new RequestHandControlUseCase(contextProvider.get()));
    }

    /**
     * Static form of the constructor, returning the Factory interface type so callers depend only
     * on get.
     */
    public static Factory<RequestHandControlUseCase> create(
            MembersInjector<RequestHandControlUseCase> membersInjector,
            Provider<LocalBroadcastManager> contextProvider) {
        return new RequestHandControlUseCaseFactory(membersInjector, contextProvider);
    }
}
