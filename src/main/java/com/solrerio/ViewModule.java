package com.solrerio;

/**
 * Holds the setup view as given. Null is accepted here but rejected when the view is provided.
 */
public class ViewModule {

    private final FavoriteSetupContract.View2 view;

    public ViewModule(FavoriteSetupContract.View2 view) {
        this.view = view;
    }

    FavoriteSetupContract.View2 getView() {
        return view;
    }
}
