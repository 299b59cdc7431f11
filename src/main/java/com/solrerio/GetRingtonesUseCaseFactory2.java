/*
 * Dagger factory that creates a new GetRingtonesUseCase2 on each get call and runs the members
 * injector on it before returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetRingtonesUseCaseFactory2 implements Factory {

    private final MembersInjector<GetRingtonesUseCase2> injector;

    @Override
    public Object get() {
        return createInstance();
    }

    public GetRingtonesUseCaseFactory2(MembersInjector<GetRingtonesUseCase2> injector) {
        // Checked only when assertions are enabled.
        assert injector != null;
        this.injector = injector;
    }

    public GetRingtonesUseCase2 createInstance() {
        return MembersInjectors.injectMembers(
                injector, new GetRingtonesUseCase2());
    }

    public static Factory<GetRingtonesUseCase2> create(MembersInjector<GetRingtonesUseCase2> injector) {
        return new GetRingtonesUseCaseFactory2(injector);
    }
}
