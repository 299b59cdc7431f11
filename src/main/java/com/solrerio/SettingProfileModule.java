package com.solrerio;

/**
 * Supplies the activity and the view for the profile screen's dependency graph.
 */
public class SettingProfileModule {
    private final BaseActivity2 context;
    private final EditProfileContract.EditProfilePresenter view;

    public SettingProfileModule(BaseActivity2 context, EditProfileContract.EditProfilePresenter view) {
        this.context = context;
        this.view = view;
    }

    BaseActivity2 getContext() {
        return context;
    }

    EditProfileContract.EditProfilePresenter getView() {
        return view;
    }
}
