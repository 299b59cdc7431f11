/*
 * Hands dagger the FavoriteSetupContract.View kept by a ViewModule. A null view fails with a
 * NullPointerException when get is called, not when the module is built.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSetupViewFactory implements Factory<FavoriteSetupContract.View> {

    private final ViewModule module;

    @Override
    public FavoriteSetupContract.View get() {
        return provideView();
    }

    public ProvideSetupViewFactory(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    public FavoriteSetupContract.View provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoriteSetupContract.View> create(ViewModule module) {
        return new ProvideSetupViewFactory(module);
    }
}
