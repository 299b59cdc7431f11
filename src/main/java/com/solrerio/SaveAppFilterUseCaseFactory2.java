/*
 * Builds a new SaveAppFilterUseCase2 on each get() call and runs the members injector on it before
 * returning it. The use case takes no constructor arguments, so the injector is the factory's only
 * dependency.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link SaveAppFilterUseCase2}
 * using a factory method with a single argument.
 */
public final class SaveAppFilterUseCaseFactory2
    implements Factory<SaveAppFilterUseCase2> {

    private final MembersInjector<SaveAppFilterUseCase2> membersInjector;

    public SaveAppFilterUseCaseFactory2(
        MembersInjector<SaveAppFilterUseCase2> membersInjector) {
        // This assert runs only when JVM assertions are enabled; without them a null injector is
        // stored and fails at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SaveAppFilterUseCase2 get() {
        return createUseCase();
    }

    public SaveAppFilterUseCase2 createUseCase() {
        // The package-private constructor is reachable here because this factory is in the same
        // package; each call returns a distinct instance.
        return MembersInjectors.injectMembers(
            membersInjector, new SaveAppFilterUseCase2());
    }

    public static Factory<SaveAppFilterUseCase2>
    create(MembersInjector<SaveAppFilterUseCase2> membersInjector) {
        return new SaveAppFilterUseCaseFactory2(membersInjector);
    }

}
