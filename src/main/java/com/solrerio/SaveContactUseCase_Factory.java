/*
 * Dagger factory for SaveContactUseCase2. Each get builds a new use case around the contact
 * repository returned by the provider at that moment, then applies the members injector to it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveContactUseCase_Factory implements Factory<SaveContactUseCase2> {
    private final MembersInjector<SaveContactUseCase2> membersInjector;
    private final Provider<ContactGroupManager> contactRepositoryProvider;

    @Override
    public SaveContactUseCase2 get() {
        return createInstance();
    }

    /**
     * The asserts only guard with JVM assertions enabled. Otherwise a null provider fails at the
     * first get.
     */
    public SaveContactUseCase_Factory(MembersInjector<SaveContactUseCase2> membersInjector, Provider<ContactGroupManager> contactRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public SaveContactUseCase2 createInstance() {
        // A null repository is rejected by the use case constructor's checkNotNull before
        // injection runs.
        return MembersInjectors.injectMembers(this.membersInjector, new SaveContactUseCase2(this.contactRepositoryProvider.get()));
    }

    public static Factory<SaveContactUseCase2> create(MembersInjector<SaveContactUseCase2> membersInjector, Provider<ContactGroupManager> contactRepositoryProvider) {
        return new SaveContactUseCase_Factory(membersInjector, contactRepositoryProvider);
    }
}
