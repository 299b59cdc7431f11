/*
 * Drives the app picker. start() loads the app list once through GetInstalledApps, counts and
 * remembers the entries that are already selected, and shows the list and the count.
 * toggleSelection() flips an entry's selected flag in place, updates the count and refuses new
 * selections once six are selected. saveSelection() passes the chosen entries and the ones
 * remembered at load time to SaveNotificationApps, and closes the view on success. UseCaseHandler
 * delivers results through callbacks, and errors are only logged.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.model.InstalledApp;

import java.util.ArrayList;
import java.util.List;

public class NotificationsSearchAppPresenter implements NotificationsSearchAppContract.Presenter {

  private static final String TAG = NotificationsSearchAppPresenter.class.getSimpleName();
  private final NotificationsSearchAppContract.View view;
  private final String mDeviceId;
  private final UseCaseHandler useCaseHandler;
  private final GetInstalledApps getApps;
  private final SaveNotificationApps saveApps;
  /**
   * -1 means the list has not loaded yet. start() uses it to load only once, and the first
   * successful load replaces it with the number of selected entries.
   */
  private int selectedCount = -1;
  /**
   * Holds the apps that were selected when the list loaded, which the save step uses to decide
   * which filters to remove. The same InstalledApp objects are toggled later, but removal goes by
   * identifier, so toggling does not change what gets removed.
   */
  private ArrayList<InstalledApp> installedApps;

  NotificationsSearchAppPresenter(
      NotificationsSearchAppContract.View view, String deviceId,
      UseCaseHandler useCaseHandler, GetInstalledApps getApps,
      SaveNotificationApps saveApps) {
    this.view = Preconditions.checkNotNull(view, "view cannot be null!");
    mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
    this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
    this.getApps = Preconditions.checkNotNull(getApps, "getApps cannot be null!");
    this.saveApps = Preconditions.checkNotNull(saveApps, "saveApps cannot be null!");
  }

  /**
   * The members injector calls this, so a presenter obtained from the factory is already set on
   * its view.
   */
  public void attachView() {
    view.setPresenter(this);
  }

  @Override
  public void start() {
    MFLogger.d(TAG, "start");
    if (selectedCount == -1) {
      view.showLoading();
      MFLogger.d(TAG, "start GetApps");
      useCaseHandler.execute(getApps, new GetInstalledApps.Request(mDeviceId),
          new UseCase.UseCaseCallback<GetInstalledApps.Response, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetInstalledApps.Response response) {
              MFLogger.d(TAG, "start GetApps onSuccess");
              List<ChooseAppsAdapter.AppEntry> apps = response.getApps();
              view.hideLoading();
              selectedCount = 0;
              // The list is rebuilt on every success, so it reflects only the latest load.
              if (installedApps != null) {
                installedApps.clear();
              } else {
                installedApps = new ArrayList<>();
              }
              for (ChooseAppsAdapter.AppEntry app : apps) {
                if (app.app.isSelected()) {
                  selectedCount++;
                  installedApps.add(app.app);
                }
              }
              view.showApps(apps);
              view.showSelectedCount(selectedCount);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
              MFLogger.d(TAG, "start GetApps onError");
            }
          });
    }
  }

  @Override
  public void stop() {
    MFLogger.d(TAG, "stop");
  }

  @Override
  public void toggleSelection(ChooseAppsAdapter.AppEntry app) {
    MFLogger.d(TAG, "checkContact");
    // Unselecting always works. If six entries are already selected, selecting another leaves it
    // unchanged and still reports 6.
    if (app.app.isSelected()) {
      app.app.setSelected(false);
      selectedCount--;
    } else {
      // at most 6 apps can be selected
      if (selectedCount < 6) {
        app.app.setSelected(true);
        selectedCount++;
      }
    }
    view.showSelectedCount(selectedCount);
  }

  @Override
  public void saveSelection(List<ChooseAppsAdapter.AppEntry> selectedApps) {
    MFLogger.d(TAG, "SaveApps");
    // selectedApps is passed on exactly as the view supplies it; the six-app limit is not checked
    // here.
    useCaseHandler.execute(saveApps, new SaveNotificationApps.Request(mDeviceId, selectedApps,
            installedApps),
        new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
          @Override
          public void onSuccess(UseCase.ResponseValue responseValue) {
            MFLogger.d(TAG, "SaveApps onSuccess");
            view.finish();
          }

          @Override
          public void onError(UseCase.ErrorValue errorValue) {
            MFLogger.d(TAG, "SaveApps onError");
          }
        });
  }
}
