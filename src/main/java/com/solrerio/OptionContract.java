package com.solrerio;

import com.portfolio.platform.data.ColorOption;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;

import java.util.List;

/**
 * Pairs the options screen of a feature (its colours, its switches, the contact or app it stands
 * for) with its presenter.
 */
public interface OptionContract {

    /**
     * Declares setPresenter itself rather than through BaseView, so that a view can also be the
     * BaseView of another contract (NoOpFeatureView is NotificationsEditColorContract's View).
     */
    interface View {
        /**
         * Takes OptionContract.Presenter, which declares nothing beyond BasePresenter.
         */
        void setPresenter(Presenter presenter);

        void onFeatureToggled(boolean isEnabled);

        void showColors(List<ColorOption> colors);

        void onColorSelected(String name, ColorOption option);

        void onOptionToggled(boolean isSelected);

        void showContact(Contact contact);

        void showAppFilter(AppFilter appFilter);

        void onSwitchChanged(boolean isEnabled);

        void onAlarmToggled(boolean isSelected);

        void onSecondTimeZoneToggled(boolean isSelected);

        void onNotificationToggled(boolean isSelected);

        void finish();
    }

    /**
     * Declares no methods of its own. It only gives the View a presenter type distinct from other
     * contracts' presenters.
     */
    interface Presenter extends BasePresenter {
    }
}
