/*
 * Declares the two sides of the button-mapping screen. The view renders mappings, dialogs, errors
 * and ringtone choices, and opens follow-up screens keyed by gesture. The presenter takes integer
 * action codes and user choices. In ButtonMappingPresenter2, setAction and checkActionAssigned end
 * either in a view prompt or in sending the action through SetFeatureLinkUseCase.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public interface ButtonMappingContract {

    interface View extends BaseView<Presenter> {

        void showMappings(List<Mapping> allMappings);

        void startSecondTimeZoneActivity(Gesture gesture);

        void showGestureWithExtra(Gesture gesture, String extra);

        void startEditGoalActivity(long goalId);

        void showLoading();

        void hideLoading();

        void showRingtoneError();

        void showBluetoothError();

        void showGoalWarningDialog();

        void showNotificationWarningDialog();

        void showSecondTimeZoneDialog();

        void showAlarmSetupDialog();

        void showCountdownError();

        void showSetSuccess();

        void showSetError();

        void showMapping(Mapping mapping);

        void startAlarmActivity(Gesture gesture);

        void showGestureClearedWithExtra(Gesture gesture, String extra);

        /**
         * selected is the index into ringtones that should be preselected.
         */
        void showRingtones(ArrayList<Ringtone> ringtones, int selected);

        void startCreateGoalActivity(String userId);

        void setDeviceId(String deviceId);
    }

    interface Presenter extends BasePresenter {

        /**
         * In ButtonMappingPresenter2 this shows success when a loaded mapping already holds the
         * action; otherwise it sends the action.
         */
        void checkActionAssigned(int action);

        void setRingtoneName(String ringtoneName);

        void playRingtone(int position);

        void stopPlayingRingtone();

        void startSecondTimeZone();

        void startAlarm();

        void queueAction(int action);

        void setAction(int action);

        void startCreateGoal();
    }

}
