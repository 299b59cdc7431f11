/*
 * Acts as the passive view of a NotificationsContract presenter, which is started in onResume and
 * stopped in onPause. The presenter pushes state back through the show methods, which fill
 * NotificationHoursAdapter and the master switch. A row tap goes to the presenter, which answers
 * with showNotificationUpdated to open the hour or colour editor for the device. A section's add
 * button opens its picker directly. The onboarding is started for a result, and when it returns OK
 * while listener access is still missing, the system's listener settings open.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.CodeWordsActivity;
import com.portfolio.platform.activity.notifications.NotificationsOnboardingActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;
import com.solrerio.wearables.fsl.shared.BaseModel;

import java.util.List;

/**
 * The notifications of one device: the switch that turns them all on or off and the contacts and
 * apps that notify, each opening its editor; the section buttons open the contact and app pickers
 * and the code words.
 * Onboarding, and the way to notification access, come up once per screen while access is missing.
 */
public class NotificationsMainFragment extends BaseFragment implements NotificationsContract.NotificationsView,
        NotificationHoursAdapter.ItemListener {
    /**
     * Ties the onboarding's result back to onActivityResult, where it is the only request code
     * checked.
     */
    private static final int REQUEST_ONBOARDING = 1;

    /**
     * Set through setPresenter, and it must be set before onResume, since onResume and onPause
     * call it without a null check.
     */
    private NotificationsContract.NotificationsPresenter presenter;
    private NotificationHoursAdapter adapter;
    private SwitchCompat notificationsSwitch;
    /**
     * Never reset, so after the first onboarding this fragment instance ignores later requests to
     * show it.
     */
    private boolean accessAsked;

    public static NotificationsMainFragment newInstance() {
        return new NotificationsMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        notificationsSwitch = (SwitchCompat) view.findViewById(R.id.notifications_switch);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row taps and add taps come back to this fragment through ItemListener.
        adapter = new NotificationHoursAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stop in onPause, so the presenter is started again each time the screen
        // returns to the front, for example after an editor or the settings screen closes.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(NotificationsContract.NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotificationsEnabled(boolean isEnable) {
        // The listener is set after the state, so showing the stored state does not save it again.
        notificationsSwitch.setOnCheckedChangeListener(null);
        notificationsSwitch.setChecked(isEnable);
        notificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setNotificationsEnabled(isChecked);
            }
        });
        // The rows take the same enabled state as the switch and are all redrawn together.
        adapter.setAllEnabled(isEnable);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotifications(List<Object> notifications) {
        adapter.setItems(notifications);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPermissionRequired() {
        // Shares the once-only guard with the onboarding, so at most one of the two requests
        // starts the activity.
        showAccessNotificationsOnboarding();
    }

    @Override
    public void showAccessNotificationsOnboarding() {
        if (!accessAsked) {
            accessAsked = true;
            // Passing the fragment and the request code lets the result come back to
            // onActivityResult below.
            NotificationsOnboardingActivity.start(this, REQUEST_ONBOARDING);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The onboarding's last page asks for notification access, which only the system grants.
        if (requestCode == REQUEST_ONBOARDING && resultCode == Activity.RESULT_OK
                && !NotificationListenerUtils.isNotificationListenerEnabled(getContext())) {
            // Opens the system screen where listener access is granted. A cancelled onboarding, or
            // access that is already granted, skips it.
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }

    @Override
    public void onItemClicked(WrapperBaseFeatureModel item) {
        // Does not open an editor itself; in this class the editors open only when the presenter
        // calls showNotificationUpdated.
        presenter.updateNotification(item.getBaseFeatureModel(), item.getNotification());
    }

    @Override
    public void showNotificationUpdated(String deviceId, BaseModel baseModel, HourNotification hourNotification) {
        // Devices that support hour notifications get the hour editor, which also receives the
        // current hour notification. Other devices only get the colour editor.
        if (DeviceHelper.supportsHourNotification(deviceId)) {
            NotificationsEditHourActivity.start(getContext(), deviceId, baseModel, hourNotification);
        } else {
            NotificationsEditColorActivity.start(getContext(), deviceId, baseModel);
        }
    }

    @Override
    public void onAddClicked(NotificationType notificationType) {
        // Each picker works on the device that is active when the button is tapped. A type other
        // than the three checked here does nothing.
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (notificationType == NotificationType.CONTACT) {
            NotificationsSearchContactActivity.start(getContext(), deviceId, false);
        } else if (notificationType == NotificationType.APP_FILTER) {
            NotificationsSearchAppActivity.start(getContext(), deviceId);
        } else if (notificationType == NotificationType.CODE_WORD) {
            CodeWordsActivity.start(getContext());
        }
    }

    @Override
    public void showVibrationEnabled(String deviceId, boolean isEnable) {
    }

    @Override
    public void showNotificationDeleted(String deviceId, BaseModel baseModel) {
    }
}
