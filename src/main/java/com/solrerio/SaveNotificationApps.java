/*
 * Saves the app picker's result for one device family in two passes. First it removes the stored
 * filter of each app that was selected when the list loaded. Then it stores a new, enabled filter
 * for each app selected now, with vibration as both color and haptic. If any filter was removed or
 * saved, it flags the dashboard that notifications changed, and it then reports success with a
 * null response.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.InstalledApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the app filters of the previously selected apps with filters for the newly selected
 * apps.
 */
public class SaveNotificationApps extends UseCase<SaveNotificationApps.Request, UseCase.ResponseValue, UseCase.ErrorValue> {

  private final String TAG = SaveNotificationApps.class.getSimpleName();

  SaveNotificationApps() {
  }

  @Override
  protected void executeUseCase(Request request) {
    saveApps(request);
  }

  protected void saveApps(Request request) {
    MFLogger.d(TAG, "executeUseCase");
    boolean changed = false;
    String deviceId = request.getDeviceId();
    // Removal runs first, so an app that stays selected is deleted and then saved again as a new
    // filter. Apps with no stored filter are skipped.
    for (InstalledApp installedApp : request.getInstalledApps()) {
      AppFilter appFilter =
          AppFilterManager.getInstance()
              .getAppFilterByType(installedApp.getIdentifier(),
                  DeviceHelper.getDeviceFamily(deviceId));
      if (appFilter != null) {
        DataManager.getInstance().getAppFilterProvider().removeAppFilter(appFilter);
        changed = true;
      }
    }
    // Each new filter uses the app identifier as its type, which is what GetInstalledApps compares
    // against when it marks apps as selected.
    for (ChooseAppsAdapter.AppEntry selectedApp : request.getSelectedApps()) {
      InstalledApp installedApp = selectedApp.app;
      AppFilter appFilter = new AppFilter(installedApp.getIdentifier());
      appFilter.setName(installedApp.getTitle());
      appFilter.setColor(ColorOption.VIBRATION.name());
      appFilter.setHaptic(ColorOption.VIBRATION.name());
      appFilter.setDeviceFamily(DeviceHelper.getDeviceFamily(deviceId).ordinal());
      appFilter.setEnabled(true);
      DataManager.getInstance().getAppFilterProvider().saveAppFilter(appFilter);
      changed = true;
    }
    // If nothing was removed and nothing is selected, the flag is left as it was.
    if (changed) {
      DashboardPreferences.getInstance().setChangedNotifications(true);
    }
    // Callers receive null and must not read the response.
    getUseCaseCallback().onSuccess(null);
  }

  public static final class Request implements UseCase.RequestValues {

    private final String mDeviceId;
    private final List<ChooseAppsAdapter.AppEntry> selectedApps;
    private final ArrayList<InstalledApp> installedApps;

    public String getDeviceId() {
      return mDeviceId;
    }

    List<ChooseAppsAdapter.AppEntry> getSelectedApps() {
      return selectedApps;
    }

    ArrayList<InstalledApp> getInstalledApps() {
      return installedApps;
    }

    public Request(String deviceId, List<ChooseAppsAdapter.AppEntry> selectedApps,
        ArrayList<InstalledApp> installedApps) {
      mDeviceId = Preconditions.checkNotNull(deviceId);
      this.selectedApps = Preconditions.checkNotNull(selectedApps);
      this.installedApps = Preconditions.checkNotNull(installedApps);
    }
  }
}
