/*
 * Builds a new SimplePlayVibrationUseCase on each get() call and runs the members injector over it
 * before returning. The use case has no constructor dependencies, so the injector is all this
 * factory holds.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link SimplePlayVibrationUseCase}
 * using a factory method with a single argument.
 */
public final class SimplePlayVibrationUseCaseFactory
    implements Factory<SimplePlayVibrationUseCase> {

    private final MembersInjector<SimplePlayVibrationUseCase> membersInjector;

    public SimplePlayVibrationUseCaseFactory(
        MembersInjector<SimplePlayVibrationUseCase> membersInjector) {
        // The assert is active only with JVM assertions enabled; otherwise a null injector is
        // stored and fails at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SimplePlayVibrationUseCase get() {
        return createUseCase();
    }

    public SimplePlayVibrationUseCase createUseCase() {
        // injectMembers hands back the same new instance, so each presenter or caller asking this
        // factory gets its own use case.
        return MembersInjectors.injectMembers(
            membersInjector, new SimplePlayVibrationUseCase());
    }

    public static Factory<SimplePlayVibrationUseCase>
    create(MembersInjector<SimplePlayVibrationUseCase> membersInjector) {
        return new SimplePlayVibrationUseCaseFactory(membersInjector);
    }

}
