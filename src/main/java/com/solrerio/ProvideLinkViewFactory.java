package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view stored in the module. A null view fails on every get() instead of reaching the
 * presenter.
 */
public final class ProvideLinkViewFactory implements Factory<AddFavoriteSlimContract.View2> {

    private final AddFavoriteSlimModule module;

    @Override
    public AddFavoriteSlimContract.View2 get() {
        return provideView();
    }

    public ProvideLinkViewFactory(AddFavoriteSlimModule module) {
        assert module != null;
        this.module = module;
    }

    public AddFavoriteSlimContract.View2 provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddFavoriteSlimContract.View2> create(AddFavoriteSlimModule module) {
        return new ProvideLinkViewFactory(module);
    }
}
