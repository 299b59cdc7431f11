package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Supplies the view and the mapping set being named. The mapping set is null-checked by its
 * provision factory.
 */
public class AddFavoriteSlimModule {
    private final AddFavoriteSlimContract.View2 view;
    private final FavoriteMappingSet mappingSet;

    public AddFavoriteSlimModule(AddFavoriteSlimContract.View2 view, FavoriteMappingSet mappingSet) {
        this.view = view;
        this.mappingSet = mappingSet;
    }

    AddFavoriteSlimContract.View2 getView() {
        return view;
    }

    FavoriteMappingSet getMappingSet() {
        return mappingSet;
    }
}
