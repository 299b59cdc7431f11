package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new SaveAppFilterUseCase on every get(). The AppFilterManager provider is read once
 * per created use case.
 */
public final class SaveAppFilterUseCaseFactory implements dnr<SaveAppFilterUseCase> {
    private final dnp<SaveAppFilterUseCase> membersInjector;
    private final drs<AppFilterManager> appFilterProvider;

    public SaveAppFilterUseCaseFactory(dnp<SaveAppFilterUseCase> membersInjector, drs<AppFilterManager> appFilterProvider) {
        // Both asserts are checked only when assertions are enabled. A null provider would
        // otherwise fail with a NullPointerException in createUseCase().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appFilterProvider != null;
        this.appFilterProvider = appFilterProvider;
    }

    @Override
    public SaveAppFilterUseCase get() {
        return createUseCase();
    }

    public SaveAppFilterUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new SaveAppFilterUseCase(appFilterProvider.get()));
    }

    public static dnr<SaveAppFilterUseCase> create(dnp<SaveAppFilterUseCase> membersInjector, drs<AppFilterManager> appFilterProvider) {
        return new SaveAppFilterUseCaseFactory(membersInjector, appFilterProvider);
    }

}
