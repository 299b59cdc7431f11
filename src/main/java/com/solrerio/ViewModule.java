/*
 * Keeps the setup view for ProvideSetupViewFactory. A null view is accepted here and rejected only
 * when it is provided.
 */
package com.solrerio;

public class ViewModule {

    private final FavoriteSetupContract.View view;

    public ViewModule(FavoriteSetupContract.View view) {
        this.view = view;
    }

    FavoriteSetupContract.View getView() {
        return view;
    }
}
