/*
 * Drives the favorite setup screen. It loads all mapping sets for one device serial, shows only
 * the user-saved sets, deletes sets, and tracks whether anything changed so the view can enable
 * saving. start loads the list when nothing is loaded yet or a reload is pending, and registers
 * the set-link-mapping receiver that stop unregisters, so start and stop are meant to be called in
 * pairs. Deleting the active set replaces it with a new active, unsaved set built from the same
 * mappings, and then the list reloads.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LinkSlimFavoritePresenter implements FavoriteSetupContract.Presenter {

    private UseCaseHandler useCaseHandler;
    private String deviceSerial;
    private DeleteMappingSetUseCase deleteMappingSetUseCase;
    private AllMappingSetsUseCase getAllMappingSetsUseCase;
    /**
     * Forces a load on the next start. It is cleared only when a load succeeds.
     */
    private boolean needsReload = false;
    /**
     * This flag only ever becomes true in this class and is never reset, so once it is set,
     * onCheckChanges keeps saving enabled.
     */
    private boolean hasChanges = false;

    private final FavoriteSetupContract.View view;

    /**
     * Null until the first successful load. After that it holds only the USER_SAVED sets.
     */
    private List<FavoriteMappingSet> mappingSets;
    private LocalMappingSetByIdUseCase getMappingSetUseCase;
    private SetLinkMappingUseCase setActiveMappingSetUseCase;

    LinkSlimFavoritePresenter(UseCaseHandler useCaseHandler, FavoriteSetupContract.View view, String deviceSerial
            , LocalMappingSetByIdUseCase getMappingSetUseCase
            , SetLinkMappingUseCase setActiveMappingSetUseCase
            , DeleteMappingSetUseCase deleteMappingSetUseCase
            , AllMappingSetsUseCase getAllMappingSetsUseCase) {

        this.deviceSerial = Preconditions.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.getAllMappingSetsUseCase = Preconditions.checkNotNull(getAllMappingSetsUseCase, "getAllLocalMappingSet cannot be null!");
        this.deleteMappingSetUseCase = Preconditions.checkNotNull(deleteMappingSetUseCase, "deleteMappingSet cannot be null!");
        this.setActiveMappingSetUseCase = Preconditions.checkNotNull(setActiveMappingSetUseCase, "setActiveMappingSet cannot be null!");
        this.getMappingSetUseCase = Preconditions.checkNotNull(getMappingSetUseCase, "getMappingSet cannot be null!");
    }

    /**
     * Must be called after construction so that the view holds this presenter. The members
     * injector calls it.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (mappingSets == null || needsReload) {
            loadMappingSets();
        }
        // The receiver is registered on every start, including starts that skip loading. The
        // communicate modes are narrowed to SET_LINK_MAPPING alone.
        setActiveMappingSetUseCase.registerReceiver();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        setActiveMappingSetUseCase.unregisterReceiver();
    }

    /**
     * The link tab opens this page in edit mode each time; the list is then loaded again on
     * start, since sets may have been saved or applied since the last visit.
     */
    public void setEditMode(boolean editMode) {
        // This can only raise the flag. Passing false leaves an earlier reload request in place.
        needsReload = needsReload || editMode;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    @Override
    public void onDeleteMappingSet(String mappingSetId) {
        view.showLoading();
        // The set is looked up by id first. An unknown id only hides the loading indicator and
        // deletes nothing.
        FavoriteMappingSet mappingSet = DataManager.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);

        if (mappingSet != null) {
            useCaseHandler.execute(deleteMappingSetUseCase,
                    new DeleteMappingSetUseCase.DeleteMappingSetRequest(mappingSet),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onError(Object errorValue) {
                            onDeleteFailed((UseCase.ErrorValue) errorValue);
                        }

                        @Override
                        public void onSuccess(Object responseValue) {
                            onDeleted((UseCase.ResponseValue) responseValue);
                        }

                        public void onDeleted(UseCase.ResponseValue response) {
                            view.hideLoading();
                            hasChanges = true;
                            // The set captured before the delete still reports whether it was
                            // active. If it was, a replacement active set is built from its
                            // mappings.
                            if (mappingSet.isActive())
                                saveAsNewSet(mappingSet);
                            // Deleting the active set triggers two loads: one inside saveAsNewSet
                            // and this one.
                            loadMappingSets();
                        }

                        public void onDeleteFailed(UseCase.ErrorValue errorResponse) {
                            view.hideLoading();
                            view.showDeleteFailed();
                        }
                    });
        } else {
            view.hideLoading();
        }
    }

    private void saveAsNewSet(FavoriteMappingSet mappingSetSource) {
        if (mappingSetSource != null && mappingSetSource.isActive()) {
            FavoriteMappingSet mappingSet = new FavoriteMappingSet();
            // The copy is typed USER_NOT_SAVED, so the USER_SAVED filter in loadMappingSets keeps
            // it out of the list the view shows.
            mappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
            mappingSet.setMappingList(mappingSetSource.getMappingList());
            mappingSet.setId(UUID.randomUUID().toString());
            mappingSet.setObjectId("");
            mappingSet.setUpdateAt(System.currentTimeMillis());
            mappingSet.setDeviceFamily(mappingSetSource.getDeviceFamily());
            mappingSet.setActive(true);
            DataManager.getInstance().getDeviceProvider().setActiveMappingSet(mappingSet);
            hasChanges = true;
            loadMappingSets();
        }
    }

    @Override
    public void onCheckChanges() {
        view.setSaveEnabled(hasChanges);
    }

    @Override
    public void setNeedsReload(boolean b) {
        // Example: with hasChanges false, setNeedsReload(true) makes both flags true. A later
        // setNeedsReload(false) clears needsReload, but hasChanges stays true.
        needsReload = b;
        hasChanges = needsReload || hasChanges;
    }

    private void loadMappingSets() {
        useCaseHandler.execute(getAllMappingSetsUseCase,
                new AllMappingSetsUseCase.AllMappingSetsRequest(deviceSerial),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Object errorValue) {
                        onLoadFailed((UseCase.ErrorValue) errorValue);
                    }

                    @Override
                    public void onSuccess(Object responseValue) {
                        onLoaded((UseCase.ResponseValue) responseValue);
                    }

                    public void onLoaded(UseCase.ResponseValue response) {
                        // The flag is cleared even when the response list is null. In that case
                        // the view is not updated and mappingSets keeps its previous value.
                        needsReload = false;
                        List<FavoriteMappingSet> list = ((AllMappingSetsUseCase.AllMappingSetsResponse) response).getMappingSets();
                        if (list != null) {
                            // A new list is built on each load, so a list handed to the view
                            // earlier is never changed afterward.
                            mappingSets = new ArrayList<>();
                            for (FavoriteMappingSet set : list) {
                                if (set.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
                                    mappingSets.add(set);
                                }
                            }
                            view.showMappingSets(mappingSets);
                        }
                    }

                    public void onLoadFailed(UseCase.ErrorValue errorResponse) {
                        // A failed load shows an empty list but leaves needsReload and mappingSets
                        // as they were. The next start therefore retries only if a reload was
                        // pending or nothing has been loaded yet.
                        view.showMappingSets(new ArrayList<>());
                    }
                });
    }
}
