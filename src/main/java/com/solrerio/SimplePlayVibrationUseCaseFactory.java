package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * This class creates new instances of {@link SimplePlayVibrationUseCase}
 * using a factory method with a single argument.
 */
public final class SimplePlayVibrationUseCaseFactory
    implements dnr<SimplePlayVibrationUseCase> {

    private final dnp<SimplePlayVibrationUseCase> membersInjector;

    /**
     * The null check is an assert and runs only when assertions are enabled.
     */
    public SimplePlayVibrationUseCaseFactory(
        dnp<SimplePlayVibrationUseCase> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SimplePlayVibrationUseCase get() {
        return createUseCase();
    }

    /**
     * Each call returns a new use case with no dependencies, run through the members injector
     * first.
     */
    public SimplePlayVibrationUseCase createUseCase() {
        return MembersInjectors.a(
            membersInjector, new SimplePlayVibrationUseCase());
    }

    public static dnr<SimplePlayVibrationUseCase>
    create(dnp<SimplePlayVibrationUseCase> membersInjector) {
        return new SimplePlayVibrationUseCaseFactory(membersInjector);
    }

}
