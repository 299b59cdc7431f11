/*
 * Satisfies both the option view contract and the notification color edit contract without any
 * screen behaviour, so a presenter for either contract can be handed a view that ignores every
 * call. It keeps no state: both setPresenter overloads drop the presenter they receive, and the
 * show, toggle and setter callbacks return at once.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.portfolio.platform.data.ColorOption;

import java.util.List;

/**
 * Option view whose callbacks all do nothing.
 */
public class NoOpFeatureView extends BaseFragment implements OptionContract.View, NotificationsEditColorContract.View {
    /**
     * Each call makes a new instance; nothing is shared between instances.
     */
    public static NoOpFeatureView newInstance() {
        return new NoOpFeatureView();
    }

    @Override
    public void setPresenter(OptionContract.Presenter presenter) {

    }

    @Override
    public void onFeatureToggled(boolean isEnabled) {

    }

    @Override
    public void showColors(List<ColorOption> colors) {

    }

    @Override
    public void onColorSelected(String name, ColorOption option) {

    }

    @Override
    public void onOptionToggled(boolean isSelected) {

    }

    @Override
    public void showContact(Contact contact) {

    }

    @Override
    public void showAppFilter(AppFilter appFilter) {

    }

    @Override
    public void onSwitchChanged(boolean isEnabled) {

    }

    @Override
    public void onAlarmToggled(boolean isSelected) {

    }

    @Override
    public void onSecondTimeZoneToggled(boolean isSelected) {

    }

    @Override
    public void onNotificationToggled(boolean isSelected) {

    }

    @Override
    public void finish() {

    }

    /**
     * There are two setPresenter overloads because each contract declares its own presenter type;
     * both ignore the argument.
     */
    @Override
    public void setPresenter(NotificationsEditColorContract.Presenter presenter) {

    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void showColor(String deviceId, ColorOption colorOption) {

    }

    @Override
    public void showColorOptions(List<ColorOption> list) {

    }

    @Override
    public void setVibrationOnly(boolean isVibrationOnly) {

    }

    @Override
    public void setUseEmail(boolean useEmail) {

    }

    @Override
    public void setUseCall(boolean useCall) {

    }

    @Override
    public void setUseSms(boolean useSms) {

    }

    @Override
    public void setColorSupported(boolean supported) {

    }
}
