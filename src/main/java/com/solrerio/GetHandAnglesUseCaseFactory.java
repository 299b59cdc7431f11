/*
 * Dagger factory producing a new GetHandAnglesUseCase per get() call. Each call asks the provider
 * for a HandAnglesRepository, passes it to the constructor, and runs the members injector on the
 * result. Whether use cases share one repository depends on what the provider returns, not on this
 * class.
 */
package com.solrerio;

import com.portfolio.platform.data.source.HandAnglesRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetHandAnglesUseCaseFactory implements Factory<GetHandAnglesUseCase> {
    private final MembersInjector<GetHandAnglesUseCase> membersInjector;
    private final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

    public GetHandAnglesUseCaseFactory(MembersInjector<GetHandAnglesUseCase> membersInjector, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // Java asserts only run with assertions enabled; otherwise a null provider fails at the
        // first createUseCase call.
        assert handAnglesRepositoryProvider != null;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    @Override
    public GetHandAnglesUseCase get() {
        return createUseCase();
    }

    public GetHandAnglesUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new GetHandAnglesUseCase(handAnglesRepositoryProvider.get()));
    }

    public static Factory<GetHandAnglesUseCase> create(MembersInjector<GetHandAnglesUseCase> membersInjector,
                                                   Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new GetHandAnglesUseCaseFactory(membersInjector, handAnglesRepositoryProvider);
    }

}
