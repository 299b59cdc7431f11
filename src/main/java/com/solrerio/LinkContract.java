/*
 * Pairs the link screen's presenter and view interfaces. The presenter receives user actions such
 * as continuing, disabling or picking a mode. The view exposes the display calls the presenter
 * uses to report loading, mode, device, ringtone, music action and error states.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

public interface LinkContract {

    public interface LinkPresenterContract extends BasePresenter {
        void onContinue();

        void onDisableLink();

        void selectLinkMode(LinkMode linkMode);

        @Override
        void stop();
    }

    public interface LinkViewContract extends BaseView<LinkPresenterContract> {
        void hideLoading();

        /**
         * The presenter checks this before it pushes the device family.
         */
        boolean isActive();

        void setLinkEnabled(boolean z);

        void showBluetoothUnavailable();

        void showDeviceFamily(MFDeviceFamily mFDeviceFamily);

        void showDeviceLinked(String str, LinkMode linkMode);

        void showGoalTrackingError(String str);

        void showLinkMode(LinkMode linkMode);

        void showLoading();

        /**
         * Receives the music action code taken from the first mapping, or the presenter's default.
         */
        void showMusicAction(int i);

        void showNotificationPrompt();

        void showRingtoneName(String str);

        void showSetMappingsError();

        void showSyncRequired();
    }
}
