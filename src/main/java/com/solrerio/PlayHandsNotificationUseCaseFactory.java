package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new PlayHandsNotificationUseCase on every get(). Each instance has its own receiver
 * and its own waiting flag.
 */
public final class PlayHandsNotificationUseCaseFactory implements dnr<PlayHandsNotificationUseCase> {
    private final dnp<PlayHandsNotificationUseCase> membersInjector;
    private final drs<fk> contextProvider;

    public PlayHandsNotificationUseCaseFactory(dnp<PlayHandsNotificationUseCase> membersInjector, drs<fk> contextProvider) {
        // Both asserts are checked only when assertions are enabled. A null context provider would
        // otherwise fail with a NullPointerException in createUseCase().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlayHandsNotificationUseCase get() {
        return createUseCase();
    }

    public PlayHandsNotificationUseCase createUseCase() {
        // The context provider is read once per created use case. That context is used for
        // registering and unregistering the receiver.
        return MembersInjectors.a(membersInjector, new PlayHandsNotificationUseCase(contextProvider.get()));
    }

    public static dnr<PlayHandsNotificationUseCase> create(dnp<PlayHandsNotificationUseCase> membersInjector,
                                                           drs<fk> contextProvider) {
        return new PlayHandsNotificationUseCaseFactory(membersInjector, contextProvider);
    }

}
