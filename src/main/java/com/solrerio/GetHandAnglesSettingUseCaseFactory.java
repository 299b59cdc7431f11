/*
 * Dagger factory that builds a new GetHandAnglesSettingUseCase with its no-argument constructor on
 * each get() call. It runs the members injector on the instance before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetHandAnglesSettingUseCaseFactory implements Factory<GetHandAnglesSettingUseCase> {
    private final MembersInjector<GetHandAnglesSettingUseCase> membersInjector;

    public GetHandAnglesSettingUseCaseFactory(MembersInjector<GetHandAnglesSettingUseCase> membersInjector) {
        // Enforced only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHandAnglesSettingUseCase get() {
        return createUseCase();
    }

    public GetHandAnglesSettingUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new GetHandAnglesSettingUseCase());
    }

    public static Factory<GetHandAnglesSettingUseCase> create(MembersInjector<GetHandAnglesSettingUseCase> membersInjector) {
        return new GetHandAnglesSettingUseCaseFactory(membersInjector);
    }

}
