/*
 * Holds the view and favorite mapping set passed to the constructor, without null checks, and
 * hands them back unchanged through package-private getters that the provider factories in this
 * package read.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

public class AddFavoriteSlimModule {
    private final AddFavoriteSlimContract.View view;
    private final FavoriteMappingSet mappingSet;

    public AddFavoriteSlimModule(AddFavoriteSlimContract.View view, FavoriteMappingSet mappingSet) {
        this.view = view;
        this.mappingSet = mappingSet;
    }

    AddFavoriteSlimContract.View getView() {
        return view;
    }

    FavoriteMappingSet getMappingSet() {
        return mappingSet;
    }
}
