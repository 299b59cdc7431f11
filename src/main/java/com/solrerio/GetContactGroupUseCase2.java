/*
 * Loads one contact group by its database row id through a ContactGroupManager and hands it to the
 * use-case callback. executeUseCase delegates to fetchContactGroup, which reads the group
 * synchronously and wraps it in a ResponseValue; the caller reads the group back through
 * getContactGroup.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.google.common.base.Preconditions;

public class GetContactGroupUseCase2 extends UseCase<GetContactGroupUseCase2.RequestValues, GetContactGroupUseCase2.ResponseValue, UseCase.ErrorValue> {
    private final ContactGroupManager contactRepository;
    private final String TAG = GetContactGroupUseCase2.class.getSimpleName();

    @Override
    protected void executeUseCase(GetContactGroupUseCase2.RequestValues requestValues) {
        fetchContactGroup(requestValues);
    }



    public GetContactGroupUseCase2(ContactGroupManager contactRepository) {
        // A null manager is rejected here with a NullPointerException, so fetchContactGroup can
        // use the field without checking it.
        this.contactRepository = Preconditions.checkNotNull(contactRepository);
    }

    protected void fetchContactGroup(GetContactGroupUseCase2.RequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        // Whatever getContactGroup returns, including null, is wrapped and sent to onSuccess; this
        // path never calls onError.
        getUseCaseCallback().onSuccess(new GetContactGroupUseCase2.ResponseValue(contactRepository.getContactGroup(requestValues.getDbRowId())));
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

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final ContactGroup contactGroup;

        public ResponseValue(ContactGroup contactGroup) {
            this.contactGroup = contactGroup;
        }

        public ContactGroup getContactGroup() {
            return contactGroup;
        }
    }
}
