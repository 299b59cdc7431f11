/*
 * Sets the changed-notifications flag in DashboardPreferences, saves the request's Contact through
 * the ContactGroupManager singleton, and reports success with no payload.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;

public class SaveContactUseCase extends UseCase {

    private static final String TAG = SaveContactUseCase.class.getSimpleName();

    public SaveContactUseCase() {
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((SaveContactRequest) requestValues);
    }

    protected void executeUseCase(final SaveContactRequest requestValues) {
        DashboardPreferences.getInstance().setChangedNotifications(true);
        ContactGroupManager.getInstance().saveContact(requestValues.getContact());
        getUseCaseCallback().onSuccess(null);
    }

    public static final class SaveContactRequest implements RequestValues {
        private final Contact contact;

        public SaveContactRequest(Contact contact) {
            // The contact is stored unchecked, so a null reaches saveContact.
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }
    }
}
