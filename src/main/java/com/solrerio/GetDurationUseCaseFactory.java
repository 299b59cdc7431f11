/*
 * Creates a GetDurationUseCase on each get. It calls the no-argument constructor, then passes the
 * object through the members injector, which fills in whatever the use case receives after
 * construction. The injected object is returned.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetDurationUseCaseFactory implements Factory<GetDurationUseCase> {
    private final MembersInjector<GetDurationUseCase> membersInjector;

    public GetDurationUseCaseFactory(MembersInjector<GetDurationUseCase> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GetDurationUseCase get() {
        return createUseCase();
    }

    public GetDurationUseCase createUseCase() {
        return MembersInjectors.injectMembers(membersInjector, new GetDurationUseCase());
    }

    public static Factory<GetDurationUseCase> create(MembersInjector<GetDurationUseCase> membersInjector) {
        return new GetDurationUseCaseFactory(membersInjector);
    }
}
