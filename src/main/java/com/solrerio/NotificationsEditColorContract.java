/*
 * Pairs the presenter and view interfaces of the color editing screen. The presenter adds nothing
 * beyond BasePresenter, while the view exposes the setters NotificationsEditColorPresenter calls
 * to show a contact or app filter, its color, the color options, the vibration-only state and the
 * email, call and SMS toggles.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.portfolio.platform.data.ColorOption;

import java.util.List;

public class NotificationsEditColorContract {


    public interface Presenter extends BasePresenter {

    }

    public interface View extends BaseView<Presenter> {
        void setProgressVisible(boolean visible);

        void showColor(String deviceId, ColorOption colorOption);

        void showColorOptions(List<ColorOption> list);

        void showAppFilter(AppFilter appFilter);

        void showContact(Contact contact);

        void finish();

        void setVibrationOnly(boolean isVibrationOnly);

        void setUseEmail(boolean useEmail);

        void setUseCall(boolean useCall);

        void setUseSms(boolean useSms);

        /**
         * The presenter's start calls this on every run with DeviceHelper.isColorSupported for the
         * screen's device id.
         */
        void setColorSupported(boolean supported);
    }
}
