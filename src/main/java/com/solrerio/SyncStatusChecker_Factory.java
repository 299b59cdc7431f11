/*
 * Dagger factory that creates a new SyncStatusChecker on each call with its no-argument
 * constructor. It then runs the members injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SyncStatusChecker_Factory implements Factory {
    private final MembersInjector<SyncStatusChecker> membersInjector;

    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * The assert is checked only when Java assertions are enabled.
     */
    public SyncStatusChecker_Factory(MembersInjector<SyncStatusChecker> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SyncStatusChecker createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new SyncStatusChecker());
    }

    /**
     * Static entry that builds the factory from its members injector.
     */
    public static Factory<SyncStatusChecker> create(MembersInjector<SyncStatusChecker> membersInjector) {
        return new SyncStatusChecker_Factory(membersInjector);
    }
}
