/*
 * Dagger factory that creates a new GetContactGroupUseCase with the no-argument constructor on
 * every get() call and runs the members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetContactGroupUseCaseFactory implements Factory<GetContactGroupUseCase> {
    private final MembersInjector<GetContactGroupUseCase> membersInjector;

    public GetContactGroupUseCaseFactory(MembersInjector<GetContactGroupUseCase> membersInjector) {
        // Checked only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetContactGroupUseCase get() {
        return createUseCase();
    }

    public GetContactGroupUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new GetContactGroupUseCase());
    }

    public static Factory<GetContactGroupUseCase> create(MembersInjector<GetContactGroupUseCase> membersInjector) {
        return new GetContactGroupUseCaseFactory(membersInjector);
    }

}
