package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * This class creates new instances of {@link GetContactGroupUseCase2}.
 */
public final class GetContactGroupUseCaseFactory2
    implements dnr<GetContactGroupUseCase2> {

    private final dnp<GetContactGroupUseCase2> membersInjector;
    private final drs<ContactGroupManager> contactRepositoryProvider;

    /**
     * The null checks are asserts and run only when assertions are enabled.
     */
    public GetContactGroupUseCaseFactory2(
        dnp<GetContactGroupUseCase2> membersInjector,
        drs<ContactGroupManager> contactRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public GetContactGroupUseCase2 get() {
        return createUseCase();
    }

    /**
     * Each call builds a new use case around the manager the provider returns, then runs it
     * through the members injector before handing it out.
     */
    public GetContactGroupUseCase2 createUseCase() {
        return MembersInjectors.a(
            membersInjector,
            new GetContactGroupUseCase2(contactRepositoryProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static dnr<GetContactGroupUseCase2> create(
        dnp<GetContactGroupUseCase2> membersInjector,
        drs<ContactGroupManager> contactRepositoryProvider) {
        return new GetContactGroupUseCaseFactory2(membersInjector, contactRepositoryProvider);
    }

}
