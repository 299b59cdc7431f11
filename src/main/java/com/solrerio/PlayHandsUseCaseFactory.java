/*
 * Dagger factory that builds a new PlayHandsUseCase on each get() call and runs the members
 * injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlayHandsUseCaseFactory implements Factory<PlayHandsUseCase> {
    private final MembersInjector<PlayHandsUseCase> membersInjector;

    public PlayHandsUseCaseFactory(MembersInjector<PlayHandsUseCase> membersInjector) {
        // Checked only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PlayHandsUseCase get() {
        return createUseCase();
    }

    public PlayHandsUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new PlayHandsUseCase());
    }

    public static Factory<PlayHandsUseCase> create(MembersInjector<PlayHandsUseCase> membersInjector) {
        return new PlayHandsUseCaseFactory(membersInjector);
    }

}
