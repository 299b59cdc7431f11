/*
 * Dagger factory building a new SaveAppFilterUseCase on every get() call. It takes an
 * AppFilterManager from the provider, passes it to the constructor, and runs the members injector
 * on the result before returning it. create is a static shorthand for the constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveAppFilterUseCaseFactory implements Factory<SaveAppFilterUseCase> {
    private final MembersInjector<SaveAppFilterUseCase> membersInjector;
    private final Provider<AppFilterManager> appFilterProvider;

    public SaveAppFilterUseCaseFactory(MembersInjector<SaveAppFilterUseCase> membersInjector, Provider<AppFilterManager> appFilterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // Active only with JVM assertions enabled; otherwise a null provider fails in
        // createUseCase.
        assert appFilterProvider != null;
        this.appFilterProvider = appFilterProvider;
    }

    @Override
    public SaveAppFilterUseCase get() {
        return createUseCase();
    }

    public SaveAppFilterUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new SaveAppFilterUseCase(appFilterProvider.get()));
    }

    public static Factory<SaveAppFilterUseCase> create(MembersInjector<SaveAppFilterUseCase> membersInjector, Provider<AppFilterManager> appFilterProvider) {
        return new SaveAppFilterUseCaseFactory(membersInjector, appFilterProvider);
    }

}
