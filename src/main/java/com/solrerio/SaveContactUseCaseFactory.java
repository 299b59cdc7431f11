/*
 * Dagger factory that creates a new SaveContactUseCase on each get() call and runs the members
 * injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveContactUseCaseFactory implements Factory<SaveContactUseCase> {
    private final MembersInjector<SaveContactUseCase> membersInjector;

    public SaveContactUseCaseFactory(MembersInjector<SaveContactUseCase> membersInjector) {
        // Checked only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveContactUseCase get() {
        return createUseCase();
    }

    public SaveContactUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new SaveContactUseCase());
    }

    public static Factory<SaveContactUseCase> create(MembersInjector<SaveContactUseCase> membersInjector) {
        return new SaveContactUseCaseFactory(membersInjector);
    }

}
