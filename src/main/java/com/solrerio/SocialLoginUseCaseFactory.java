/*
 * Dagger factory that builds a SocialLoginUseCase with its no-argument constructor and then runs
 * the members injector on it. Each get() returns a new use case, so no login state is shared
 * between them.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SocialLoginUseCaseFactory implements Factory<SocialLoginUseCase> {
    private final MembersInjector<SocialLoginUseCase> membersInjector;

    public SocialLoginUseCaseFactory(MembersInjector<SocialLoginUseCase> socialLoginUseCaseMembersInjector) {
        assert socialLoginUseCaseMembersInjector != null;
        this.membersInjector = socialLoginUseCaseMembersInjector;
    }

    @Override
    public SocialLoginUseCase get() {
        return (SocialLoginUseCase) MembersInjectors.injectMembers(this.membersInjector, new SocialLoginUseCase());
    }

    public static Factory<SocialLoginUseCase> create(MembersInjector<SocialLoginUseCase> socialLoginUseCaseMembersInjector) {
        return new SocialLoginUseCaseFactory(socialLoginUseCaseMembersInjector);
    }
}
