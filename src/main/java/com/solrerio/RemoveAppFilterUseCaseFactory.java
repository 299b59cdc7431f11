package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * This class creates new instances of {@link RemoveAppFilterUseCase}
 * using a factory method with a single argument.
 */
public final class RemoveAppFilterUseCaseFactory
    implements dnr<RemoveAppFilterUseCase> {

    private final dnp<RemoveAppFilterUseCase> membersInjector;

    /**
     * The null check is an assert and runs only when assertions are enabled.
     */
    public RemoveAppFilterUseCaseFactory(
        dnp<RemoveAppFilterUseCase> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RemoveAppFilterUseCase get() {
        return createUseCase();
    }

    /**
     * Each call returns a new use case with no constructor dependencies, run through the members
     * injector first.
     */
    public RemoveAppFilterUseCase createUseCase() {
        return MembersInjectors.a(
            membersInjector, new RemoveAppFilterUseCase());
    }

    public static dnr<RemoveAppFilterUseCase>
    create(dnp<RemoveAppFilterUseCase> membersInjector) {
        return new RemoveAppFilterUseCaseFactory(membersInjector);
    }

}
