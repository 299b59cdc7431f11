package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new RemoveContactGroupUseCase on every get(). Callers never share an instance.
 */
public final class RemoveContactGroupUseCaseFactory implements dnr<RemoveContactGroupUseCase> {
    private final dnp<RemoveContactGroupUseCase> membersInjector;

    public RemoveContactGroupUseCaseFactory(dnp<RemoveContactGroupUseCase> membersInjector) {
        // Checked only when assertions are enabled. A null injector is otherwise stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RemoveContactGroupUseCase get() {
        return createUseCase();
    }

    public RemoveContactGroupUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new RemoveContactGroupUseCase());
    }

    public static dnr<RemoveContactGroupUseCase> create(dnp<RemoveContactGroupUseCase> membersInjector) {
        return new RemoveContactGroupUseCaseFactory(membersInjector);
    }

}
