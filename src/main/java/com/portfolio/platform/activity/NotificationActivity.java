/*
 * Builds the notification settings list in the adapter inherited from BaseNotificationsActivity: a
 * contact section of contact groups, then an app-filter section, each marked enabled when it has
 * rows. On creation, dependencies are injected, then the active device's hand angles are requested
 * asynchronously and pushed into the adapter when they arrive. Tapping a contact row opens
 * NotificationHourActivity for the active device.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solrerio.BaseNotificationsActivity;
import com.solrerio.DataManager;
import com.solrerio.GetHandAnglesUseCase;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.skagen.connected.R;

import java.util.List;

public class NotificationActivity extends BaseNotificationsActivity {

    /**
     * Nothing in this class assigns these two fields; the inject call in onCreate fills them.
     */
    public UseCaseHandler handAnglesPresenter;
    public GetHandAnglesUseCase handAnglesUseCase;

    private HandAngles mHandAngles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before fetchHandAngles, which uses handAnglesPresenter and handAnglesUseCase.
        PortfolioApp.getInstance().getApplicationComponent().inject(this);
        fetchHandAngles();
    }

    public static void start(final Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetch the current hand angles of the active device.
     */
    private void fetchHandAngles() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // TextUtils.isEmpty also covers null; with no active device no request is made, and the
        // adapter gets no hand angles.
        if (serial != null && !TextUtils.isEmpty(serial)) {

            handAnglesPresenter.execute(handAnglesUseCase, new GetHandAnglesUseCase.GetHandAnglesRequest(serial),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The casts assume the use case delivers these response types; any
                            // other type throws ClassCastException inside the callback.
                            handleHandAnglesSuccess((GetHandAnglesUseCase.GetHandAnglesResponse) response);
                        }

                        @Override
                        public void onError(Object errorResponse) {
                            handleHandAnglesError((UseCase.ErrorValue) errorResponse);
                        }

                        public void handleHandAnglesSuccess(GetHandAnglesUseCase.GetHandAnglesResponse response) {
                            MFLogger.d(TAG, "GetHandAngles success");
                            mHandAngles = response.getHandAngles();
                            // The whole list is redrawn, since every row may display the new
                            // angles.
                            adapter.setHandAngles(mHandAngles);
                            adapter.notifyDataSetChanged();
                        }

                        public void handleHandAnglesError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "GetHandAngles error");
                        }
                    });
        }
    }

    @Override
    protected void reloadNotificationData() {
        // Rebuild order is CONTACT header, contact rows, APP_FILTER header, app-filter rows; both
        // headers are added even when their section is empty.
        adapter.clearItems();
        adapter.addItem(NotificationType.CONTACT);
        List<ContactGroup> contactGroups = DataManager.getInstance().getContactProvider().getAllContactGroups();
        List<WrapperBaseFeatureModel> contactWrappers = buildContactModels(contactGroups);
        // The contact section is enabled only when at least one contact wrapper was built; a null
        // list counts as none.
        if (contactWrappers != null && contactWrappers.size() > 0) {
            adapter.addItems(contactWrappers);
            adapter.setContactEnabled(true);
        } else {
            adapter.setContactEnabled(false);
        }
        adapter.addItem(NotificationType.APP_FILTER);
        List<WrapperBaseFeatureModel> appFilterContactWrappers = buildAppFilterModels();
        adapter.addItems(appFilterContactWrappers);
        if (appFilterContactWrappers.size() > 0) {
            adapter.setAppFilterEnabled(true);
        } else {
            adapter.setAppFilterEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getRecyclerView() {
        return findViewById(R.id.ln_list_item);
    }

    @Override
    protected void onRowClicked(Object item, int position) {
        // The position is stored first because getSelectedItem reads it.
        adapter.setSelectedPosition(position);
        Bundle bundle = new Bundle();
        if (((WrapperBaseFeatureModel) adapter.getSelectedItem()).getBaseFeatureModel() instanceof ContactGroup) {
            ((ContactGroup) ((WrapperBaseFeatureModel) adapter.getSelectedItem()).getBaseFeatureModel()).getDbRowId();
            // Only the active device serial is placed in the bundle.
            bundle.putString("ACTIVE_DEVICE_ID_EXTRA", PortfolioApp.getInstance().getActiveDeviceSerial());
            NotificationHourActivity.start(NotificationActivity.this, bundle);
        } else if (((WrapperBaseFeatureModel) adapter.getSelectedItem()).getBaseFeatureModel() instanceof AppFilter) {
        }
    }

    @Override
    protected boolean isLollipopOrLater() {
        return false;
    }
}
