package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new PlayHandsUseCase on every get(). It holds no other dependency.
 */
public final class PlayHandsUseCaseFactory implements dnr<PlayHandsUseCase> {
    private final dnp<PlayHandsUseCase> membersInjector;

    public PlayHandsUseCaseFactory(dnp<PlayHandsUseCase> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PlayHandsUseCase get() {
        return createUseCase();
    }

    public PlayHandsUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new PlayHandsUseCase());
    }

    public static dnr<PlayHandsUseCase> create(dnp<PlayHandsUseCase> membersInjector) {
        return new PlayHandsUseCaseFactory(membersInjector);
    }

}
