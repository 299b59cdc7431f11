/*
 * Hands dagger the AddFavoriteSlimContract.View held by an AddFavoriteSlimModule. Each get reads
 * the module's view again and throws a NullPointerException with the given message if it is null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLinkViewFactory implements Factory<AddFavoriteSlimContract.View> {

    private final AddFavoriteSlimModule module;

    @Override
    public AddFavoriteSlimContract.View get() {
        return provideView();
    }

    public ProvideLinkViewFactory(AddFavoriteSlimModule module) {
        assert module != null;
        this.module = module;
    }

    public AddFavoriteSlimContract.View provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddFavoriteSlimContract.View> create(AddFavoriteSlimModule module) {
        return new ProvideLinkViewFactory(module);
    }
}
