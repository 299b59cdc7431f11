/*
 * Builds a new RemoveAppFilterUseCase on each get() call and runs the members injector over it
 * before returning it. The use case has no constructor dependencies, so the injector is the only
 * input.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link RemoveAppFilterUseCase}
 * using a factory method with a single argument.
 */
public final class RemoveAppFilterUseCaseFactory
    implements Factory<RemoveAppFilterUseCase> {

    private final MembersInjector<RemoveAppFilterUseCase> membersInjector;

    public RemoveAppFilterUseCaseFactory(
        MembersInjector<RemoveAppFilterUseCase> membersInjector) {
        // The null check is an assertion and runs only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RemoveAppFilterUseCase get() {
        return createUseCase();
    }

    public RemoveAppFilterUseCase createUseCase() {
        // injectMembers returns the instance it was given, so two get() calls never share a use
        // case.
        return MembersInjectors.injectMembers(
            membersInjector, new RemoveAppFilterUseCase());
    }

    public static Factory<RemoveAppFilterUseCase>
    create(MembersInjector<RemoveAppFilterUseCase> membersInjector) {
        return new RemoveAppFilterUseCaseFactory(membersInjector);
    }

}
