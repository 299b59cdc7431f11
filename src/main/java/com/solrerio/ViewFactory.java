/*
 * Supplies the FavoriteSetContract.View held by MappingSetViewModule, so each get() returns the
 * same view. A null view throws NullPointerException instead of reaching the presenter.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<FavoriteSetContract.View> {
    private final MappingSetViewModule module;

    public ViewFactory(MappingSetViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FavoriteSetContract.View get() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoriteSetContract.View> create(MappingSetViewModule module) {
        return new ViewFactory(module);
    }
}
