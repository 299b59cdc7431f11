/*
 * Lets the user pick which feature link a gesture mapping should trigger, acting as the view of
 * ButtonMappingContract. onViewCreated wires a LinkSelectAdapter over the shared features list,
 * and the presenter then fills it through setDeviceId, showMapping and showMappings. The adapter's
 * action button sends the chosen link's action to presenter.setAction, and the presenter answers
 * with setup dialogs or follow-up activities. Dialog answers arrive in onDialogFragmentResult and
 * activity results in onActivityResult, and both call back into the presenter. The presenter is
 * started in onResume and stopped in onPause, so setPresenter must run before the fragment first
 * resumes.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.FeatureLink;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinkSelectFragment extends BaseFragment implements ButtonMappingContract.View, DialogFragmentHelper.Callback {

    private static final String TAG = LinkSelectFragment.class.getSimpleName();
    private TextView mTitle;
    private ButtonMappingContract.Presenter presenter;
    /**
     * Owned here and shared with the adapter by reference; setDeviceId refills it in place so the
     * adapter sees the new links.
     */
    private List<FeatureLink> features = new ArrayList<>();
    private LinkSelectAdapter adapter;
    /**
     * Serial set by the presenter; it picks the link set and the goal warning text, and it is
     * passed to the goal, alarm and notification screens.
     */
    private String mDeviceId;

    public static LinkSelectFragment newInstance() {
        return new LinkSelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.link_select_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = (TextView) view.findViewById(com.skagen.connected.R.id.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.left_button);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_back);
        drawable.setAutoMirrored(true);
        imageView.setImageDrawable(drawable);

        adapter = new LinkSelectAdapter(features);
        adapter.setListener(new LinkSelectAdapter.LinkSelectListener() {
            @Override
            public void onLinkSelected(int selectedIndex) {
                // selectedIndex indexes features, the same list the adapter shows, so it maps
                // straight to the chosen link's action.
                presenter.setAction(features.get(selectedIndex).getLinkAction());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves like the system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void setPresenter(ButtonMappingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting on each resume and stopping on each pause keeps the presenter active only while
        // this screen is in front.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setDeviceId(String serial) {
        mDeviceId = serial;
        features.clear();
        // The link set depends on the device; clearing first keeps duplicates out when the
        // presenter sets the device again.
        features.addAll(FeatureLink.getFeatureSlimByDevice(mDeviceId));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMapping(Mapping mapping) {
        // The adapter reads this mapping while binding every row, so it is set before the rows are
        // rebound.
        adapter.setCurrentMapping(mapping);
        adapter.notifyDataSetChanged();
        // The title names the gesture being mapped; any gesture not listed leaves the title
        // unchanged.
        switch (mapping.getGesture()) {
            case SAM_BT1_PRESSED:
            case SAM_BT1_SINGLE_PRESS:
                showTitle(R.string.select_slim_title_top);
                break;
            case SAM_BT2_PRESSED:
            case SAM_BT2_SINGLE_PRESS:
                showTitle(R.string.select_slim_title_middle);
                break;
            case SAM_BT3_PRESSED:
            case SAM_BT3_SINGLE_PRESS:
                showTitle(R.string.select_slim_title_bottom);
                break;
            case TRIPLE_PRESS:
                showTitle(R.string.select_slim_title_triple);
                break;
        }
    }

    @Override
    public void showMappings(List<Mapping> mappings) {
        // In the adapter, existing mappings decide whether the selected action can be set, only
        // edited, or is blocked.
        adapter.setMappings(mappings);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBluetoothError() {
        ErrorDialogHelper.showBluetoothClosedError(this);
    }

    @Override
    public void showGoalWarningDialog() {
        // The answer returns to onDialogFragmentResult under the SET_UP_GOAL tag; devices of the
        // DEVICE_FAMILY_RMM family get the tracker wording.
        new DialogFragmentHelper.Builder(R.layout.customize_option_goal_warning_dialog)
                .addClickableView(R.id.btn_not_now).addClickableView(R.id.btn_yes)
                .setText(R.id.tv_content, Localization.getLocalizedString(PortfolioApp.getInstance(),
                        DeviceIdentityUtils.getDeviceFamily(mDeviceId) == MFDeviceFamily.DEVICE_FAMILY_RMM ? R.string.customize_option_goal_warning_dialog_description_tracker : R.string.customize_option_goal_warning_dialog_description))
                .show(getChildFragmentManager(), "SET_UP_GOAL");
    }

    @Override
    public void startCreateGoalActivity(String userId) {
        // The result comes back with request code 1996, which queues action 1000.
        GoalAddActivity.startForResult(this, userId, mDeviceId, true, 1996);
    }

    @Override
    public void startEditGoalActivity(long goalId) {
        MFLogger.d(TAG, "startEditGoalSelectActivity");
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goalId);
        // Request code 1999 makes onActivityResult leave this screen through onBackPressed instead
        // of queuing an action.
        GoalEditActivity.startForResult(this, bundle, 1999);
    }

    @Override
    public void showRingtones(ArrayList<Ringtone> ringtones, int selectedIndex) {
        // Callback order: a row tap calls playRingtone. Save calls setRingtoneName, then
        // onDismissed. Cancel calls only onDismissed, so stopPlayingRingtone runs on every close.
        SelectControlDialog selectControlDialog = SelectControlDialog.newInstance(ringtones, selectedIndex);
        selectControlDialog.setListener(new SelectControlDialog.SelectControlListener() {
            @Override
            public void onItemSelected(int position) {
                presenter.playRingtone(position);
            }

            @Override
            public void onRingtoneSelected(int position) {
                // The name is read from the list the presenter passed in, so position must lie
                // within that list.
                presenter.setRingtoneName(ringtones.get(position).getName());
            }

            @Override
            public void onDismissed() {
                presenter.stopPlayingRingtone();
            }
        });
        selectControlDialog.show(getChildFragmentManager(), "chooseRingtone");
    }

    @Override
    public void showNotificationWarningDialog() {
        new DialogFragmentHelper.Builder(R.layout.customize_option_notification_warning_dialog)
                .addClickableView(R.id.tv_not_now).addClickableView(R.id.tv_yes)
                .show(getChildFragmentManager(), "SET_UP_NOTIFICATION");
    }

    @Override
    public void showSecondTimeZoneDialog() {
        new DialogFragmentHelper.Builder(R.layout.set_up_second_time_zone_fragment)
                .addClickableView(R.id.tv_yes).addClickableView(R.id.tv_not_now)
                .show(getChildFragmentManager(), "SET_UP_SECOND_TIME_ZONE");
    }

    @Override
    public void showCountdownError() {

    }

    @Override
    public void startSecondTimeZoneActivity(Gesture gesture) {
        // The result comes back with request code 1997, which queues action 2004.
        SecondTimeZoneDashboardActivity.startForResult(this, gesture, 1997);
    }

    @Override
    public void showAlarmSetupDialog() {
        new DialogFragmentHelper.Builder(R.layout.set_up_alarm_fragment)
                .addClickableView(R.id.tv_yes).addClickableView(R.id.tv_not_now)
                .show(getChildFragmentManager(), "SET_UP_ALARM");
    }

    @Override
    public void startAlarmActivity(Gesture gesture) {
        // The result comes back with request code 1995, which queues action 2005.
        AlarmMainActivity.startForResult(this, gesture, mDeviceId, 1995);
    }

    @Override
    public void showGestureWithExtra(Gesture gesture, String extra) {

    }

    @Override
    public void showGestureClearedWithExtra(Gesture gesture, String extra) {
    }

    @Override
    public void showSetSuccess() {
        // Tells the calling activity that the mapping was set, then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showSetError() {
        // The answer returns under ERROR_SET_MAPPINGS, where the continue button opens the call
        // link.
        new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping)
                .addClickableView(R.id.bt_continue)
                .addClickableView(R.id.iv_close)
                .show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    @Override
    public void showRingtoneError() {
        ErrorDialogHelper.showGeneralError(this);
    }

    private void showTitle(int title) {
        mTitle.setText(Localization.getLocalizedString(getContext(), title));
    }

    @Override
    public void onDialogFragmentResult(String tag, int which, Intent extra) {
        // Routes each dialog's answer by its tag. Declining the goal, second time zone,
        // notification or alarm dialog passes 1000, 2004, 2002 or 2005 to checkActionAssigned, and
        // accepting starts the matching setup flow. Unknown tags and buttons fall through and do
        // nothing.
        switch (tag) {
            case "SET_UP_GOAL":
                switch (which) {
                    case R.id.btn_not_now:
                        presenter.checkActionAssigned(1000);
                        break;
                    case R.id.btn_yes:
                        presenter.startCreateGoal();
                        break;
                }
                break;
            case "SET_UP_SECOND_TIME_ZONE":
                switch (which) {
                    case R.id.tv_not_now:
                        presenter.checkActionAssigned(2004);
                        break;
                    case R.id.tv_yes:
                        presenter.startSecondTimeZone();
                        break;
                }
                break;
            case "SET_UP_NOTIFICATION":
                switch (which) {
                    case R.id.tv_not_now:
                        presenter.checkActionAssigned(2002);
                        break;
                    case R.id.tv_yes:
                        // Started here directly rather than through the presenter; its result
                        // comes back as 1998.
                        NotificationsMainActivity.start(this, mDeviceId, 1998);
                        break;
                }
                break;
            case "SET_UP_ALARM":
                switch (which) {
                    case R.id.tv_not_now:
                        presenter.checkActionAssigned(2005);
                        break;
                    case R.id.tv_yes:
                        presenter.startAlarm();
                        break;
                }
                break;
            case "ERROR_SET_MAPPINGS":
                switch (which) {
                    case R.id.tv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult - ERROR_SET_MAPPINGS=R.id.tv_close");
                        break;
                    case R.id.bt_continue:
                        MFLogger.d(TAG, "callNow");
                        // CALL_URL_FORMAT is filled with the locale code and current user id under
                        // Locale.US, so numbers are formatted the same whatever the device locale.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, ServerUrls.CALL_URL_FORMAT, ApiUrlUtils.getLocaleCode(getActivity()), PortfolioApp.getInstance().getCurrentUserId())));
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MFLogger.d(TAG, "onActivityResult - requestCode=" + requestCode);
        // Each setup screen's request code queues the action it was set up for: 1995 queues 2005,
        // 1996 queues 1000, 1997 queues 2004 and 1998 queues 2002. Code 1000 queues 2008, 1999
        // goes back, and any other code is passed to the superclass.
        switch (requestCode) {
            case 1000:
                presenter.queueAction(2008);
                break;
            case 1995:
                presenter.queueAction(2005);
                break;
            case 1996:
                presenter.queueAction(1000);
                break;
            case 1997:
                presenter.queueAction(2004);
                break;
            case 1998:
                presenter.queueAction(2002);
                break;
            case 1999:
                getActivity().onBackPressed();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
