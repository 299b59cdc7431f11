/*
 * Looks up a contact group by id through the ContactGroupManager singleton and reports its first
 * contact. run casts to GetContactGroupRequest, and executeUseCase reports onError(null) when the
 * group is missing or empty, otherwise onSuccess with a GetContactGroupResponse.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;

public class GetContactGroupUseCase extends UseCase {
    private static final String TAG = GetContactGroupUseCase.class.getSimpleName();

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((GetContactGroupRequest) requestValues);
    }

    protected void executeUseCase(final GetContactGroupRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        ContactGroup contactGroup = ContactGroupManager.getInstance().getContactGroup(requestValues.getContactGroupId());
        // The null test comes first so isEmpty is never called on a missing group. For example, a
        // group holding contacts [A, B] yields A, and later contacts are not reported.
        if (contactGroup == null || contactGroup.getContacts().isEmpty()) {
            getUseCaseCallback().onError(null);
        } else {
            getUseCaseCallback().onSuccess(new GetContactGroupResponse(contactGroup.getContacts().get(0)));
        }
    }

    public static final class GetContactGroupRequest implements RequestValues {
        private final int contactGroupId;

        public GetContactGroupRequest(int contactId) {
            this.contactGroupId = contactId;
        }

        public int getContactGroupId() {
            return contactGroupId;
        }
    }

    public static final class GetContactGroupResponse implements ResponseValue {

        private final Contact contact;

        public GetContactGroupResponse(Contact contact) {
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }
    }
}
