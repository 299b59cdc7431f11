package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new GetHourNotificationUseCase on every get(). Callers never share an instance.
 */
public final class GetHourNotificationUseCaseFactory implements dnr<GetHourNotificationUseCase> {
    private final dnp<GetHourNotificationUseCase> membersInjector;

    public GetHourNotificationUseCaseFactory(dnp<GetHourNotificationUseCase> membersInjector) {
        // Checked only when assertions are enabled. A null injector is otherwise stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHourNotificationUseCase get() {
        return createUseCase();
    }

    public GetHourNotificationUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new GetHourNotificationUseCase());
    }

    public static dnr<GetHourNotificationUseCase> create(dnp<GetHourNotificationUseCase> membersInjector) {
        return new GetHourNotificationUseCaseFactory(membersInjector);
    }

}
