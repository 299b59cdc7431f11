/*
 * Declares the view and presenter pair for the favorites screen. The view shows favorite and
 * featured sets, single mappings, the steps goal, and loading, error, no-change and save states.
 * The presenter takes user actions such as adding, editing, deleting or activating a set, picking
 * a gesture and resetting to the defaults.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public interface FavoriteSetContract {

    /**
     * The view receives its Presenter through BaseView typed with Presenter, so each side holds a
     * reference to the other.
     */
    interface View extends BaseView<Presenter> {
        void showFavoriteSets(List<FavoriteMappingSet> mappingSetList);

        void showFeaturedSets(List<FavoriteMappingSet> mappingSetList);

        void updateStepsGoal(MFDeviceFamily deviceFamily, int currentSteps);

        void showMapping(Mapping mapping, String serial);

        void showMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily, boolean isModified);

        void startAddFavorite(FavoriteMappingSet mappingSet, String serial);

        void showLoading();

        void hideLoading();

        void showError();

        void showSaveError();

        void showNoChanges();

        void setSaveEnabled(boolean enabled);

        void showEditFavorite(String serial);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onAddMappingSetClicked();

        void onEditFavoriteClicked();

        void loadFeaturedFavorites();

        void resetToDefault();

        void onGestureSelected(Gesture gesture);

        void setNeedsReload(boolean b);

        void onDeleteMappingSet(String selectedSetId);

        void onSetActiveMappingSet(String selectedSetId);
    }
}
