/*
 * Builds a new RemoveContactGroupUseCase2 on each get() call, giving it the ContactGroupManager
 * from its provider and then running the members injector on the new instance. create is a static
 * shortcut that wraps the injector and provider in a new factory.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link RemoveContactGroupUseCase2}.
 */
public final class RemoveContactGroupUseCaseFactory2
    implements Factory<RemoveContactGroupUseCase2> {

    private final MembersInjector<RemoveContactGroupUseCase2> membersInjector;
    private final Provider<ContactGroupManager> contactRepositoryProvider;

    public RemoveContactGroupUseCaseFactory2(
        MembersInjector<RemoveContactGroupUseCase2> membersInjector,
        Provider<ContactGroupManager> contactRepositoryProvider) {
        // Both null checks are assertions and take effect only when JVM assertions are enabled;
        // otherwise a null provider fails at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public RemoveContactGroupUseCase2 get() {
        return createUseCase();
    }

    public RemoveContactGroupUseCase2 createUseCase() {
        // The provider is asked on every call, so sharing of the manager is decided by the
        // provider, while each use case returned is new.
        return MembersInjectors.injectMembers(
            membersInjector,
            new RemoveContactGroupUseCase2(contactRepositoryProvider.get()));
    }

    public static Factory<RemoveContactGroupUseCase2> create(
        MembersInjector<RemoveContactGroupUseCase2> membersInjector,
        Provider<ContactGroupManager> contactRepositoryProvider) {
        return new RemoveContactGroupUseCaseFactory2(membersInjector, contactRepositoryProvider);
    }

}
