/*
 * Drives the notification settings screen. It loads contact groups and app filters with their hour
 * notifications, turns them into one list of section markers and wrapped items for the view, and
 * saves the user's changes. Every device or storage step goes through UseCaseHandler.execute with
 * an anonymous callback that forwards to local handleSuccess/handleError helpers. Choosing an hour
 * or enabling an item first plays a demo on the device; the contact or app filter is then saved,
 * and after that its HourNotification. start and stop must bracket use of the presenter, and
 * selectNotification needs a successful getHandAngles first because it reads the cached angles.
 */
package com.solrerio;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationPresenter implements NotificationContract.Presenter {
    private static final String TAG = NotificationPresenter.class.getSimpleName();
    private final Activity activity;
    private final EnableNotificationSettings enableNotificationUseCase;
    private final NotificationContract.View view;
    private final GetHandAnglesUseCase getHandAnglesUseCase;
    private final HourNotificationsLoader getHourNotificationsUseCase;
    /**
     * Used both for the vibration demo in enableNotification and for the receiver registration
     * done in start and stop.
     */
    private MicroAppTags playVibrationUseCase;
    private final PlayHandsUseCase playColorHandDemoUseCase;
    private final SaveAppFilterUseCase saveAppFilterUseCase;
    /**
     * saveHour runs this use case with a DeleteHourNotificationRequest wrapping the changed
     * HourNotification.
     */
    private final DeleteHourNotificationUseCase saveHourUseCase;
    private final SaveContactUseCase saveContactUseCase;
    private final UseCaseHandler useCaseHandler;
    /**
     * Null until the first getHandAngles success. It decides whether getHandAngles shows the
     * spinner, and selectNotification needs it to be set.
     */
    private HandAngles mHandAngles;
    protected String mDeviceId;
    /**
     * Created on the first successful load, then cleared and refilled on each later load, so the
     * same list object is kept.
     */
    private List<AppFilter> appFilters;
    private List<ContactGroup> contactGroups;
    private int currentHour;

    NotificationPresenter(NotificationContract.View view2, String deviceId, Activity activity, UseCaseHandler useCaseHandler, HourNotificationsLoader hourNotificationsLoader, EnableNotificationSettings enableNotificationSettingsUseCase, PlayHandsUseCase playHandsUseCase, SaveContactUseCase saveContactUseCase, SaveAppFilterUseCase saveAppFilterUseCase, DeleteHourNotificationUseCase deleteHourNotificationUseCase, MicroAppTags playVibrationUseCase, GetHandAnglesUseCase getHandAngles) {
        // Each dependency is checked here, so a null one fails construction with a
        // NullPointerException and a message, and the use case fields need no later checks.
        this.view = Preconditions.checkNotNull(view2, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.activity = Preconditions.checkNotNull(activity, "activity cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getHourNotificationsUseCase = Preconditions.checkNotNull(hourNotificationsLoader, "getHourNotifications cannot be null!");
        this.playColorHandDemoUseCase = Preconditions.checkNotNull(playHandsUseCase, "playColorHandDemo cannot be null!");
        this.enableNotificationUseCase = Preconditions.checkNotNull(enableNotificationSettingsUseCase, "enableNotification cannot be null!");
        this.saveContactUseCase = Preconditions.checkNotNull(saveContactUseCase, "saveContact cannot be null!");
        this.saveAppFilterUseCase = Preconditions.checkNotNull(saveAppFilterUseCase, "saveAppFilter cannot be null!");
        this.saveHourUseCase = Preconditions.checkNotNull(deleteHourNotificationUseCase, "saveHour cannot be null!");
        this.playVibrationUseCase = Preconditions.checkNotNull(playVibrationUseCase, "playVibration cannot be null!");
        this.getHandAnglesUseCase = Preconditions.checkNotNull(getHandAngles, "getHandAngles cannot be null!");
    }

    @Override
    public void start() {
        // The flag is written before the permission request is shown, so the request appears only
        // on the first start and later starts skip it.
        if (!AppPreferences.isNotificationOnboardingDidShow(this.activity)) {
            AppPreferences.setNotificationOnboardingDidShow(PortfolioApp.getInstance(), true);
            this.view.showPermissionRequest();
        }
        loadHourNotifications();
        // Set from preferences right away, without waiting for the asynchronous list load started
        // above.
        this.view.setNotificationToggle(AppPreferences.isNotificationEnabled(this.activity));
        // Paired with stop, which undoes this registration.
        this.playVibrationUseCase.registerResponseReceiver();
    }

    @Override
    public void stop() {
        this.playVibrationUseCase.unregisterResponseReceiver();
    }

    public void attach() {
        // Hands this presenter to the view through BaseView's setPresenter.
        this.view.setPresenter(this);
    }

    @Override
    public void getHandAngles() {
        MFLogger.d(TAG, "GetHandAngles");
        // The spinner appears only while no angles have been fetched yet; later calls update
        // without it.
        if (this.mHandAngles == null) {
            this.view.showLoading();
        }
        // The request carries this presenter's device id. Both callbacks hide the spinner, even
        // when showLoading was skipped above.
        this.useCaseHandler.execute(this.getHandAnglesUseCase, new GetHandAnglesUseCase.GetHandAnglesRequest(this.mDeviceId), new UseCase.UseCaseCallback<GetHandAnglesUseCase.GetHandAnglesResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetHandAnglesUseCase.GetHandAnglesResponse responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            void handleSuccess(GetHandAnglesUseCase.GetHandAnglesResponse responseValue) {
                NotificationPresenter.this.view.hideLoading();
                MFLogger.d(NotificationPresenter.TAG, "GetHandAngles success");
                // Cached for selectNotification, which indexes the angle settings list by the
                // selected id.
                NotificationPresenter.this.mHandAngles = responseValue.getHandAngles();
                NotificationPresenter.this.view.showHandAngles(NotificationPresenter.this.mHandAngles);
            }

            void handleError(UseCase.ErrorValue error) {
                // On failure only the spinner is hidden; mHandAngles keeps its previous value,
                // which may still be null.
                NotificationPresenter.this.view.hideLoading();
                MFLogger.d(NotificationPresenter.TAG, "GetHandAngles fail");
            }
        });
    }

    @Override
    public void setCurrentHour(int currentHour) {
        this.currentHour = currentHour;
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        // Persists the global toggle. Only on success is the list reloaded, because addAppItems
        // derives the SMS and call filter states from the stored flag. Errors are ignored and the
        // list is left as it was.
        this.useCaseHandler.execute(this.enableNotificationUseCase, new EnableNotificationSettings.RequestValues(enabled), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            void handleSuccess(UseCase.ResponseValue responseValue) {
                NotificationPresenter.this.loadHourNotifications();
            }

            void handleError(UseCase.ErrorValue error) {
            }
        });
    }

    @Override
    public void setAppNotificationEnabled(boolean enabled) {
        // Only records the value in DashboardPreferences; no use case runs and the view is not
        // updated.
        DashboardPreferences.getInstance().setChangedNotifications(enabled);
    }

    @Override
    public void clearLastNotification() {
        MFLogger.d(TAG, "clearLastNotification deviceId = " + this.mDeviceId);
        // Delegates to the app instance using this presenter's device id.
        PortfolioApp.getInstance().clearLastNotification(this.mDeviceId);
    }

    private void loadHourNotifications() {
        MFLogger.d(TAG, "GetHourNotifications");
        // The loader takes no request value, so null is passed.
        this.useCaseHandler.execute(this.getHourNotificationsUseCase, null, new UseCase.UseCaseCallback<HourNotificationsLoader.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(HourNotificationsLoader.ResponseValue responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            void handleSuccess(HourNotificationsLoader.ResponseValue responseValue) {
                MFLogger.d(NotificationPresenter.TAG, "GetHourNotifications onSuccess");
                // The lists are created lazily on the first success; clearing and refilling keeps
                // the same list objects instead of replacing them.
                if (NotificationPresenter.this.contactGroups == null) {
                    NotificationPresenter.this.contactGroups = new ArrayList();
                }
                if (NotificationPresenter.this.appFilters == null) {
                    NotificationPresenter.this.appFilters = new ArrayList();
                }
                NotificationPresenter.this.contactGroups.clear();
                NotificationPresenter.this.contactGroups.addAll(responseValue.getContactGroups());
                NotificationPresenter.this.appFilters.clear();
                NotificationPresenter.this.appFilters.addAll(responseValue.getAppFilters());
                // The displayed list is built from the response's own lists, not from the cached
                // copies. The second argument is true only for serials matched by
                // isSamSlimOrMiniDevice.
                NotificationPresenter.this.view.showNotifications(NotificationPresenter.this.buildNotificationList(responseValue.getContactGroups(), responseValue.getContactNotifications(), responseValue.getAppFilters(), responseValue.getAppNotifications()), FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(NotificationPresenter.this.mDeviceId));
            }

            // On a load failure the view is not updated, so the previous list stays on screen.
            void handleError(UseCase.ErrorValue error) {
            }
        });
    }

    /**
     * Produces a flat list in which NotificationType markers open each section. For example, two
     * contact groups and one app filter give [CONTACT, c1, c2, APP_FILTER, a1]. Both markers are
     * added even when their section is empty.
     */
    private List<Object> buildNotificationList(List<ContactGroup> listContactGroup, List<HourNotification> listHourContactNotification, List<AppFilter> listAppFilter, List<HourNotification> listHourAppNotification) {
        List<Object> notificationLinkedList = new ArrayList();
        notificationLinkedList.clear();
        notificationLinkedList.add(NotificationType.CONTACT);
        addContactItems(notificationLinkedList, listContactGroup, listHourContactNotification);
        notificationLinkedList.add(NotificationType.APP_FILTER);
        addAppItems(notificationLinkedList, listAppFilter, listHourAppNotification);
        return notificationLinkedList;
    }

    private void addContactItems(List<Object> list, List<ContactGroup> listContactGroup, List<HourNotification> listHourContactNotification) {
        // With no groups, the contacts section is hidden and nothing follows the CONTACT marker.
        if (listContactGroup == null || listContactGroup.size() <= 0) {
            this.view.setContactsVisible(false);
            return;
        }
        List<WrapperBaseFeatureModel> wrapperContactLinkedList = new ArrayList();
        int sz = listContactGroup.size();
        // Groups and hour notifications are paired by index, so the notification list needs at
        // least as many entries as there are groups; for example, group 2 gets notification 2.
        // Contacts keep their input order.
        for (int i = 0; i < sz; i++) {
            wrapperContactLinkedList.add(new WrapperBaseFeatureModel(listContactGroup.get(i), listHourContactNotification.get(i)));
        }
        list.addAll(wrapperContactLinkedList);
        this.view.setContactsVisible(true);
    }

    private void addAppItems(List<Object> list, List<AppFilter> listAppFilter, List<HourNotification> listHourAppNotification) {
        // With no filters, the apps section is hidden and the APP_FILTER marker ends the list.
        if (listAppFilter == null || listAppFilter.size() <= 0) {
            this.view.setAppsVisible(false);
            return;
        }
        List<WrapperBaseFeatureModel> wrapperAppLinkList = new ArrayList();
        int size = listAppFilter.size();
        // Read once before the loop, so every SMS and call filter in this pass sees the same
        // global toggle.
        boolean enabled = AppPreferences.isNotificationEnabled(this.activity);
        for (int i = 0; i < size; i++) {
            AppNotificationItem.Builder appItemBuilder = new AppNotificationItem.Builder();
            // The type is either an AppType name or, for other entries, a package name that is
            // looked up through the PackageManager below.
            String type = listAppFilter.get(i).getType();
            // SMS and call filters are only enabled while the matching permission is granted
            if (type.equals(AppType.ALL_SMS.name())) {
                // The filter is enabled only when the global toggle is on and READ_SMS is granted;
                // for example, toggle on with the permission denied gives false. The cast requires
                // the activity to be a BaseActivity. The AppFilter object itself is changed, so
                // the cached appFilters list sees the change too.
                listAppFilter.get(i).setEnabled(enabled && ((BaseActivity) this.activity).isPermissionGranted("android.permission.READ_SMS"));
                appItemBuilder.appType = AppType.ALL_SMS.name();
                appItemBuilder.icon = ContextCompat.getDrawable(this.activity, com.skagen.connected.R.drawable.ic_message_app);
            } else if (type.equals(AppType.ALL_CALLS.name())) {
                listAppFilter.get(i).setEnabled(enabled && ((BaseActivity) this.activity).isPermissionGranted("android.permission.READ_PHONE_STATE"));
                appItemBuilder.appType = AppType.ALL_CALLS.name();
                appItemBuilder.icon = ContextCompat.getDrawable(this.activity, com.skagen.connected.R.drawable.ic_phone_app);
            } else {
                // An app that is not installed is only logged. If the lookup below throws
                // NameNotFoundException, the icon and name stay unset and the item is still added.
                if (!AppType.isInstalled(PortfolioApp.getInstance(), type)) {
                    DebugLog.i(TAG, "App " + type + " is not installed anymore");
                }
                try {
                    ApplicationInfo info = this.activity.getPackageManager().getApplicationInfo(listAppFilter.get(i).getType(), 0);
                    appItemBuilder.icon = this.activity.getPackageManager().getApplicationIcon(listAppFilter.get(i).getType());
                    appItemBuilder.appName = this.activity.getPackageManager().getApplicationLabel(info).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Inserting at index 0 reverses the input order. The sort below sets the final order
            // by WrapperBaseFeatureModel's natural ordering, and because Collections.sort is
            // stable, items that compare equal stay reversed.
            wrapperAppLinkList.add(0, new WrapperBaseFeatureModel(listAppFilter.get(i), listHourAppNotification.get(i), appItemBuilder.icon));
        }
        Collections.sort(wrapperAppLinkList);
        list.addAll(wrapperAppLinkList);
        this.view.setAppsVisible(true);
    }

    @Override
    public void selectNotification(WrapperBaseFeatureModel model, int selectedId) {
        // Without Bluetooth only the error is shown and the model is left unchanged.
        if (BluetoothUtils.isBluetoothEnable()) {
            final WrapperBaseFeatureModel wrapperBaseFeatureModel = model;
            // selectedId serves both as an index into the hand-angle settings and as the hour
            // stored on the notification; for example, 3 picks setting 3 and sets hour 3. The
            // angles must already be loaded, with an entry at that index.
            HandAnglesSetting setting = (HandAnglesSetting) this.mHandAngles.getHandAnglesSettingList().get(selectedId);
            // The model is updated before the demo runs, so the new hour is kept whether or not
            // the device plays the demo.
            model.getNotification().setHour(selectedId);
            model.getNotification().setVibrationOnly(false);
            this.useCaseHandler.execute(this.playColorHandDemoUseCase, new PlayHandsUseCase.PlayHandsRequest(setting), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    handleSuccess(responseValue);
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    handleError(error);
                }

                void handleSuccess(UseCase.ResponseValue responseValue) {
                    MFLogger.d(NotificationPresenter.TAG, "playColorHandDemo success");
                    NotificationPresenter.this.handleNotificationChanged(wrapperBaseFeatureModel);
                }

                // Failure of the demo also saves the change, so the selection is stored either
                // way.
                void handleError(UseCase.ErrorValue error) {
                    MFLogger.d(NotificationPresenter.TAG, "playColorHandDemo error");
                    NotificationPresenter.this.handleNotificationChanged(wrapperBaseFeatureModel);
                }
            });
            return;
        }
        this.view.showBluetoothError();
    }

    private void handleNotificationChanged(WrapperBaseFeatureModel model) {
        // Routes on the wrapped model's runtime type. A model that is neither a ContactGroup nor
        // an AppFilter saves nothing but still refreshes the list.
        if (model.getBaseFeatureModel() instanceof ContactGroup) {
            saveContact(model);
        } else if (model.getBaseFeatureModel() instanceof AppFilter) {
            saveAppFilter(model);
        }
        // refreshList runs right away, before the asynchronous saves started above have finished.
        this.view.refreshList();
    }

    private void saveContact(WrapperBaseFeatureModel model) {
        final WrapperBaseFeatureModel wrapperBaseFeatureModel = model;
        // Only the first contact in the group is saved, so the group must contain at least one
        // contact.
        this.useCaseHandler.execute(this.saveContactUseCase, new SaveContactUseCase.SaveContactRequest((Contact) ((ContactGroup) model.getBaseFeatureModel()).getContacts().get(0)), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            // The hour notification is written only after the contact save succeeds; if that save
            // fails, the hour is not written.
            void handleSuccess(UseCase.ResponseValue responseValue) {
                NotificationPresenter.this.saveHour(wrapperBaseFeatureModel.getNotification());
            }

            void handleError(UseCase.ErrorValue error) {
            }
        });
    }

    private void saveAppFilter(WrapperBaseFeatureModel model) {
        final WrapperBaseFeatureModel wrapperBaseFeatureModel = model;
        this.useCaseHandler.execute(this.saveAppFilterUseCase, new SaveAppFilterUseCase.SaveAppFilterRequest((AppFilter) model.getBaseFeatureModel()), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            // Same chain as saveContact: the hour is saved only after the filter save succeeds.
            void handleSuccess(UseCase.ResponseValue responseValue) {
                NotificationPresenter.this.saveHour(wrapperBaseFeatureModel.getNotification());
            }

            void handleError(UseCase.ErrorValue error) {
            }
        });
    }

    private void saveHour(HourNotification hourNotification) {
        // Both outcomes are ignored, so the view gets no feedback from this last step of the save
        // chain.
        this.useCaseHandler.execute(this.saveHourUseCase, new DeleteHourNotificationUseCase.DeleteHourNotificationRequest(hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                handleSuccess(responseValue);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                handleError(error);
            }

            void handleSuccess(UseCase.ResponseValue responseValue) {
            }

            void handleError(UseCase.ErrorValue error) {
            }
        });
    }

    @Override
    public void enableNotification(WrapperBaseFeatureModel model) {
        if (BluetoothUtils.isBluetoothEnable()) {
            // The notification is marked vibration-only before the device demo; selectNotification
            // clears this flag when an hour is chosen.
            model.getNotification().setVibrationOnly(true);
            // The apps loading state is false for the length of the request and is set back to
            // true in both callbacks.
            this.view.setAppsLoading(false);
            final WrapperBaseFeatureModel wrapperBaseFeatureModel = model;
            this.useCaseHandler.execute(this.playVibrationUseCase, new MicroAppTags.RequestValues(this.mDeviceId, model.getNotification()), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    handleSuccess(responseValue);
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    handleError(error);
                }

                void handleSuccess(UseCase.ResponseValue responseValue) {
                    NotificationPresenter.this.handleNotificationChanged(wrapperBaseFeatureModel);
                    NotificationPresenter.this.view.setContactsLoading(true);
                    NotificationPresenter.this.view.setAppsLoading(true);
                }

                // Only a successful vibration saves the change. On error just the loading states
                // are reset, and the vibration-only flag set above stays on the model.
                void handleError(UseCase.ErrorValue error) {
                    NotificationPresenter.this.view.setAppsLoading(true);
                    NotificationPresenter.this.view.setContactsLoading(true);
                }
            });
            return;
        }
        this.view.showBluetoothError();
    }
}
