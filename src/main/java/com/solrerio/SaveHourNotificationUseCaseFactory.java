/*
 * Dagger factory that creates a new SaveHourNotificationUseCase on each call with its no-argument
 * constructor. It then runs the members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveHourNotificationUseCaseFactory implements Factory {
    private final MembersInjector<SaveHourNotificationUseCase> membersInjector;

    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * The assert is checked only when Java assertions are enabled.
     */
    public SaveHourNotificationUseCaseFactory(MembersInjector<SaveHourNotificationUseCase> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SaveHourNotificationUseCase createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new SaveHourNotificationUseCase());
    }

    /**
     * Static entry that builds the factory from its members injector.
     */
    public static Factory<SaveHourNotificationUseCase> create(MembersInjector<SaveHourNotificationUseCase> membersInjector) {
        return new SaveHourNotificationUseCaseFactory(membersInjector);
    }
}
