package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new PlayHandAnimationUseCase from the provider's broadcast manager. It then
 * passes the use case, together with the members injector, to MembersInjectors.a.
 */
public final class PlayHandAnimationUseCase_Factory implements Factory<PlayHandAnimationUseCase> {
    private final Provider<LocalBroadcastManager> serviceContextProvider;
    private final MembersInjector<PlayHandAnimationUseCase> membersInjector;

    public PlayHandAnimationUseCase_Factory(MembersInjector<PlayHandAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> serviceContextProvider) {
        // Java assertions run only when enabled, so otherwise a null argument is stored without
        // complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceContextProvider != null;
        this.serviceContextProvider = serviceContextProvider;
    }

    @Override
    public PlayHandAnimationUseCase get() {
        return MembersInjectors.a(this.membersInjector, new PlayHandAnimationUseCase(this.serviceContextProvider.get()));
    }

    public static Factory<PlayHandAnimationUseCase> create(MembersInjector<PlayHandAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> serviceContextProvider) {
        return new PlayHandAnimationUseCase_Factory(membersInjector, serviceContextProvider);
    }
}
