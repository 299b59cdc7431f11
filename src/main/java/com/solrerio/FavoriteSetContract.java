package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

/**
 * View and presenter pair for choosing, editing and activating favorite mapping sets. The view
 * receives its presenter through BaseView.
 */
public interface FavoriteSetContract {

    interface View extends BaseView<Presenter> {
        void showFavoriteSets(List<FavoriteMappingSet> mappingSetList);

        void showActiveSets(List<FavoriteMappingSet> mappingSetList);

        void showSetupDevice(MFDeviceFamily deviceFamily, int isRemainingLinkSlim);

        void showMapping(Mapping mapping, String serial);

        void showMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily, boolean isModified);

        void showMappingSetName(FavoriteMappingSet mappingSet, String setName);

        void showLoading();

        void hideLoading();

        void showError();

        void showSaveError();

        void showNoChanges();

        void setSaveEnabled(boolean enabled);

        void showDeviceSerial(String serial);

        boolean isActive();
    }

    /**
     * Deletion and activation identify sets by their id string, not by object.
     */
    interface Presenter extends BasePresenter {
        void onAddMappingSetClicked();

        void onSaveClicked();

        void onFavoriteSetClicked();

        void onEditModeToggled();

        void onGestureSelected(Gesture gesture);

        void setNeedsReload(boolean b);

        void onDeleteMappingSet(String selectedSetId);

        void onSetActiveMappingSet(String selectedSetId);
    }
}
