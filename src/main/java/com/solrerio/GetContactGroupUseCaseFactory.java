package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new GetContactGroupUseCase on every get(). The members injector is the only dependency
 * it holds.
 */
public final class GetContactGroupUseCaseFactory implements dnr<GetContactGroupUseCase> {
    private final dnp<GetContactGroupUseCase> membersInjector;

    public GetContactGroupUseCaseFactory(dnp<GetContactGroupUseCase> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetContactGroupUseCase get() {
        return createUseCase();
    }

    public GetContactGroupUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new GetContactGroupUseCase());
    }

    public static dnr<GetContactGroupUseCase> create(dnp<GetContactGroupUseCase> membersInjector) {
        return new GetContactGroupUseCaseFactory(membersInjector);
    }

}
