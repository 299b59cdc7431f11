/*
 * Builds a new MicroAppTags on each get() call with the LocalBroadcastManager from its provider,
 * then runs the members injector on it before returning it. The static create method only wraps
 * the injector and the provider.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

/**
 * This class creates new instances of {@link MicroAppTags}.
 */
public final class MicroAppTags_Factory
    implements Factory<MicroAppTags> {

    private final MembersInjector<MicroAppTags> membersInjector;
    private final Provider<LocalBroadcastManager> contextProvider;

    public MicroAppTags_Factory(
        MembersInjector<MicroAppTags> membersInjector,
        Provider<LocalBroadcastManager> contextProvider) {
        // These null checks are assertions and are active only with JVM assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MicroAppTags get() {
        return createUseCase();
    }

    public MicroAppTags createUseCase() {
        // The response receiver is not registered here; whoever obtains the instance still has to
        // call registerResponseReceiver.
        return MembersInjectors.injectMembers(
            membersInjector, new MicroAppTags(contextProvider.get()));
    }

    public static Factory<MicroAppTags> create(
        MembersInjector<MicroAppTags> membersInjector,
        Provider<LocalBroadcastManager> contextProvider) {
        return new MicroAppTags_Factory(membersInjector, contextProvider);
    }

}
