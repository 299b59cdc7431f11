/*
 * Declares the two sides of a feature-selection screen: a view interface that only renders and a
 * presenter interface that only takes user input and exposes the current Mapping. BaseView is
 * parameterised with the presenter type, which links each view to its presenter. The declarations
 * fix no state and no order of calls.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public interface FeatureSelectContract {
    /**
     * View side; the gesture callbacks (set, cleared, error, assigned, options, menu) all take the
     * Gesture they concern, and most also take text to show for it.
     */
    interface FeatureSelectView extends BaseView<FeatureSelectPresenter> {
        void showTimestamp(long timestamp);

        void showFeatureSlots(List<FeatureSlimRow> activationItems);

        void showProgress();

        void hideProgress();

        void showEmptyState();

        void showSaveSuccess();

        void showMappingEditor();

        void showRingtonePicker();

        void showFeatureDetails();

        void hideFeatureDetails();

        void showNameDialog(String buttonTitle, String currentName);

        void showGestureSet(Gesture gesture, String text);

        void showGestureCleared(Gesture gesture, String text);

        void showDeviceFamily(MFDeviceFamily deviceFamily);

        void showRingtoneList(ArrayList<Ringtone> listRingtone, int selectedSongPosition);

        void showGestureError(Gesture gesture, String message);

        void setSaveEnabled(boolean isEnabled);

        void showGestureOptions(Gesture gesture);

        void showGestureMenu(Gesture gesture);

        void showGestureAssigned(Gesture gesture, String featureName);

        void showError(String message);

    }

    /**
     * Presenter side; the on... input methods take a slot index, gesture or action as a raw int
     * rather than as the Gesture enum.
     */
    interface FeatureSelectPresenter extends BasePresenter {
        void showLoading();
        void onFeatureSelected();
        Mapping getMapping();

        void onNameChanged(String name);

        void onSlotClicked(int slot);

        void onSlotEdited(int gesture);

        void onSlotCleared(int gesture);

        void onSlotSet(int action);

        void onSlotRemoved(int gesture);

    }
}
