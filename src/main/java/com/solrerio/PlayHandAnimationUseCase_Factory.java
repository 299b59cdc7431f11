/*
 * Supplies PlayHandAnimationUseCase instances to dagger. It combines a provider of the
 * LocalBroadcastManager the use case needs with a members injector that is applied after
 * construction; create is a static shortcut for the constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Each get() builds a new PlayHandAnimationUseCase from the provider's broadcast manager. It then
 * passes the use case, together with the members injector, to MembersInjectors.injectMembers.
 */
public final class PlayHandAnimationUseCase_Factory implements Factory<PlayHandAnimationUseCase> {
    private final Provider<LocalBroadcastManager> serviceContextProvider;
    private final MembersInjector<PlayHandAnimationUseCase> membersInjector;

    public PlayHandAnimationUseCase_Factory(MembersInjector<PlayHandAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> serviceContextProvider) {
        // Both asserts run only when assertions are enabled; otherwise a null argument surfaces at
        // the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceContextProvider != null;
        this.serviceContextProvider = serviceContextProvider;
    }

    @Override
    public PlayHandAnimationUseCase get() {
        // Because instances are not shared, registerBleReceiver has to be called on each one
        // separately before its results can arrive.
        return MembersInjectors.injectMembers(this.membersInjector, new PlayHandAnimationUseCase(this.serviceContextProvider.get()));
    }

    public static Factory<PlayHandAnimationUseCase> create(MembersInjector<PlayHandAnimationUseCase> membersInjector, Provider<LocalBroadcastManager> serviceContextProvider) {
        return new PlayHandAnimationUseCase_Factory(membersInjector, serviceContextProvider);
    }
}
