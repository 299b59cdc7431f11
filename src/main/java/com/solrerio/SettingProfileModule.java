/*
 * Holds the activity and the EditProfilePresenter given to its constructor and returns them
 * unchanged from two package-private getters, which SettingProfileModuleContextFactory and
 * SettingProfileModuleViewFactory read.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;

public class SettingProfileModule {
    private final FragmentActivity context;
    private final EditProfileContract.EditProfilePresenter view;

    public SettingProfileModule(FragmentActivity context, EditProfileContract.EditProfilePresenter view) {
        this.context = context;
        this.view = view;
    }

    FragmentActivity getContext() {
        return context;
    }

    EditProfileContract.EditProfilePresenter getView() {
        return view;
    }
}
