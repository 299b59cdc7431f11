/*
 * Pairs the view and presenter roles for binding a feature to a watch gesture. The presenter
 * pushes the device family, the mapping set, loading and per-feature on/off states to the view.
 * The view sends gesture choices back through the presenter's set methods.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public interface AssignFeatureContract {

  interface View extends BaseView<AssignFeatureContract.Presenter> {

    /**
     * The presenter checks this before showing a set-feature error, so a screen that is no longer
     * active gets no error popup.
     */
    boolean isActive();

    void showDeviceFamily(MFDeviceFamily mfDeviceFamily);

    void showMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily);

    void showSecondTimezoneState(boolean isOn, Gesture gesture);

    void showLoading();

    void hideLoading();

    void showSetFeatureError();

    void showActiveMappingError();

    void showAlarmFeatureState(boolean on, Gesture gesture);

    void showCountDownFeatureState(boolean on, Gesture gesture);

    void showGoalTrackingState(boolean on);
  }

  interface Presenter extends BasePresenter {
    void setSecondTimezoneFeature(Gesture gesture, Mapping mapping, List<Mapping> mappingList);

    void setGoalTrackingFeature(Gesture gesture, Mapping mapping, List<Mapping> mappingList);

    void setAlarmFeature(Gesture gesture, Mapping mapping, List<Mapping> mappingList);

    void setCountDownFeature(Gesture gesture, Mapping mapping, List<Mapping> mappingList);

    /**
     * requestId is a feature code; the presenter only switches managers for 2004 and 2005.
     */
    void onSetFeatureSuccess(int requestId);

    void onSetFeatureError(int requestId);
  }
}
