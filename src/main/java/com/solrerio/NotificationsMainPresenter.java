/*
 * Presenter for the notifications list. start logs an analytics event, shows either the
 * permission-required screen or the notification-listener access check, displays the global
 * enabled preference and loads the filters for the device. setNotificationsEnabled writes that
 * preference and runs EnableNotificationSettings to flip every stored filter, reloading the list
 * when it succeeds. Its dashboard and last-notification side effects run at once, without waiting
 * for the use case. Vibration, update and delete actions are only forwarded to the view together
 * with the device id.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.HourNotification;
import com.google.common.base.Preconditions;

public class NotificationsMainPresenter implements NotificationsContract.NotificationsPresenter {
    private static final String TAG = NotificationsMainPresenter.class.getSimpleName();
    private final Analytics analyticsHelper;
    private final PortfolioApp app;
    private final GetNotificationFilters getNotificationsUseCase;
    private final String mDeviceId;
    private final UseCaseHandler useCaseHandler;
    private final NotificationsContract.NotificationsView view;
    private final EnableNotificationSettings enableNotificationUseCase;

    /**
     * Every argument is checked; a null one throws NullPointerException with its message.
     */
    NotificationsMainPresenter(NotificationsContract.NotificationsView view, String deviceId, PortfolioApp app, Analytics analyticsHelper, UseCaseHandler useCaseHandler, GetNotificationFilters getNotificationsUseCase, EnableNotificationSettings enableNotificationUseCase) {
        this.view = Preconditions.checkNotNull(view, "view cannot be nulL!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be nulL!");
        this.app = Preconditions.checkNotNull(app, "app cannot be nulL!");
        this.analyticsHelper = Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be nulL!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be nulL!");
        this.getNotificationsUseCase = Preconditions.checkNotNull(getNotificationsUseCase, "getNotifications cannot be nulL!");
        this.enableNotificationUseCase = Preconditions.checkNotNull(enableNotificationUseCase, "enableNotification cannot be null");
    }

    /**
     * Called by NotificationsMainPresenterMembersInjector right after Dagger builds the presenter,
     * so the view holds this presenter before start runs.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        this.analyticsHelper.logEvent("NotificationsActivity");
        // Until the onboarding has been shown, the permission-required screen appears and listener
        // access is not checked.
        if (!AppPreferences.isNotificationOnboardingDidShow(this.app)) {
            this.view.showPermissionRequired();
        } else {
            checkPermission();
        }
        // The switch state comes from the stored preference, not from the individual filters.
        this.view.showNotificationsEnabled(AppPreferences.isNotificationEnabled(this.app));
        MFLogger.d(TAG, "start GetNotifications");
        loadNotifications();
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    @Override
    public void checkPermission() {
        MFLogger.d(TAG, "checkPermission");
        // Prompts only when listener access is off; when it is on, nothing is shown.
        if (!NotificationListenerUtils.isNotificationListenerEnabled(this.app)) {
            MFLogger.d(TAG, "checkPermission showAccessNotificationsOnboarding");
            this.view.showAccessNotificationsOnboarding();
        }
    }

    @Override
    public void setNotificationsEnabled(boolean isChecked) {
        MFLogger.d(TAG, "enableNotifications: isChecked = " + isChecked);
        // Written before the use case runs, so the preference changes even if saving the filters
        // partly fails.
        AppPreferences.setNotificationEnabled(this.app, isChecked);
        this.useCaseHandler.execute(this.enableNotificationUseCase, new EnableNotificationSettings.RequestValues(isChecked), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Object errorValue) {
                handleError((UseCase.ErrorValue) errorValue);
            }

            @Override
            public void onSuccess(Object responseValue) {
                handleSuccess((UseCase.ResponseValue) responseValue);
            }


            public void handleSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(NotificationsMainPresenter.TAG, "enableNotifications() - EnableNotification - success");
                // Reloads the list so it shows the filters with their new enabled flags.
                NotificationsMainPresenter.this.loadNotifications();
            }

            // On error the list is not reloaded, but the preference already holds the new value.
            public void handleError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationsMainPresenter.TAG, "enableNotifications() - EnableNotification - error");
            }
        });
        // Runs straight after execute is called, without waiting for either callback.
        if (isChecked) {
            DashboardPreferences.getInstance().setChangedNotifications(true);
        } else {
            this.app.clearLastNotification(this.mDeviceId);
        }
    }

    @Override
    public void setVibrationEnabled(boolean isChecked) {
        this.view.showVibrationEnabled(this.mDeviceId, isChecked);
    }

    @Override
    public void updateNotification(BaseModel baseModel, HourNotification hourNotification) {
        this.view.showNotificationUpdated(this.mDeviceId, baseModel, hourNotification);
    }

    @Override
    public void deleteNotification(BaseModel baseModel) {
        this.view.showNotificationDeleted(this.mDeviceId, baseModel);
    }

    /**
     * Results reach the view only on success; on error the list already on screen stays unchanged.
     */
    public void loadNotifications() {
        this.useCaseHandler.execute(this.getNotificationsUseCase, new GetNotificationFilters.Request(this.mDeviceId), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Object errorValue) {
                handleError((UseCase.ErrorValue) errorValue);
            }

            @Override
            public void onSuccess(Object responseValue) {
                handleSuccess((GetNotificationFilters.Response) responseValue);
            }


            public void handleSuccess(GetNotificationFilters.Response responseValue) {
                MFLogger.d(NotificationsMainPresenter.TAG, "start GetNotifications onSuccess");
                NotificationsMainPresenter.this.view.showNotifications(responseValue.getData());
            }

            public void handleError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationsMainPresenter.TAG, "start GetNotifications onError");
            }
        });
    }
}
