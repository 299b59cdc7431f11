/*
 * Pairs the view and presenter interfaces of the app picker. The presenter toggles and saves
 * selections, and the view shows loading, the app list and the selected count.
 */
package com.solrerio;

import java.util.List;

public class NotificationsSearchAppContract {

  public interface View extends BaseView<Presenter> {
    void showLoading();

    void hideLoading();

    void finish();

    void showSelectedCount(int count);

    void showApps(List<ChooseAppsAdapter.AppEntry> apps);
  }

  public interface Presenter extends BasePresenter {

    void toggleSelection(ChooseAppsAdapter.AppEntry app);

    void saveSelection(List<ChooseAppsAdapter.AppEntry> selectedContacts);
  }
}
