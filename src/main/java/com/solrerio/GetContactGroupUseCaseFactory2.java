/*
 * Builds a new GetContactGroupUseCase2 on every get() call, taking the ContactGroupManager from
 * its provider and then running the members injector over the fresh instance before returning it.
 * The static create method only wraps the two dependencies in a new factory.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link GetContactGroupUseCase2}.
 */
public final class GetContactGroupUseCaseFactory2
    implements Factory<GetContactGroupUseCase2> {

    private final MembersInjector<GetContactGroupUseCase2> membersInjector;
    private final Provider<ContactGroupManager> contactRepositoryProvider;

    public GetContactGroupUseCaseFactory2(
        MembersInjector<GetContactGroupUseCase2> membersInjector,
        Provider<ContactGroupManager> contactRepositoryProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null is stored and
        // fails with a NullPointerException at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public GetContactGroupUseCase2 get() {
        return createUseCase();
    }

    public GetContactGroupUseCase2 createUseCase() {
        // The provider is asked again on each call, so whether use cases share one manager depends
        // on the provider. injectMembers returns the same instance it was given, so two get()
        // calls never share a use case.
        return MembersInjectors.injectMembers(
            membersInjector,
            new GetContactGroupUseCase2(contactRepositoryProvider.get()));
    }

    public static Factory<GetContactGroupUseCase2> create(
        MembersInjector<GetContactGroupUseCase2> membersInjector,
        Provider<ContactGroupManager> contactRepositoryProvider) {
        return new GetContactGroupUseCaseFactory2(membersInjector, contactRepositoryProvider);
    }

}
