/*
 * Supplies the module's FavoriteMappingSet on each get(). A null value throws NullPointerException
 * carrying the non-@Nullable message instead of being returned. The module field is final, so
 * every call yields the same object.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFavoriteSlimModule_ProvideMappingSetFactory implements Factory<FavoriteMappingSet> {
    private final AddFavoriteSlimModule module;

    public AddFavoriteSlimModule_ProvideMappingSetFactory(AddFavoriteSlimModule module) {
        // This check is enforced only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public FavoriteMappingSet provideMappingSet() {
        return Preconditions.checkNotNull(module.getMappingSet(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FavoriteMappingSet get() {
        return provideMappingSet();
    }

    public static Factory<FavoriteMappingSet> create(AddFavoriteSlimModule module) {
        return new AddFavoriteSlimModule_ProvideMappingSetFactory(module);
    }
}
