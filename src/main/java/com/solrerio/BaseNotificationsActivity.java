package com.solrerio;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the notification settings list screens: one list of section headers and rows in the
 * subclass's recycler view, filled again by reloadNotificationData on every resume. A click on a
 * row (not on a header) goes to onRowClicked. Rows are the stored contact groups and app filters,
 * each with its hour notification for the active watch's family.
 */
public abstract class BaseNotificationsActivity extends BaseActivity {

    protected NotificationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass decides whether the screen lies under the translucent status bar.
        if (isLollipopOrLater()) {
            applyWindowStyle();
        }
        setContentView(R.layout.activity_notifications);
        adapter = new NotificationListAdapter(this);
        // The watch family is read once here. Rows take the family as it is when they are built.
        adapter.setDeviceFamily(PortfolioApp.getInstance().getActiveDeviceFamily());
        adapter.setShowHourModel(true);
        adapter.setListeners(new NotificationSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stale or negative positions are ignored. Headers are not
                // WrapperBaseFeatureModel, so clicks on them are dropped.
                if (position >= 0 && position < adapter.getItemCount() && adapter.getItems().get(position) instanceof WrapperBaseFeatureModel) {
                    onRowClicked(adapter.getItems().get(position), position);
                }
            }
        }, null);
        // The view must be a RecyclerView, or this cast fails. It is looked up after
        // setContentView so it exists.
        RecyclerView recyclerView = (RecyclerView) getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on other screens show when the user returns.
        reloadNotificationData();
    }

    /**
     * Fills the adapter with its headers and rows and redraws it.
     */
    protected abstract void reloadNotificationData();

    /**
     * The RecyclerView of the list, in R.layout.activity_notifications.
     */
    protected abstract View getRecyclerView();

    /**
     * item is the row's WrapperBaseFeatureModel, at position in the adapter.
     */
    protected abstract void onRowClicked(Object item, int position);

    /**
     * Whether the screen lies under a translucent status bar.
     */
    protected abstract boolean isLollipopOrLater();

    /**
     * One row per contact group that has a contact; a null list gives no rows.
     */
    protected List<WrapperBaseFeatureModel> buildContactModels(List<ContactGroup> contactGroups) {
        List<WrapperBaseFeatureModel> models = new ArrayList<>();
        if (contactGroups != null) {
            for (ContactGroup contactGroup : contactGroups) {
                // Groups without contacts give no row. Only the first contact's id is used to find
                // the hour notification.
                if (!contactGroup.getContacts().isEmpty()) {
                    String contactId = String.valueOf(contactGroup.getContacts().get(0).getContactId());
                    models.add(new WrapperBaseFeatureModel(contactGroup, getHourNotification(contactId)));
                }
            }
        }
        return models;
    }

    /**
     * One row per app filter of the active watch's family, with the app's icon (none when the app
     * is not installed).
     */
    protected List<WrapperBaseFeatureModel> buildAppFilterModels() {
        List<WrapperBaseFeatureModel> models = new ArrayList<>();
        for (AppFilter appFilter : AppFilterManager.getInstance().getAppFilters(PortfolioApp.getInstance().getActiveDeviceFamily())) {
            String type = appFilter.getType();
            Drawable icon = null;
            // ALL_CALLS and ALL_SMS get built-in icons. Any other type is looked up as an
            // installed app's package name.
            if (type.equals(AppType.ALL_CALLS.name())) {
                icon = ContextCompat.getDrawable(this, R.drawable.ic_phone_app);
            } else if (type.equals(AppType.ALL_SMS.name())) {
                icon = ContextCompat.getDrawable(this, R.drawable.ic_message_app);
            } else {
                try {
                    icon = getPackageManager().getApplicationIcon(type);
                } catch (PackageManager.NameNotFoundException e) {
                    // An app that is not installed still gets a row, with no icon.
                    MFLogger.d(TAG, "App " + type + " is not installed");
                }
            }
            models.add(new WrapperBaseFeatureModel(appFilter, getHourNotification(type), icon));
        }
        return models;
    }

    /**
     * The stored hour notification of a contact id or app type, or an empty one (hour -1).
     */
    private HourNotification getHourNotification(String extraId) {
        MFDeviceFamily family = PortfolioApp.getInstance().getActiveDeviceFamily();
        HourNotification hourNotification = DataManager.getInstance().getHourNotificationProvider().getHourNotification(extraId, family.name());
        // The empty notification is made here and not stored.
        return hourNotification != null ? hourNotification : new HourNotification(-1, false, extraId, family.name());
    }
}
