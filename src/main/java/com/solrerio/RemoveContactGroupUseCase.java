/*
 * Sets the changed-notifications flag in DashboardPreferences, then looks up the contact group by
 * id and removes it through ContactGroupManager. It reports success with no payload.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactGroup;

public class RemoveContactGroupUseCase extends UseCase {

    private static final String TAG = GetHourNotificationUseCase.class.getSimpleName();

    public RemoveContactGroupUseCase() {
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((RemoveContactGroupRequest) requestValues);
    }

    protected void executeUseCase(final RemoveContactGroupRequest requestValues) {
        // The flag is set before the removal, so it stays set even if the lookup or removal
        // throws.
        DashboardPreferences.getInstance().setChangedNotifications(true);
        ContactGroup contactGroup = ContactGroupManager.getInstance().getContactGroup(requestValues.getContactGroupId());
        // The looked-up group is passed on without a null check, so an unknown id hands null to
        // removeContactGroup.
        ContactGroupManager.getInstance().removeContactGroup(contactGroup);
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RemoveContactGroupRequest implements RequestValues {
        private final int contactGroupId;

        public RemoveContactGroupRequest(int contactGroup) {
            this.contactGroupId = contactGroup;
        }

        public int getContactGroupId() {
            return contactGroupId;
        }
    }
}
