/*
 * Dagger factory creating a new RemoveContactGroupUseCase on each get() call and running the
 * members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RemoveContactGroupUseCaseFactory implements Factory<RemoveContactGroupUseCase> {
    private final MembersInjector<RemoveContactGroupUseCase> membersInjector;

    public RemoveContactGroupUseCaseFactory(MembersInjector<RemoveContactGroupUseCase> membersInjector) {
        // Enforced only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RemoveContactGroupUseCase get() {
        return createUseCase();
    }

    public RemoveContactGroupUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new RemoveContactGroupUseCase());
    }

    public static Factory<RemoveContactGroupUseCase> create(MembersInjector<RemoveContactGroupUseCase> membersInjector) {
        return new RemoveContactGroupUseCaseFactory(membersInjector);
    }

}
