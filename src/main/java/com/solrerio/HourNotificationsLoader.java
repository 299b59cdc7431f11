/*
 * Collects every contact group and every app filter for the active device family, and looks up one
 * HourNotification for each through the injected data source. executeUseCase loads the groups and
 * maps them, then loads the filters and maps those, and passes all four lists to the callback in a
 * single ResponseValue. Both mapping methods key each lookup by an id string plus a device family
 * name taken from the active device serial.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;

import java.util.ArrayList;
import java.util.List;

public class HourNotificationsLoader extends UseCase<UseCase.RequestValues, HourNotificationsLoader.ResponseValue, UseCase.ErrorValue> {
  /**
   * Source of every HourNotification lookup; it is called once per contact group and once per app
   * filter.
   */
  private final HourNotificationDataSource mapper;

  public HourNotificationsLoader(HourNotificationDataSource mapper) {
    this.mapper = mapper;
  }

  @Override
  protected void executeUseCase(UseCase.RequestValues useCaseResponse) {
    List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getContactGroups(PortfolioApp.getInstance().getActiveDeviceFamily());
    List<HourNotification> contactHoursNotifications = toContactNotifications(contactGroups);
    List<AppFilter> appFilters = AppFilterManager.getInstance().getAppFilters(PortfolioApp.getInstance().getActiveDeviceFamily());
    List<HourNotification> appHourNotifications = toAppNotifications(appFilters);
    // Each notification list is index-aligned with its source list, so contactNotifications.get(i)
    // belongs to contactGroups.get(i); the callback fires only after both mappings have finished.
    getUseCaseCallback().onSuccess(new ResponseValue(contactGroups,
        contactHoursNotifications, appFilters, appHourNotifications));
  }

  private List<HourNotification> toContactNotifications(List<ContactGroup> contactGroups) {
    List<HourNotification> notifications = new ArrayList<>();
    for (ContactGroup group : contactGroups) {
      List<Contact> contactList = group.getContacts();
      // Each group must hold at least one contact, since get(0) throws IndexOutOfBoundsException
      // on an empty list. Only that first contact's id, turned into a string, keys the lookup, so
      // contact id 42 gives "42". The family part comes from the active device serial, not from
      // getActiveDeviceFamily, which drives the group and filter loads.
      HourNotification hourNotification = mapper.getHourNotification(String.valueOf(contactList.get(0).getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
      notifications.add(hourNotification);
    }
    return notifications;
  }

  private List<HourNotification> toAppNotifications(List<AppFilter> appFilters) {
    List<HourNotification> notifications = new ArrayList<>();
    for (AppFilter appFilter : appFilters) {
      // App filters are keyed by their type string instead of a numeric id, with the same
      // serial-derived device family name as for contacts.
      HourNotification hourNotification = mapper.getHourNotification(appFilter.getType(), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
      notifications.add(hourNotification);
    }
    return notifications;
  }

  /**
   * Stores the four lists by reference; each getter returns the same list object it was given.
   */
  public static final class ResponseValue implements UseCase.ResponseValue {
    private final List<ContactGroup> contactGroups;
    private final List<HourNotification> contactNotifications;
    private final List<AppFilter> appFilters;
    private final List<HourNotification> appNotifications;

    public ResponseValue(List<ContactGroup> contactGroups, List<HourNotification> contactNotifications, List<AppFilter> appFilters, List<HourNotification> appNotifications) {
      this.contactGroups = contactGroups;
      this.contactNotifications = contactNotifications;
      this.appFilters = appFilters;
      this.appNotifications = appNotifications;
    }

    public List<ContactGroup> getContactGroups() {
      return contactGroups;
    }

    public List<HourNotification> getContactNotifications() {
      return contactNotifications;
    }

    public List<AppFilter> getAppFilters() {
      return appFilters;
    }

    public List<HourNotification> getAppNotifications() {
      return appNotifications;
    }
  }
}
