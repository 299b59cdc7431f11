/*
 * Builds the data for one device's notification settings. It reads the contact groups of the
 * device family and pairs each with its hour notification, then reads that family's app filters,
 * sorts them with calls and SMS first, keeps the usable ones and pairs each with its hour
 * notification. NotificationType markers serve as section headers and empty placeholders in a
 * single List<Object>, so a consumer must check each element's type. Call and SMS filters are kept
 * even though they are not installed apps, but they are disabled here when the needed permission
 * is missing. The result goes to the callback in a single success call.
 */
package com.solrerio;

import android.Manifest;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the notification settings list as a flat sequence: a CONTACT header, then one entry per
 * contact group or CONTACT_EMPTY, then an APP_FILTER header, then one entry per usable app filter
 * or APP_EMPTY, then the CODE_WORD header.
 */
public class GetNotificationFilters
    extends UseCase<GetNotificationFilters.Request, GetNotificationFilters.Response, UseCase.ErrorValue> {

  private final String TAG = GetNotificationFilters.class.getSimpleName();
  private final PortfolioApp portfolioApp;

  /**
   * The app object is the context for permission checks and installed-app lookups.
   */
  GetNotificationFilters(PortfolioApp app) {
    portfolioApp = Preconditions.checkNotNull(app);
  }

  @Override
  protected void executeUseCase(Request requestValues) {
    buildFilterList(requestValues);
  }

  protected void buildFilterList(Request request) {
    String deviceId = request.getDeviceId();
    MFLogger.d(TAG, "executeUseCase: deviceId = " + deviceId);
    // The list is mixed: markers are NotificationType values and feature rows are
    // WrapperBaseFeatureModel instances.
    List<Object> data = new ArrayList<>();
    data.add(NotificationType.CONTACT);
    // contact
    List<ContactGroup> allContacts =
        ContactGroupManager.getInstance()
            .getContactGroups(DeviceHelper.getDeviceFamily(deviceId));
    // A null or empty group list yields the CONTACT_EMPTY marker right after the CONTACT header.
    if (allContacts != null && !allContacts.isEmpty()) {
      for (ContactGroup contactGroup : allContacts) {
        List<Contact> contacts = contactGroup.getContacts();
        // A group with no contacts adds no row. The hour notification is looked up by the group's
        // first contact id and the device family name.
        if (!contacts.isEmpty()) {
          HourNotification hourNotification =
              DataManager.getInstance()
                  .getHourNotificationProvider()
                  .getHourNotification(String.valueOf(contacts.get(0).getContactId()),
                      DeviceHelper.getDeviceFamily(deviceId).name());
          // A contact with no stored hour notification shows an empty hour.
          if (hourNotification == null) {
            hourNotification = new HourNotification(-1, false, String.valueOf(contacts.get(0).getContactId()), DeviceHelper.getDeviceFamily(deviceId).name());
          }

          data.add(new WrapperBaseFeatureModel(contactGroup, hourNotification));
        }
      }
    } else {
      data.add(NotificationType.CONTACT_EMPTY);
    }

    // app
    data.add(NotificationType.APP_FILTER);
    List<AppFilter> allAppFilters =
        AppFilterManager.getInstance()
            .getAppFilters(DeviceHelper.getDeviceFamily(deviceId));
    // call and SMS filters come first, the rest is ordered by name
    Collections.sort(allAppFilters, new Comparator<AppFilter>() {
      @Override
      public int compare(AppFilter appFilter, AppFilter appFilter2) {
        return compareFilters(appFilter, appFilter2);
      }

      // Returns -1 whenever the first filter is calls or SMS, and 1 when only the second one is.
      // Otherwise it compares names ignoring case, so "Mail" sorts before "news". Type checks here
      // ignore case.
      public int compareFilters(AppFilter a1, AppFilter a2) {
        if (a1.getType().equalsIgnoreCase(AppType.ALL_CALLS.name()) ||
            a1.getType().equalsIgnoreCase(AppType.ALL_SMS.name())) {
          return -1;
        }
        if (a2.getType().equalsIgnoreCase(AppType.ALL_CALLS.name())) {
          return 1;
        }
        if (a2.getType().equalsIgnoreCase(AppType.ALL_SMS.name())) {
          return 1;
        }
        return a1.getName().toLowerCase().compareToIgnoreCase(a2.getName().toLowerCase());
      }
    });
    // Calls and SMS are always kept. Any other filter is kept only when AppType.isInstalled
    // reports its type as installed. The type checks here use exact equality.
    List<AppFilter> installedAppFilters = new ArrayList<>();
    for (AppFilter appFilter : allAppFilters) {
      String appFilterType = appFilter.getType();
      if (appFilterType.equals(AppType.ALL_SMS.name())) {
        // The filter stays enabled only if it was enabled and READ_SMS is granted, so a missing
        // permission shows it as off in this list.
        appFilter.setEnabled(
            appFilter.isEnabled() &&
                PermissionUtils.hasPermission(portfolioApp, Manifest.permission.READ_SMS));
        installedAppFilters.add(appFilter);
      } else if (appFilterType.equals(AppType.ALL_CALLS.name())) {
        // Works the same way as SMS, but depends on READ_PHONE_STATE.
        appFilter.setEnabled(
            appFilter.isEnabled() && PermissionUtils
                .hasPermission(portfolioApp, Manifest.permission.READ_PHONE_STATE));
        installedAppFilters.add(appFilter);
      } else if (AppType.isInstalled(portfolioApp, appFilterType)) {
        installedAppFilters.add(appFilter);
      }
    }

    if (!installedAppFilters.isEmpty()) {
      for (AppFilter appFilter : installedAppFilters) {
        // Keyed by the filter type and the device family name, the same scheme as for contacts
        // with the type in place of a contact id. A missing record gets the same default as a
        // contact.
        HourNotification hourNotification =
            DataManager.getInstance()
                .getHourNotificationProvider()
                .getHourNotification(appFilter.getType(),
                    DeviceHelper.getDeviceFamily(deviceId).name());
        if (hourNotification == null) {
          hourNotification = new HourNotification(-1, false, appFilter.getType(), DeviceHelper.getDeviceFamily(deviceId).name());
        }
        data.add(new WrapperBaseFeatureModel(appFilter, hourNotification));
      }
    } else {
      data.add(NotificationType.APP_EMPTY);
    }
    // CODE_WORD is always the last element, whatever the contact and app sections hold.
    data.add(NotificationType.CODE_WORD);

    getUseCaseCallback().onSuccess(new Response(data));
  }

  /**
   * Requires a non-null device id. Its family selects the contact groups, the filters and the hour
   * notifications.
   */
  public static final class Request implements UseCase.RequestValues {

    private final String mDeviceId;

    public Request(String deviceId) {
      mDeviceId = Preconditions.checkNotNull(deviceId);
    }

    public String getDeviceId() {
      return mDeviceId;
    }
  }

  /**
   * Wraps the built list as it is; null is rejected.
   */
  public static final class Response implements UseCase.ResponseValue {

    private final List<Object> data;

    public List<Object> getData() {
      return data;
    }

    public Response(List<Object> data) {
      this.data = Preconditions.checkNotNull(data, "data cannot be null!");
    }
  }
}
