package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates a new GetHandAnglesSettingUseCase on every get(). No instance is shared between callers.
 */
public final class GetHandAnglesSettingUseCaseFactory implements dnr<GetHandAnglesSettingUseCase> {
    private final dnp<GetHandAnglesSettingUseCase> membersInjector;

    public GetHandAnglesSettingUseCaseFactory(dnp<GetHandAnglesSettingUseCase> membersInjector) {
        // Checked only when assertions are enabled. A null injector is otherwise stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetHandAnglesSettingUseCase get() {
        return createUseCase();
    }

    public GetHandAnglesSettingUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new GetHandAnglesSettingUseCase());
    }

    public static dnr<GetHandAnglesSettingUseCase> create(dnp<GetHandAnglesSettingUseCase> membersInjector) {
        return new GetHandAnglesSettingUseCaseFactory(membersInjector);
    }

}
