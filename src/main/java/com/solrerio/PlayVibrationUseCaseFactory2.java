package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * This class creates new instances of {@link MicroAppTags}.
 */
public final class PlayVibrationUseCaseFactory2
    implements dnr<MicroAppTags> {

    private final dnp<MicroAppTags> membersInjector;
    private final drs<fk> contextProvider;

    /**
     * These null checks are Java asserts, so they run only when assertions are enabled.
     */
    public PlayVibrationUseCaseFactory2(
        dnp<MicroAppTags> membersInjector,
        drs<fk> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MicroAppTags get() {
        return createUseCase();
    }

    /**
     * Each call builds a new MicroAppTags with a context taken fresh from the provider, then
     * passes it through the members injector before returning it.
     */
    public MicroAppTags createUseCase() {
        return MembersInjectors.a(
            membersInjector, new MicroAppTags(contextProvider.get()));
    }

    public static dnr<MicroAppTags> create(
        dnp<MicroAppTags> membersInjector,
        drs<fk> contextProvider) {
        return new PlayVibrationUseCaseFactory2(membersInjector, contextProvider);
    }

}
