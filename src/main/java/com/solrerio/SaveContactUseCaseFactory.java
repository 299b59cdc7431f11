package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new SaveContactUseCase on every get(). The members injector is its only dependency.
 */
public final class SaveContactUseCaseFactory implements dnr<SaveContactUseCase> {
    private final dnp<SaveContactUseCase> membersInjector;

    public SaveContactUseCaseFactory(dnp<SaveContactUseCase> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveContactUseCase get() {
        return createUseCase();
    }

    public SaveContactUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new SaveContactUseCase());
    }

    public static dnr<SaveContactUseCase> create(dnp<SaveContactUseCase> membersInjector) {
        return new SaveContactUseCaseFactory(membersInjector);
    }

}
