package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Provider that makes a new EmailLoginUseCase on every get(), with its own handler and timeout.
 */
public final class EmailLoginUseCaseFactory implements dnr<EmailLoginUseCase> {
    private final dnp<EmailLoginUseCase> membersInjector;

    public EmailLoginUseCaseFactory(dnp<EmailLoginUseCase> membersInjector) {
        // Runs only when assertions are enabled; otherwise a null injector fails later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public EmailLoginUseCase get() {
        return MembersInjectors.injectMembers(this.membersInjector, new EmailLoginUseCase());
    }

    public static dnr<EmailLoginUseCase> create(dnp<EmailLoginUseCase> membersInjector) {
        return new EmailLoginUseCaseFactory(membersInjector);
    }
}
