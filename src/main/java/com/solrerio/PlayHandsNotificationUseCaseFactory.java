/*
 * Dagger factory building a new PlayHandsNotificationUseCase on every get() call. It fetches a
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

public final class PlayHandsNotificationUseCaseFactory implements Factory<PlayHandsNotificationUseCase> {
    private final MembersInjector<PlayHandsNotificationUseCase> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public PlayHandsNotificationUseCaseFactory(MembersInjector<PlayHandsNotificationUseCase> membersInjector, Provider<LocalBroadcastManager> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // Asserts only run with JVM assertions enabled; otherwise a null provider fails in
        // createUseCase.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlayHandsNotificationUseCase get() {
        return createUseCase();
    }

    public PlayHandsNotificationUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new PlayHandsNotificationUseCase(contextProvider.get()));
    }

    public static Factory<PlayHandsNotificationUseCase> create(MembersInjector<PlayHandsNotificationUseCase> membersInjector,
                                                           Provider<LocalBroadcastManager> contextProvider) {
        return new PlayHandsNotificationUseCaseFactory(membersInjector, contextProvider);
    }

}
