package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * This class creates new instances of {@link RemoveContactGroupUseCase2}.
 */
public final class RemoveContactGroupUseCaseFactory2
    implements dnr<RemoveContactGroupUseCase2> {

    private final dnp<RemoveContactGroupUseCase2> membersInjector;
    private final drs<ContactGroupManager> contactRepositoryProvider;

    /**
     * The null checks are asserts and run only when assertions are enabled.
     */
    public RemoveContactGroupUseCaseFactory2(
        dnp<RemoveContactGroupUseCase2> membersInjector,
        drs<ContactGroupManager> contactRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public RemoveContactGroupUseCase2 get() {
        return createUseCase();
    }

    /**
     * Each call builds a new use case around the manager the provider returns, then runs it
     * through the members injector before handing it out.
     */
    public RemoveContactGroupUseCase2 createUseCase() {
        return MembersInjectors.a(
            membersInjector,
            new RemoveContactGroupUseCase2(contactRepositoryProvider.get()));
    }

    public static dnr<RemoveContactGroupUseCase2> create(
        dnp<RemoveContactGroupUseCase2> membersInjector,
        drs<ContactGroupManager> contactRepositoryProvider) {
        return new RemoveContactGroupUseCaseFactory2(membersInjector, contactRepositoryProvider);
    }

}
