package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the view held by ViewModule. A null view throws from checkNotNull on every get().
 */
public final class ProvideSetupViewFactory implements Factory<FavoriteSetupContract.View2> {

    private final ViewModule module;

    @Override
    public FavoriteSetupContract.View2 get() {
        return provideView();
    }

    public ProvideSetupViewFactory(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    public FavoriteSetupContract.View2 provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoriteSetupContract.View2> create(ViewModule module) {
        return new ProvideSetupViewFactory(module);
    }
}
