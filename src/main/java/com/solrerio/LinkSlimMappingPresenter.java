/*
 * Drives the favorite mapping set screen for the active device. It loads the active set, the
 * user's saved sets and the featured sets through use cases run by UseCaseHandler, keeps them in
 * fields, and pushes them to FavoriteSetContract.View whenever the view reports itself active.
 * start() must run before the other actions: it sets deviceSerial and registers the local
 * broadcast receivers and the use case receivers, which stop() removes again. Actions that
 * activate, reset or delete a set go through use cases and then reload the lists so the view
 * reflects the new state.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LinkSlimMappingPresenter implements FavoriteSetContract.Presenter {

    private static final String TAG = LinkSlimMappingPresenter.class.getSimpleName();

    private final FavoriteSetContract.View view;
    private ApplyActiveMappingSetUseCase setActiveMappingListToDeviceUseCase;
    private UseCaseHandler useCaseHandler;
    private AllMappingSetsUseCase getAllLocalMappingSetUseCase;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    private LocalFeatureMappingSetsUseCase getDefaultSlimFeatureListUseCase;
    private SetLinkMappingUseCase setActiveMappingSetUseCase;
    private DeleteMappingSetUseCase deleteMappingSetUseCase;
    private DefaultMappingSetUseCase getDefaultMappingSetUseCase;
    private MFUser user;
    private Analytics localStore;
    /**
     * Last active set received from a use case. onGestureSelected and onAddMappingSetClicked read
     * it, and it stays null until a load or activation succeeds.
     */
    private FavoriteMappingSet activeMappingSet;
    /**
     * Holds only the USER_SAVED sets from the last successful load. It is null before any load and
     * is reset to null when start() sees a different device.
     */
    private List<FavoriteMappingSet> userMappingSets;
    /**
     * Featured sets for deviceSerial; when this is null or empty, loadFeaturedFavorites requests
     * them again.
     */
    private List<FavoriteMappingSet> featuredMappingSets;
    /**
     * Serial of the device the presenter works on, taken from PortfolioApp in start(). A null or
     * empty value means no device and blocks the loads.
     */
    private String deviceSerial;

    /**
     * Refreshes the steps goal each time a broadcast on action.sync.state carries SYNCING_SUCCESS
     * under the SYNC_STATUS extra. Other states and missing extras are ignored.
     */
    protected BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState updateState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            if (updateState != null && updateState == SyncState.SYNCING_SUCCESS) {
                updateStepsGoal2();
            }
        }
    };

    /**
     * Reloads the featured sets when action.load.favorite.completed arrives, but only while a
     * device serial is known, since the request is keyed by it.
     */
    private BroadcastReceiver featuredLoadedReceiver = new BroadcastReceiver() {
        /**
         * This is called when the featured group is loaded.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            MFLogger.d(TAG, "loadFeatureFavoriteMappingCompleted onReceive() - loadListFeaturedFavoriteMappingSet");
            if (!TextUtils.isEmpty(deviceSerial)) {
                loadFeaturedMappingSets();
            }
        }
    };


    /**
     * The view, the use cases and the handler are required; each is checked here with a message
     * naming it. After construction, LinkSlimMappingPresenter_MembersInjector calls attachView() on the instance.
     */
    LinkSlimMappingPresenter(FavoriteSetContract.View view,
                             UseCaseHandler useCaseHandler,
                             AllMappingSetsUseCase getAllLocalMappingSet,
                             ApplyActiveMappingSetUseCase setActiveMappingListToDevice,
                             GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSet,
                             LocalFeatureMappingSetsUseCase getDefaultSlimFeatureListUseCase,
                             SetLinkMappingUseCase setActiveMappingSet,
                             DeleteMappingSetUseCase deleteMappingSet,
                             DefaultMappingSetUseCase getDefaultMappingSetUseCase,
                             MFUser user,
                             Analytics localStore) {
        // Each required dependency is checked in turn, and the first null throws
        // NullPointerException with its message, so no presenter is built.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.getAllLocalMappingSetUseCase = Preconditions.checkNotNull(getAllLocalMappingSet, "getAllLocalMappingSet cannot be null!");
        this.setActiveMappingListToDeviceUseCase = Preconditions.checkNotNull(setActiveMappingListToDevice, "setActiveMappingListToDevice cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getActiveFavoriteMappingSetUseCase = Preconditions.checkNotNull(getActiveFavoriteMappingSet, "getActiveFavoriteMappingSet cannot be null!");
        this.getDefaultSlimFeatureListUseCase = Preconditions.checkNotNull(getDefaultSlimFeatureListUseCase, "getDefaultSlimFeatureListUseCase cannot be null!");
        this.setActiveMappingSetUseCase = Preconditions.checkNotNull(setActiveMappingSet, "setActiveMappingSet cannot be null!");
        this.deleteMappingSetUseCase = Preconditions.checkNotNull(deleteMappingSet, "deleteMappingSet cannot be null!");
        // These three checks carry no message, so a null here throws NullPointerException without
        // naming the argument.
        this.getDefaultMappingSetUseCase = Preconditions.checkNotNull(getDefaultMappingSetUseCase);
        this.user = Preconditions.checkNotNull(user);
        this.localStore = Preconditions.checkNotNull(localStore);
    }

    /**
     * Reads today's step count from FitnessHelper, narrows it to int, and passes it to the view
     * with the device family derived from deviceSerial.
     */
    private void updateStepsGoal2() {
        int currentSteps = (int) FitnessHelper.getInstance().getSteps(Calendar.getInstance().getTime(), true);
        MFLogger.d(TAG, "updateStepsGoal() - currentSteps = " + currentSteps);
        view.updateStepsGoal(DeviceIdentityUtils.getDeviceFamily(deviceSerial), currentSteps);
    }

    /**
     * Called by LinkSlimMappingPresenter_MembersInjector once the presenter is fully built.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // A serial change since the last start means the cached lists belong to another device, so
        // they are dropped before the new loads. On the first start deviceSerial is null and
        // nothing is cleared.
        if (deviceSerial != null && !deviceSerial.equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            userMappingSets = null;
            featuredMappingSets = null;
        }
        deviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // With no active device, saving is disabled and neither loads nor receivers are set up.
        if (TextUtils.isEmpty(deviceSerial)) {
            view.setSaveEnabled(false);
        } else {
            view.setSaveEnabled(true);
            loadActiveMappingSet();
            loadUserMappingSets();
            loadFeaturedMappingSets();
            // The four receiver registrations here are the ones stop() removes, so calls to
            // start() and stop() should alternate.
            setActiveMappingSetUseCase.registerReceiver();
            setActiveMappingListToDeviceUseCase.registerReceiver();
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(featuredLoadedReceiver, new IntentFilter("action.load.favorite.completed"));
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
            // Sets the app's communication modes to a list holding only SET_LINK_MAPPING while
            // this screen runs.
            PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        }
    }

    @Override
    public void stop() {
        // Unregisters the four receivers that start() registers. It does not clear the cached
        // lists or deviceSerial, so the next start() can reuse them for the same device.
        MFLogger.d(TAG, "stop");
        setActiveMappingSetUseCase.unregisterReceiver();
        setActiveMappingListToDeviceUseCase.unregisterReceiver();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(featuredLoadedReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
    }

    @Override
    public void setNeedsReload(boolean reloaded) {

    }

    /**
     * Stores the featured sets for deviceSerial in featuredMappingSets. A failure is only logged
     * and leaves the previous value in place, possibly null, which loadFeaturedFavorites() then
     * retries.
     */
    private void loadFeaturedMappingSets() {
        useCaseHandler.execute(getDefaultSlimFeatureListUseCase, new LocalFeatureMappingSetsUseCase.LocalFeatureMappingSetsRequest(deviceSerial),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d(TAG, "loadListFeaturedFavoriteMappingSet() - execute getFeaturedFavoriteMappingList success");

                        // The response is cast to LocalFeatureMappingSetsResponse. The list is
                        // stored even when the view is inactive, so loadFeaturedFavorites will not
                        // request it again unless it is empty.
                        featuredMappingSets = ((LocalFeatureMappingSetsUseCase.LocalFeatureMappingSetsResponse) response).getMappingSets();
                        if (view.isActive()) {
                            view.showFeaturedSets(featuredMappingSets);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "loadListFeaturedFavoriteMappingSet() - execute getFeaturedFavoriteMappingList error");

                    }
                });
    }

    private void loadActiveMappingSet() {
        MFLogger.d(TAG, "loadActiveFavoriteMappingSet - deviceSerial: " + deviceSerial);
        // Requests the active set for deviceSerial. On error, activeMappingSet keeps its previous
        // value and the view is not updated.
        useCaseHandler.execute(getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(deviceSerial),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        activeMappingSet = response.getMappingSet();
                        MFLogger.d(TAG, "loadActiveFavoriteMappingSet onSuccess - activeMappingSet: " + activeMappingSet);
                        // The type picks the label and the third argument passed to
                        // showMappingSet, which is true only for USER_SAVED. For example, a
                        // DEFAULT set with an empty name is renamed to the localized favorite
                        // string, and a USER_NOT_SAVED set is always renamed to the localized
                        // customized string. FEATURE and USER_SAVED sets keep their names, and any
                        // other type is not shown. The renaming changes the object held in
                        // activeMappingSet.
                        switch (activeMappingSet.getType()) {
                            case DEFAULT:
                                if (TextUtils.isEmpty(activeMappingSet.getName())) {
                                    activeMappingSet.setName(Localization.getLocalizedString(PortfolioApp.getInstance(), com.skagen.connected.R.string.fossil_favorite));
                                }
                                if (view.isActive()) {
                                    view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), false);
                                }
                                break;
                            case USER_SAVED:
                                if (view.isActive()) {
                                    view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), true);
                                }
                                break;
                            case FEATURE:
                                if (view.isActive()) {
                                    view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), false);
                                }
                                break;
                            case USER_NOT_SAVED:
                                activeMappingSet.setName(Localization.getLocalizedString(PortfolioApp.getInstance(), com.skagen.connected.R.string.customized));
                                if (view.isActive()) {
                                    view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), false);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "loadActiveFavoriteMappingSet onError");
                    }
                });
    }

    private void loadUserMappingSets() {
        useCaseHandler.execute(getAllLocalMappingSetUseCase, new AllMappingSetsUseCase.AllMappingSetsRequest(deviceSerial),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        // Keeps only USER_SAVED entries. A null list gives an empty result, and
                        // userMappingSets is replaced rather than appended to.
                        List<FavoriteMappingSet> temp = ((AllMappingSetsUseCase.AllMappingSetsResponse) response).getMappingSets();

                        userMappingSets = new ArrayList<>();
                        if (temp != null) {
                            for (FavoriteMappingSet set : temp) {
                                if (set.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
                                    userMappingSets.add(set);
                                }
                            }
                        }
                        if (view.isActive()) {
                            view.showFavoriteSets(userMappingSets);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        // On error the view gets an empty list, but userMappingSets keeps its
                        // former value.
                        if (view.isActive()) {
                            view.showFavoriteSets(new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void onGestureSelected(Gesture gesture) {
        // Without an active set holding at least one mapping there is nothing to show, so the view
        // gets an error.
        if (activeMappingSet == null || activeMappingSet.getMappingList() == null || activeMappingSet.getMappingList().size() == 0) {
            view.showError();
            return;
        }
        // Shows the first mapping whose gesture matches; if none matches, nothing happens.
        for (Mapping mapping : activeMappingSet.getMappingList()) {
            if (mapping.getGesture() == gesture) {
                view.showMapping(mapping, deviceSerial);
                break;
            }
        }
    }

    @Override
    public void onEditFavoriteClicked() {
        // Only forwards deviceSerial, which is still null before the first start().
        view.showEditFavorite(deviceSerial);
    }

    @Override
    public void loadFeaturedFavorites() {
        // A load starts when the cached list is null or empty, for example after a failed load,
        // and only if a device serial is known. A non-empty cache is reused as it is.
        if (featuredMappingSets == null) {
            if (!TextUtils.isEmpty(deviceSerial)) {
                loadFeaturedMappingSets();
            }
        } else if (featuredMappingSets.isEmpty()) {
            if (!TextUtils.isEmpty(deviceSerial)) {
                loadFeaturedMappingSets();
            }
        }
    }

    @Override
    public void resetToDefault() {
        // Reset runs two use cases in sequence: fetch the device's default set, then activate it
        // through SetLinkMappingUseCase. The loading indicator is shown here and hidden in
        // whichever callback ends the chain.
        view.showLoading();
        MFLogger.d(TAG, "resetToDefault getDefaultMappingSet");
        useCaseHandler.execute(getDefaultMappingSetUseCase, new DefaultMappingSetUseCase.DefaultMappingSetRequest(deviceSerial),
                new UseCase.UseCaseCallback<DefaultMappingSetUseCase.DefaultMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(DefaultMappingSetUseCase.DefaultMappingSetResponse response) {
                        MFLogger.d(TAG, "resetToDefault getDefaultMappingSet onSuccess");
                        FavoriteMappingSet mappingSet = response.getMappingSet();
                        MFLogger.d(TAG, "resetToDefault SetActiveMappingSet");
                        useCaseHandler.execute(setActiveMappingSetUseCase, new SetLinkMappingUseCase.SetLinkMappingRequest(deviceSerial, mappingSet), new UseCase.UseCaseCallback<SetLinkMappingUseCase.SetLinkMappingResponse, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(SetLinkMappingUseCase.SetLinkMappingResponse response) {
                                MFLogger.d(TAG, "resetToDefault SetActiveMappingSet onSuccess - mappingSet: " + response.getMappingSet());
                                // The set reported by the activation becomes the active one; a
                                // null result is stored but not shown.
                                activeMappingSet = response.getMappingSet();
                                if (activeMappingSet != null && view.isActive()) {
                                    view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), true);
                                }
                                // Only the user list is reloaded here; unlike
                                // onSetActiveMappingSet, the featured list is not refreshed.
                                loadUserMappingSets();
                                if (view.isActive()) {
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorResponse) {
                                MFLogger.d(TAG, "resetToDefault SetActiveMappingSet onError");
                                if (view.isActive()) {
                                    view.showSaveError();
                                    view.hideLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        // A failure to fetch the default only hides the loading indicator, without
                        // an error message.
                        MFLogger.d(TAG, "resetToDefault getDefaultMappingSet onError");
                        if (view.isActive()) {
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void onSetActiveMappingSet(String mappingSetId) {
        view.showLoading();
        // The set is looked up by id from DataManager's device provider. An unknown id skips the
        // use case and goes straight to the error branch.
        FavoriteMappingSet mappingSet = DataManager.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
        if (mappingSet != null) {
            useCaseHandler.execute(setActiveMappingSetUseCase, new SetLinkMappingUseCase.SetLinkMappingRequest(deviceSerial, mappingSet), new UseCase.UseCaseCallback<SetLinkMappingUseCase.SetLinkMappingResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(SetLinkMappingUseCase.SetLinkMappingResponse response) {
                    activeMappingSet = response.getMappingSet();
                    if (activeMappingSet != null && view.isActive()) {
                        view.showMappingSet(activeMappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial), true);
                    }
                    // After activation, both the user and the featured lists are requested again.
                    loadUserMappingSets();
                    loadFeaturedMappingSets();
                    if (view.isActive()) {
                        view.hideLoading();
                    }
                }

                @Override
                public void onError(UseCase.ErrorValue errorResponse) {
                    // On failure the view gets the save error, the hidden indicator and the
                    // no-changes notice, while activeMappingSet stays unchanged.
                    if (view.isActive()) {
                        view.showSaveError();
                        view.hideLoading();
                        view.showNoChanges();
                    }
                }
            });
        } else {
            if (view.isActive()) {
                view.showSaveError();
                view.hideLoading();
                view.showNoChanges();
            }
        }
    }

    @Override
    public void onDeleteMappingSet(String mappingSetId) {
        view.showLoading();
        // An unknown id is treated like a failed delete, and the use case is not called.
        FavoriteMappingSet mappingSet = DataManager.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
        if (mappingSet != null) {
            useCaseHandler.execute(deleteMappingSetUseCase, new DeleteMappingSetUseCase.DeleteMappingSetRequest(mappingSet), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    MFLogger.d(TAG, "deleteMappingSet - SUCCESS");
                    // The loading indicator is hidden before the follow-up reloads, which run
                    // without an indicator of their own.
                    if (view.isActive()) {
                        view.hideLoading();
                    }
                    // saveUnsavedCopy runs before loadActiveMappingSet so that the replacement is
                    // stored first. Both act only when the deleted set was flagged active.
                    saveUnsavedCopy(mappingSet);
                    if (mappingSet.isActive()) {
                        loadActiveMappingSet();
                    }
                    loadUserMappingSets();
                }

                @Override
                public void onError(UseCase.ErrorValue errorResponse) {
                    MFLogger.d(TAG, "deleteMappingSet - ERROR");
                    if (view.isActive()) {
                        view.hideLoading();
                        view.showSaveError();
                    }
                }
            });
        } else {
            if (view.isActive()) {
                view.hideLoading();
                view.showSaveError();
            }
        }
    }

    @Override
    public void onAddMappingSetClicked() {
        // Passes the current active set, which may still be null, together with the device serial.
        view.startAddFavorite(activeMappingSet, deviceSerial);
    }

    /**
     * When the given set is active, builds a fresh USER_NOT_SAVED set and marks it active through
     * the device provider. It takes targetSet's mapping list and device family, a new random UUID
     * as id, an empty object id and the current time. A null or inactive set is ignored.
     */
    private void saveUnsavedCopy(FavoriteMappingSet targetSet) {
        if (targetSet != null && targetSet.isActive()) {
            FavoriteMappingSet mappingSet = new FavoriteMappingSet();
            mappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
            mappingSet.setMappingList(targetSet.getMappingList());
            mappingSet.setId(UUID.randomUUID().toString());
            mappingSet.setObjectId("");
            mappingSet.setUpdateAt(System.currentTimeMillis());
            mappingSet.setDeviceFamily(targetSet.getDeviceFamily());
            mappingSet.setActive(true);
            DataManager.getInstance().getDeviceProvider().setActiveMappingSet(mappingSet);
        }
    }
}
