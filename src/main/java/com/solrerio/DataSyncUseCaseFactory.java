/*
 * Dagger factory that builds a DataSyncUseCase with the no-argument constructor and then runs the
 * members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DataSyncUseCaseFactory implements Factory<DataSyncUseCase> {
    private final MembersInjector<DataSyncUseCase> membersInjector;

    public DataSyncUseCaseFactory(MembersInjector<DataSyncUseCase> dataSyncUseCaseMembersInjector) {
        assert dataSyncUseCaseMembersInjector != null;
        this.membersInjector = dataSyncUseCaseMembersInjector;
    }

    @Override
    public DataSyncUseCase get() {
        // Creates a new instance on every get() call; this factory keeps no instance between
        // calls.
        return (DataSyncUseCase) MembersInjectors.injectMembers(this.membersInjector, new DataSyncUseCase());
    }

    public static Factory<DataSyncUseCase> create(MembersInjector<DataSyncUseCase> dataSyncUseCaseMembersInjector) {
        return new DataSyncUseCaseFactory(dataSyncUseCaseMembersInjector);
    }
}
