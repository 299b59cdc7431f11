/*
 * Builds the list for the app picker. It reads the installed apps, drops this app's own package,
 * marks an app as selected when its identifier equals the type of an app filter stored for the
 * request's device family, and sorts the apps. It then places an all-calls entry and an all-SMS
 * entry at the front, each marked the same way and given a fixed icon, and passes the result to
 * the use case callback. The filters are read once and reused for every match.
 */
package com.solrerio;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.InstalledApp;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the installed apps plus the call and SMS entries, marking those that already have an
 * app filter.
 */
public class GetInstalledApps extends UseCase<GetInstalledApps.Request, GetInstalledApps.Response, UseCase.ErrorValue> {

  private final String TAG = GetInstalledApps.class.getSimpleName();
  private final Context mContext;

  /**
   * Package-private. The context supplies the package list, this app's package name, string
   * resources and icons, and a null context is rejected at once.
   */
  GetInstalledApps(Context context) {
    mContext = Preconditions.checkNotNull(context);
  }

  @Override
  protected void executeUseCase(Request requestValues) {
    buildInstalledApps(requestValues);
  }

  protected void buildInstalledApps(Request request) {
    DebugLog.d(TAG, "executeUseCase");

    // The matching below compares each filter's type with an app identifier, so a filter's type
    // holds either a package identifier or an AppType name.
    List<AppFilter> selectedAppFilters = AppFilterManager.getInstance().getAppFilters(
        DeviceHelper.getDeviceFamily(request.getDeviceId()));

    List<ChooseAppsAdapter.AppEntry> installedApps = new LinkedList<>();
    List<ApiUrlUtils.AppInfo> packageParserAppList = ApiUrlUtils.getInstalledApps(mContext);

    for (ApiUrlUtils.AppInfo packageParserApp : packageParserAppList) {
      // skip this app itself
      if (!TextUtils.isEmpty(packageParserApp.identifier) &&
          packageParserApp.identifier.equalsIgnoreCase(mContext.getPackageName())) {
        // An app with an empty or null identifier is kept, because only a case-insensitive match
        // with this package name skips an entry.
        continue;
      }

      InstalledApp app =
          new InstalledApp(packageParserApp.identifier, packageParserApp.title, false);
      // This comparison is case-sensitive, unlike the self-check above. One matching filter is
      // enough, so the loop stops at the first match.
      for (AppFilter appSetting : selectedAppFilters) {
        if (appSetting.getType().equals(app.getIdentifier())) {
          app.setSelected(true);
          break;
        }
      }

      ChooseAppsAdapter.AppEntry wrappedCallInstalledApp = new ChooseAppsAdapter.AppEntry();
      wrappedCallInstalledApp.app = app;
      wrappedCallInstalledApp.icon = packageParserApp.icon;
      installedApps.add(wrappedCallInstalledApp);
    }

    // Sorts only the installed apps, using AppEntry's own ordering, before the call and SMS entries
    // are added.
    Collections.sort(installedApps);

    // The call entry uses the enum name as its identifier, which is the type that call filters
    // store, and takes its title from the enum's string resource.
    InstalledApp callAppFilter =
        new InstalledApp(AppType.ALL_CALLS.name(),
            mContext.getResources().getString(AppType.ALL_CALLS.getAppResId()),
            false);
    for (AppFilter appSetting : selectedAppFilters) {
      if (appSetting.getType().equals(callAppFilter.getIdentifier())) {
        callAppFilter.setSelected(true);
        break;
      }
    }

    InstalledApp messageAppFilter =
        new InstalledApp(AppType.ALL_SMS.name(),
            mContext.getResources().getString(AppType.ALL_SMS.getAppResId()), false);
    for (AppFilter appSetting : selectedAppFilters) {
      if (appSetting.getType().equals(messageAppFilter.getIdentifier())) {
        messageAppFilter.setSelected(true);
        break;
      }
    }

    ChooseAppsAdapter.AppEntry wrappedCallInstalledApp = new ChooseAppsAdapter.AppEntry();
    wrappedCallInstalledApp.app = callAppFilter;
    wrappedCallInstalledApp.icon =
        ContextCompat.getDrawable(mContext, com.skagen.connected.R.drawable.ic_phone_app);

    ChooseAppsAdapter.AppEntry wrappedMessageInstalledApp = new ChooseAppsAdapter.AppEntry();
    wrappedMessageInstalledApp.app = messageAppFilter;
    wrappedMessageInstalledApp.icon =
        ContextCompat.getDrawable(mContext, com.skagen.connected.R.drawable.ic_message_app);

    // SMS is inserted at index 0 first and calls second, so the final order is calls, SMS, then
    // the sorted apps. For example, sorted apps [A, B] give [calls, SMS, A, B].
    installedApps.add(0, wrappedMessageInstalledApp);
    installedApps.add(0, wrappedCallInstalledApp);

    // This method only ever reports success, and it does so on whatever thread runs the use case.
    getUseCaseCallback().onSuccess(new Response(installedApps));
  }

  /**
   * Carries the device id whose family decides which app filters count as selected; the
   * constructor rejects null.
   */
  public static final class Request implements UseCase.RequestValues {

    private final String mDeviceId;

    public Request(String deviceId) {
      mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
    }

    public String getDeviceId() {
      return mDeviceId;
    }
  }

  /**
   * Holds the entries in display order; it stores the list it is given rather than a copy.
   */
  public static final class Response implements UseCase.ResponseValue {

    private final List<ChooseAppsAdapter.AppEntry> apps;

    public Response(List<ChooseAppsAdapter.AppEntry> apps) {
      this.apps = Preconditions.checkNotNull(apps, "apps cannot be null!");
    }

    public List<ChooseAppsAdapter.AppEntry> getApps() {
      return apps;
    }
  }
}
