/*
 * Declares the contact picker's presenter and view. The presenter toggles and saves ContactWrapper
 * entries. The view shows loading, an empty state or the contact list, marks rows as selected by
 * position, shows one contact with its vibration and hour notification, and enables or disables
 * saving.
 */
package com.solrerio;

import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.provider.HourNotification;

import java.util.List;

public class NotificationsSearchContactContract {

  public interface Presenter extends BasePresenter {

    public void toggleContact(ContactWrapper contactWrapper);

    public void saveContacts(List<ContactWrapper> contacts);
  }

  public interface View extends BaseView<Presenter> {

    void showLoading();

    void hideLoading();

    void showEmptyContacts();

    void showContacts(List<ContactWrapper> listPhoneContact);

    void setContactSelected(int position, boolean isSelected);

    void showContact(String currentFilter, boolean isChecked, String vibration,
            HourNotification alarm);

    void setSaveEnabled(boolean isEnabled);
  }
}
