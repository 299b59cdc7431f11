/*
 * Renames a favorite mapping set and stores it as a user-saved set for one device serial.
 * saveMappingSetName shows loading and then picks one of three save paths from the set's current
 * type. Each path ends in the add-or-update use case and a success or error message on the view.
 * start() registers the link-mapping use case's receiver and stop() unregisters it, so the two
 * calls must pair.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.Collections;
import java.util.UUID;

public class AddFavoriteSlimPresenter implements AddFavoriteSlimContract.Presenter {
    private final AddFavoriteSlimContract.View view;
    private String deviceSerial;
    private FavoriteMappingSet mappingSet;
    private DeleteMappingSetUseCase deleteMappingSet;
    private SetLinkMappingUseCase editMappingSet;
    private AddOrUpdateMappingSetUseCase addOrUpdateMappingSet;
    private UseCaseHandler useCaseHandler;

    AddFavoriteSlimPresenter(AddFavoriteSlimContract.View view, String deviceSerial,
                             FavoriteMappingSet mappingSet, DeleteMappingSetUseCase deleteMappingSet,
                             AddOrUpdateMappingSetUseCase editOrAddMappingSet,
                             SetLinkMappingUseCase editMappingSet, UseCaseHandler useCaseHandler) {
        // Every dependency goes through Guava's checkNotNull, so a null argument throws
        // NullPointerException with a message naming it.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.deviceSerial = Preconditions.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.mappingSet = Preconditions.checkNotNull(mappingSet, "mappingSet cannot be null!");
        this.deleteMappingSet = Preconditions.checkNotNull(deleteMappingSet, "deleteMappingSet cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.editMappingSet = Preconditions.checkNotNull(editMappingSet, "editMappingSet cannot be null!");
        // The add-or-update use case arrives as editOrAddMappingSet. editMappingSet is the
        // separate link-mapping use case whose receiver start() and stop() manage.
        this.addOrUpdateMappingSet = Preconditions.checkNotNull(editOrAddMappingSet, "addOrUpdateMappingSet cannot be null!");
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        editMappingSet.registerReceiver();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        editMappingSet.unregisterReceiver();
    }

    @Override
    public void saveMappingSetName(String mappingSetName) {
        // Renames the injected set in place. currentSet below refers to the same object, so the
        // new name carries into every branch.
        mappingSet.setName(mappingSetName);
        final FavoriteMappingSet currentSet = mappingSet;
        view.showLoading();

        // An unsaved user set is deleted first and re-added only if the delete succeeds.
        if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
            useCaseHandler.execute(deleteMappingSet, new DeleteMappingSetUseCase.DeleteMappingSetRequest(mappingSet), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    // The type becomes USER_SAVED only after a successful delete, and the add
                    // request carries deviceSerial.
                    currentSet.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
                    useCaseHandler.execute(addOrUpdateMappingSet, new AddOrUpdateMappingSetUseCase.AddMappingSetRequest(currentSet, deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                        @Override
                        public void onSuccess(UseCase.ResponseValue response) {
                            // In every add callback, loading is hidden before the success or error
                            // message is shown.
                            view.hideLoading();
                            view.showSaveSuccess();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue error) {
                            view.hideLoading();
                            view.showSaveError();
                        }
                    });
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    // A failed delete is ignored
                }
            });

        } else if (currentSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT ||
                currentSet.getType() == FavoriteMappingSet.MappingSetType.FEATURE) {
            // A DEFAULT or FEATURE set gets a fresh random UUID id, so it is stored under a new id
            // rather than the one it came with.
            currentSet.setId(UUID.randomUUID().toString());
            currentSet.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
            useCaseHandler.execute(addOrUpdateMappingSet, new AddOrUpdateMappingSetUseCase.AddMappingSetRequest(currentSet, deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    view.hideLoading();
                    view.showSaveSuccess();
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    view.hideLoading();
                    view.showSaveError();
                }
            });

        } else {
            // Any other type, including USER_SAVED, is marked USER_SAVED and saved under its
            // existing id.
            currentSet.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
            useCaseHandler.execute(addOrUpdateMappingSet, new AddOrUpdateMappingSetUseCase.AddMappingSetRequest(currentSet, deviceSerial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    view.hideLoading();
                    view.showSaveSuccess();
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    view.hideLoading();
                    view.showSaveError();
                }
            });

        }
    }
}
