/*
 * Holds the view given at construction and returns the current MFUser, looked up from PortfolioApp
 * on each call; ViewFactory and UserFactory read from it.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

public class MappingSetViewModule {
    private final FavoriteSetContract.View view;

    public MappingSetViewModule(FavoriteSetContract.View view) {
        this.view = view;
    }

    FavoriteSetContract.View getView() {
        return view;
    }

    MFUser getUser() {
        return MFUser.getCurrentUser(PortfolioApp.getInstance());
    }
}
