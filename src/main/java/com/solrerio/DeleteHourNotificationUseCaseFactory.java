/*
 * Dagger factory that builds a new DeleteHourNotificationUseCase on every get() call. It takes a
 * LocalBroadcastManager from the provider, passes it to the constructor, and runs the members
 * injector on the new instance before returning it. create is a static shorthand for the
 * constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class DeleteHourNotificationUseCaseFactory implements Factory<DeleteHourNotificationUseCase> {
    private final MembersInjector<DeleteHourNotificationUseCase> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public DeleteHourNotificationUseCaseFactory(MembersInjector<DeleteHourNotificationUseCase> membersInjector, Provider<LocalBroadcastManager> contextProvider) {
        // These are Java assert statements, so they run only when assertions are enabled;
        // otherwise a null is stored and fails later in createUseCase.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeleteHourNotificationUseCase get() {
        return createUseCase();
    }

    public DeleteHourNotificationUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new DeleteHourNotificationUseCase(contextProvider.get()));
    }

    public static Factory<DeleteHourNotificationUseCase> create(MembersInjector<DeleteHourNotificationUseCase> membersInjector,
                                                            Provider<LocalBroadcastManager> contextProvider) {
        return new DeleteHourNotificationUseCaseFactory(membersInjector, contextProvider);
    }

}
