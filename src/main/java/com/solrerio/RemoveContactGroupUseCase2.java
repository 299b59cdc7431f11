/*
 * Removes the contact group stored at a given database row id through a ContactGroupManager, then
 * marks notification settings as changed and reports success. The group is looked up first and
 * removed only when found, so an unknown row id is not treated as an error.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.google.common.base.Preconditions;

public class RemoveContactGroupUseCase2 extends UseCase<RemoveContactGroupUseCase2.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final ContactGroupManager contactRepository;
    private final String TAG = RemoveContactGroupUseCase2.class.getSimpleName();

    @Override
    protected void executeUseCase(RemoveContactGroupUseCase2.RequestValues requestValues) {
        removeContactGroup(requestValues);
    }



    public RemoveContactGroupUseCase2(ContactGroupManager contactRepository) {
        // A null manager is rejected here with a NullPointerException, so removeContactGroup can
        // use it unchecked.
        this.contactRepository = Preconditions.checkNotNull(contactRepository);
    }

    protected void removeContactGroup(RemoveContactGroupUseCase2.RequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        ContactGroup contactGroup = contactRepository.getContactGroup(requestValues.getDbRowId());
        // For example, a row id with no stored group yields null here: the remove call is skipped,
        // yet the changed flag is still set and onSuccess still fires with a null response.
        if (contactGroup != null) {
            contactRepository.removeContactGroup(contactGroup);
        }
        DashboardPreferences.getInstance().setChangedNotifications(true);
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final int dbRowId;

        public RequestValues(int dbRowId) {
            this.dbRowId = dbRowId;
        }

        public int getDbRowId() {
            return dbRowId;
        }
    }
}
