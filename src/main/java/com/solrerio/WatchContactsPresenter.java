/*
 * Mediates between the contact-search view and two use cases. start loads contacts once through
 * GetContacts, toggleContact keeps a running selected count capped at six, and saveContacts hands
 * the wrappers to SaveContacts. Both use cases run through the UseCaseHandler and report back
 * through callbacks that update the view. attach registers the presenter with the view.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

public class WatchContactsPresenter implements NotificationsSearchContactContract.Presenter {
    private static final String TAG = WatchContactsPresenter.class.getSimpleName();

    private final UseCaseHandler useCaseHandler;
    private final GetContacts getContacts;
    private final SaveContacts saveContacts;
    private final NotificationsSearchContactContract.View view;
    private final String mDeviceId;
    /**
     * Not final: cleared once loaded contacts show an existing selection.
     */
    private boolean isFirstTime;

    /**
     * -1 means contacts have not loaded yet, and start only queries while it holds this value.
     * After a successful load, later start calls do nothing. An error leaves it at -1, so the next
     * start retries.
     */
    private int selectedCount = -1;

    WatchContactsPresenter(
        NotificationsSearchContactContract.View view,
        String deviceId,
        boolean isFirstTime,
        UseCaseHandler usecaseHandler,
        GetContacts getContacts,
        SaveContacts saveContacts) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.isFirstTime = isFirstTime;
        this.useCaseHandler = Preconditions.checkNotNull(usecaseHandler, "useCaseHandler cannot be null!");
        this.getContacts = Preconditions.checkNotNull(getContacts, "getContacts cannot be null!");
        this.saveContacts = Preconditions.checkNotNull(saveContacts, "saveContacts cannot be null!");
    }

    public void attach() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        if (selectedCount == -1) {
            this.view.showLoading();
            MFLogger.d(TAG, "start GetContacts");
            this.useCaseHandler.execute(this.getContacts, new GetContacts.GetContactsRequest(mDeviceId),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((GetContacts.GetContactsResponse)response);
                    }

                    @Override
                    public void onError(Object errorResponse) {
                        handleError((UseCase.ErrorValue)errorResponse);
                    }

                    public void handleSuccess(GetContacts.GetContactsResponse response) {
                        MFLogger.d(TAG, "start GetContacts onSuccess");
                        view.hideLoading();
                        selectedCount = response.getSelectedCount();
                        // An existing selection ends first-time mode. Example: a count of 2 clears
                        // isFirstTime, disables save and reports 2 selected with the second flag
                        // true. A count of 0 in first-time mode enables save.
                        if (selectedCount > 0) {
                            isFirstTime = false;
                        }
                        view.showContacts(response.getContacts());
                        view.setSaveEnabled(selectedCount == 0 && isFirstTime);
                        view.setContactSelected(selectedCount, !isFirstTime);
                    }

                    // Failures are only logged; the loading indicator stays shown and
                    // selectedCount remains -1.
                    public void handleError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "start GetContacts onError");
                    }
                });
        }
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    @Override
    public void toggleContact(ContactWrapper contact) {
        boolean contactSelected = contact.isSelected();
        // In first-time mode every toggle clears the shown contacts and resets the count before
        // applying the toggle. Example: selecting a contact then yields a count of 1 whatever
        // earlier toggles did.
        if (isFirstTime) {
            view.showEmptyContacts();
            selectedCount = 0;
        }

        // Deselection always decrements; a new selection is ignored once six are selected, leaving
        // that wrapper unselected.
        if (contactSelected) {
            // remove contact
            contact.setSelected(false);
            --selectedCount;
        } else {
            // add contact
            if (selectedCount < 6) {
                contact.setSelected(true);
                ++selectedCount;
            }
        }
        view.setContactSelected(selectedCount, !isFirstTime);
    }

    @Override
    public void saveContacts(List<ContactWrapper> contactWrappers) {
        // No filtering by selected flag happens here; SaveContacts processes every wrapper it
        // receives.
        this.useCaseHandler.execute(this.saveContacts, new SaveContacts.SaveContactsRequest(mDeviceId, contactWrappers),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleSuccess((SaveContacts.SaveContactsResponse) response);
                }

                @Override
                public void onError(Object errorResponse) {
                    handleError((UseCase.ErrorValue) errorResponse);
                }

                public void handleSuccess(SaveContacts.SaveContactsResponse response) {
                    // The view gets the device id, the current first-time flag, and the last saved
                    // contact's color and hour notification, either of which may be null.
                    view.showContact(mDeviceId, isFirstTime, response.getColor(), response.getHourNotification());
                }

                // Errors are dropped without informing the view.
                public void handleError(UseCase.ErrorValue errorResponse) {

                }
            });
    }
}
