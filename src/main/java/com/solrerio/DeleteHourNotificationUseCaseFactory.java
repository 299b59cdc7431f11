package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new DeleteHourNotificationUseCase on every get(). It reads the context provider once
 * per created use case.
 */
public final class DeleteHourNotificationUseCaseFactory implements dnr<DeleteHourNotificationUseCase> {
    private final dnp<DeleteHourNotificationUseCase> membersInjector;
    private final drs<fk> contextProvider;

    public DeleteHourNotificationUseCaseFactory(dnp<DeleteHourNotificationUseCase> membersInjector, drs<fk> contextProvider) {
        // Both asserts are checked only when assertions are enabled. A null context provider would
        // otherwise fail with a NullPointerException in createUseCase().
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
        return MembersInjectors.a(membersInjector, new DeleteHourNotificationUseCase(contextProvider.get()));
    }

    public static dnr<DeleteHourNotificationUseCase> create(dnp<DeleteHourNotificationUseCase> membersInjector,
                                                            drs<fk> contextProvider) {
        return new DeleteHourNotificationUseCaseFactory(membersInjector, contextProvider);
    }

}
