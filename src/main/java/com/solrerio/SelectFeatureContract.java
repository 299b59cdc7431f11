package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract of the screen that binds a feature to one button of the active mapping set
 * (SelectFeatureFragment and ButtonMappingPresenter). Actions are the FeatureLink action codes.
 */
public interface SelectFeatureContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showLoading();

        void hideLoading();

        void showGeneralError();

        void setupAdapter(MFDeviceFamily family);

        void showFeatures(List<FeatureSlimRow> features);

        void onSetMappingResult(boolean success);

        void showGoalWarningDialog();

        void showNotificationWarningDialog();

        void showAlarmSetupDialog();

        void showSecondTimeZoneDialog();

        void startCreateGoalActivity(String userId, String deviceSerial);

        void startEditGoalActivity(long goalId);

        void startNotificationsActivity(Gesture gesture, String range);

        void startAlarmActivity(Gesture gesture, String range);

        void startSecondTimeZoneActivity(Gesture gesture);

        void startCountDownActivity(Gesture gesture);

        void selectCountDown(String countDownUri);

        void showRingtoneChooser(ArrayList<Ringtone> ringtones, int selected);

        void startWeatherActivity(Gesture gesture, String range);

        void startCommuteActivity(Gesture gesture, String range);

        void onNoFeatureSelected();

        void onGestureUnsupported(Gesture gesture);

        void onExtraInfoUpdated(String range);
    }

    interface Presenter extends BasePresenter {

        Mapping getMapping();

        /**
         * Hands the device family to the view, which builds its list for it.
         */
        void showDeviceFamily();

        void checkAndSetFeature(int action);

        void startOtherActivity(int action);

        void startSetMapping(int action);

        /**
         * Queues an action that the next load of the active set applies.
         */
        void setPendingAction(int action);

        void setRingtoneName(String name);

        void playRingtone(int position);

        void stopPlayingRingtone();

        void setVolume(int volume);
    }
}
