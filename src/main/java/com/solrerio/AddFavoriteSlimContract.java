/*
 * Pairs the screen that renames and saves a favorite mapping set with its presenter: the view
 * shows loading and then success or error.
 */
package com.solrerio;

public interface AddFavoriteSlimContract {

    interface  View extends BaseView<AddFavoriteSlimContract.Presenter> {

        void showLoading();

        void hideLoading();

        void showSaveSuccess();

        void showSaveError();
    }

    interface Presenter extends BasePresenter {

        void saveMappingSetName(String mappingSetName);

        String getDeviceSerial();
    }
}
