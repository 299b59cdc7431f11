/*
 * Sets the enabled flag of every stored app filter, contact group and word group to the one value
 * in the request, saving each record back through its provider, then reports success with no
 * response value. The three passes run in a fixed order (app filters, contact groups, word
 * groups), each inside its own try block. An exception ends only the pass it occurs in, and the
 * next pass still runs. The callback's onSuccess is reached whatever happened in the passes.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.portfolio.platform.PortfolioApp;

import java.util.List;

public class EnableNotificationSettings extends UseCase {
    private final PortfolioApp app;
    private final AppFilterProvider appFilterProvider;
    private final ContactProvider contactProvider;
    private final CodeWordProvider codeWordProvider;

    /**
     * Carries the single flag that all three passes apply; true enables every record and false
     * disables every record.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final boolean enable;

        public RequestValues(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    EnableNotificationSettings(PortfolioApp app, AppFilterProvider appFilterProvider, ContactProvider contactProvider, CodeWordProvider codeWordProvider) {
        this.app = app;
        this.appFilterProvider = appFilterProvider;
        this.contactProvider = contactProvider;
        this.codeWordProvider = codeWordProvider;
    }

    @Override
    protected void run(UseCase.RequestValues requestValues) {
        executeUseCase((RequestValues) requestValues);
    }

    /**
     * Within one pass, records saved before an exception keep the new flag and the rest keep their
     * old one, so a list can end up mixed. An empty list simply makes its loop do nothing.
     */
    protected void executeUseCase(RequestValues requestValues) {
        int i;
        boolean isEnable = requestValues.isEnable();
        try {
            List<AppFilter> allAppFilters = appFilterProvider.getAllAppFilters();
            for (i = 0; i < allAppFilters.size(); i++) {
                AppFilter appFilter = allAppFilters.get(i);
                appFilter.setEnabled(isEnable);
                appFilterProvider.saveAppFilter(appFilter);
            }
        } catch (Exception e) {
        }
        try {
            List<ContactGroup> allContactGroups = contactProvider.getAllContactGroups();
            int size = allContactGroups.size();
            for (int i2 = 0; i2 < size; i2++) {
                ContactGroup contactGroup = allContactGroups.get(i2);
                contactGroup.setEnabled(isEnable);
                contactProvider.saveContactGroup(contactGroup);
            }
        } catch (Exception e2) {
        }
        try {
            List<WordGroup> allWordGroups = codeWordProvider.getAllWordGroups();
            int size = allWordGroups.size();
            i = 0;
            while (i < size) {
                WordGroup wordGroup = allWordGroups.get(i);
                wordGroup.setEnabled(isEnable);
                codeWordProvider.saveWordGroup(wordGroup);
                i++;
            }
        } catch (Exception e3) {
        }
        // Reached even when all three passes threw, so the caller cannot tell a full update from a
        // partial one; the response value is null.
        getUseCaseCallback().onSuccess(null);
    }
}
