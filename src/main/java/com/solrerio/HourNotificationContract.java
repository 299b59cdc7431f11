/*
 * Defines the two sides of the hour-notification edit screen. The View methods let the presenter
 * show progress, the chosen app filter or contact, the hour, the vibration setting and the
 * contact's channel controls. The Presenter methods are what the view calls when the user picks an
 * hour, toggles vibration or a channel, removes, saves or opens details.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;

public class HourNotificationContract {
    public interface View extends BaseView<HourNotificationContract.Presenter> {
    void showProgress();

    void hideProgress();

    void showBluetoothDisabled();

    void showAppFilter(AppFilter appFilter);

    void showContact(Contact contact);

    void showBaseModelSummary(BaseModel baseModel);

    void showBaseModel(BaseModel baseModel);

    void showDetails(BaseModel baseModel);

    void setHourValue(int hourValue);

    void setVibrationOnlyChecked(boolean isChecked);

    void setUseEmailChecked(boolean isChecked);

    void setUseCallChecked(boolean isChecked);

    void setUseSmsChecked(boolean isChecked);

    void setVibrationEnabled(boolean isAvailable);

    void finish();
}

    public interface Presenter extends BasePresenter {

    void playHour(int hour);

    void playVibration(boolean enabled);

    void setUseEmail(boolean isChecked);

    void setUseCall(boolean isChecked);

    void setUseSms(boolean isChecked);

    void remove();

    void save();

    void showDetails();
}
}
