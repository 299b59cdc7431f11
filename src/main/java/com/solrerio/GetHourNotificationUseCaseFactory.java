/*
 * Dagger factory that creates a new GetHourNotificationUseCase on each get() call and runs the
 * members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetHourNotificationUseCaseFactory implements Factory<GetHourNotificationUseCase> {
    private final MembersInjector<GetHourNotificationUseCase> membersInjector;

    public GetHourNotificationUseCaseFactory(MembersInjector<GetHourNotificationUseCase> membersInjector) {
        // Only checked when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHourNotificationUseCase get() {
        return createUseCase();
    }

    public GetHourNotificationUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new GetHourNotificationUseCase());
    }

    public static Factory<GetHourNotificationUseCase> create(MembersInjector<GetHourNotificationUseCase> membersInjector) {
        return new GetHourNotificationUseCaseFactory(membersInjector);
    }

}
