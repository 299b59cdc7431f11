/*
 * Creates a new EmailLoginUseCase on every get call and passes it through the supplied members
 * injector before returning it; create only wraps the constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EmailLoginUseCaseFactory implements Factory<EmailLoginUseCase> {
    private final MembersInjector<EmailLoginUseCase> membersInjector;

    public EmailLoginUseCaseFactory(MembersInjector<EmailLoginUseCase> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public EmailLoginUseCase get() {
        // Nothing is cached, so two get calls yield two use cases, each with its own handler and
        // timeout.
        return MembersInjectors.injectMembers(this.membersInjector, new EmailLoginUseCase());
    }

    public static Factory<EmailLoginUseCase> create(MembersInjector<EmailLoginUseCase> membersInjector) {
        return new EmailLoginUseCaseFactory(membersInjector);
    }
}
