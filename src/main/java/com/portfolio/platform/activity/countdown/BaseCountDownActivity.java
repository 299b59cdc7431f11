/*
 * Hosts the countdown dashboard fragment and a countdown button that opens a context menu whose
 * items depend on the fragment's current tab. onCreate binds views, runs the device and status
 * hooks, sets up the button, then reuses or adds the dashboard fragment; subclasses fill in those
 * hooks and may replace the menu. Each click calls showOptionsMenu, which fills an item list and
 * hands it to buildMenu; buildMenu replaces the shared optionsDialog and records optionCount, and
 * the click handler shows the dialog only when that count is non-zero. Menu item ids go to the
 * fragment, and Otto events, activity results and dialog results update the progress fragment, the
 * onboarding dialog and preferences.
 */
package com.portfolio.platform.activity.countdown;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.ActionItem;
import com.solrerio.AppPreferences;
import com.solrerio.AnimatedDayProgressFragment;
import com.solrerio.BaseActivity;
import com.solrerio.DateHelper;
import com.solrerio.DataManager;
import com.solrerio.DeviceEvents;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.Localization;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.countdown.DashboardCountDownFragment;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaseCountDownActivity extends BaseActivity {

    private static final String TAG = BaseCountDownActivity.class.getName();
    /**
     * Bound through the generated view binding; protected so a subclass can put its own click
     * listener on the same button.
     */
    @BindView(R.id.btn_countdown)
    protected ImageView btnCountdown;
    /**
     * Lives in R.id.fragment_countdown; it supplies the current tab and selected date for the menu
     * and receives the ids of clicked menu items.
     */
    protected DashboardCountDownFragment countDownFragment;
    /**
     * Replaced on every menu build; the button listener reads this field at click time, so it
     * always shows the most recently built instance.
     */
    private OptionsDialogFragment optionsDialog;
    /**
     * Item count recorded by the last buildMenu call; zero means a button click shows nothing.
     */
    private int optionCount = 0;
    /**
     * Read from the "gesture" launch extra.
     */
    private int gestureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        // Must run before updateDeviceViews and setupViews, because both touch bound views and
        // btnCountdown would still be null without it.
        ButterKnife.bind(this);
        updateDeviceViews();
        setupViews();
        // After a recreation the fragment manager has already restored the fragment, so it is
        // looked up first; a new one is built from the launch extras only when none exists, which
        // avoids stacking a second copy.
        countDownFragment = (DashboardCountDownFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_countdown);
        if (countDownFragment == null) {
            countDownFragment = DashboardCountDownFragment.newInstance(this.getIntent().getExtras());
            addFragment(R.id.fragment_countdown, countDownFragment, "");
        }
        if (this.getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, and with no extras at all the field keeps
            // its default of 0.
            this.gestureType = this.getIntent().getExtras().getInt("gesture");
        }
    }

    protected void addFragment(int containerId, Fragment fragment, String tag) {
        // Keeping the transaction off the back stack means Back leaves the activity instead of
        // just removing this fragment.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).disallowAddToBackStack().commit();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.color_status_countdown));
        updateDeviceViews();
        refreshCountDownStatus();
        // With no active countdown, an open menu of more than one item (such as edit, note and
        // delete) no longer matches anything and is dismissed; a single-item menu like jump to top
        // is left open.
        if(DataManager.getInstance().getCountDownProvider().getActiveCountDown() == null){
            if(optionsDialog != null && optionsDialog.getItemCount() > 1){
                optionsDialog.dismiss();
            }
        }
    }
    /**
     * Takes a View so it can be wired directly as a click handler.
     */
    public void finish(View view) {
        finish();
    }

    protected void setupViews() {
        // Gives optionsDialog a non-null value before the first menu build.
        optionsDialog = new OptionsDialogFragment(this, 1);
        btnCountdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The menu is rebuilt on every click from the fragment's current tab and selected
                // date, and it is shown only if buildMenu recorded at least one item.
                showOptionsMenu(countDownFragment.getCurrentTab(), countDownFragment.getSelectedDate());
                if (optionCount != 0){
                    optionsDialog.show(view);
                }
            }
        });
        refreshCountDownStatus();
    }

    /**
     * Empty hook; subclasses override it to update views from the active countdown's status. It
     * runs from setupViews and onResume.
     */
    protected void refreshCountDownStatus(){

    }

    /**
     * Empty hook for device-specific view visibility; it runs in onCreate and onResume.
     */
    protected void updateDeviceViews() {

    }

    /**
     * Tabs 0 to 3 each build a different menu; any other value builds nothing and leaves the
     * previous dialog and optionCount in place.
     */
    public void showOptionsMenu(int tab, Date date) {
        switch (tab) {
            case 0:
                CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
                // The countdown is captured when the menu is built, and the listener below tests
                // this same reference, so a click acts on the state from build time.
                if (!(countDown == null)) {
                    optionsDialog = new OptionsDialogFragment(this, 1);
                    String note = countDown.getNote();
                    // Trims the ends, turns newlines into spaces and collapses runs of two or more
                    // whitespace characters, so "  Trip\n\nhome " becomes "Trip home".
                    note = note.trim().replace("\n", " ").replaceAll("\\s{2,}", " ");
                    ActionItem actionItem = new ActionItem(11, note, this.getResources().getDrawable(R.drawable.ic_note_countdown), "0");
                    // Moves the drawable into the secondary icon slot and clears the primary one.
                    actionItem.setSecondaryIcon(actionItem.getIcon());
                    actionItem.setIcon(null);
                    List<ActionItem> actionItems = new ArrayList<>();
                    // Order is edit, note, delete; if the note is empty after trimming, buildMenu
                    // drops that middle item.
                    actionItems.add(new ActionItem(2, Localization.getLocalizedString(this, R.string.edit_countdown), this.getResources().getDrawable(R.drawable.ic_chevronrightgoal_countdown), "0"));
                    actionItems.add(actionItem);
                    actionItems.add(new ActionItem(3, Localization.getLocalizedString(this, R.string.delete_countdown), this.getResources().getDrawable(R.drawable.ic_delete_countdown), "1"));
                    buildMenu(actionItems);
                }
                // With no active countdown the menu is not rebuilt, so this listener goes on
                // whatever optionsDialog already holds and its clicks call onNoActiveCountDown.
                optionsDialog.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        if (countDown == null) {
                            countDownFragment.onNoActiveCountDown();
                        } else {
                            countDownFragment.eventDashBoardFragmentListener(id);
                        }
                    }

                });
                break;
            case 1:
                List<ActionItem> actionItems = new ArrayList<>();
                optionsDialog = new OptionsDialogFragment(this, 1);
                try {
                    Calendar calendar = Calendar.getInstance();
                    // If there is no active countdown, this throws before any item is added; the
                    // catch below leaves the list empty, optionCount becomes 0 and the button
                    // shows nothing.
                    calendar.setTimeInMillis(DataManager.getInstance().getCountDownProvider().getActiveCountDown().getEndedAt());
                    Date endDate = calendar.getTime();
                    // The jump-to-month item is always present; when the selected date is already
                    // in this month, it is passed with a trailing false.
                    if(!DateHelper.isThisMonth(date)){
                        actionItems.add(new ActionItem(8, Localization.getLocalizedString(this, R.string.jump_to_this_month), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "0"));
                    }else{
                        actionItems.add(new ActionItem(8, Localization.getLocalizedString(this, R.string.jump_to_this_month), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "0",false));
                    }
                    // Compares day-formatted strings so the time of day is ignored: an end at
                    // 18:00 and a selection at 09:00 on the same day match, and the jump-to-event
                    // item gets the trailing false.
                    if (!DateHelper.formatDay(endDate).equals(DateHelper.formatDay(countDownFragment.getSelectedDate()))) {
                        actionItems.add(new ActionItem(10, Localization.getLocalizedString(this, R.string.jump_to_event), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "1"));
                    } else {
                        actionItems.add(new ActionItem(10, Localization.getLocalizedString(this, R.string.jump_to_event), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "1",false));
                    }
                }catch (Exception e){

                }
                buildMenu(actionItems);
                optionsDialog.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        countDownFragment.eventDashBoardFragmentListener(id);
                    }

                });
                break;
            case 2:
                optionsDialog = new OptionsDialogFragment(this, 1);
                actionItems = new ArrayList<>();
                // Tab 2 offers a single jump-to-top item whose id goes to the fragment.
                actionItems.add(new ActionItem(5, Localization.getLocalizedString(this, R.string.jump_to_top), this.getResources().getDrawable(R.drawable.ic_jumptotop_countdown), "1"));
                buildMenu(actionItems);
                optionsDialog.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        countDownFragment.eventDashBoardFragmentListener(id);
                    }

                });
                break;
            case 3:
                optionsDialog = new OptionsDialogFragment(this, 1);
                actionItems = new ArrayList<>();
                // Tab 3 builds the same item with a trailing false, and no click listener is
                // attached in this case.
                actionItems.add(new ActionItem(5, Localization.getLocalizedString(this, R.string.jump_to_top), this.getResources().getDrawable(R.drawable.ic_jumptotop_countdown), "1",false));
                buildMenu(actionItems);
                break;
        }
    }

    /**
     * Replaces optionsDialog with a fresh dialog and adds every item whose title is non-null and
     * non-empty; the item at the last index is forced to type "1" when it has a title. For edit,
     * an empty note and delete, the note is skipped, delete at index 2 is set to "1", and the
     * dialog holds two items.
     */
    private OptionsDialogFragment buildMenu(List<ActionItem> actionItems) {
        optionsDialog = new OptionsDialogFragment(this, 1);
        List<Integer> listSkip = new ArrayList<Integer>();
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i).getTitle() == null || actionItems.get(i).getTitle().length() == 0){
                listSkip.add(i);
                continue;
            }
            if (i == actionItems.size() - 1) {
                ActionItem temp = actionItems.get(i);
                temp.setType("1");
                actionItems.set(i, temp);
            }
            optionsDialog.addItem(actionItems.get(i));
        }
        for (int i = 0; i < listSkip.size(); i++){
            actionItems.remove(listSkip.get(i));
        }
        // The button's click listener reads this count to decide whether to show the dialog.
        optionCount = actionItems.size();
        return optionsDialog;
    }


    /**
     * Otto subscriber: forwards the success flag to the fragment's progress view only when both
     * the fragment and its progress fragment exist; otherwise the event is dropped.
     */
    @Subscribe
    public void onSetCountDownEnable(DeviceEvents.SetCountDownEnableEvent event) {
        MFLogger.d(TAG, "onSetCountDownEnable");
        if (countDownFragment != null) {
            AnimatedDayProgressFragment animatedDayProgressFragment = countDownFragment.getProgressFragment();
            if (animatedDayProgressFragment != null) {
                animatedDayProgressFragment.setCountDownEnableResult(event.isSuccess());
            }
        }
    }

    /**
     * The SAM family gets one description, other families get two. The "COUNTDOWN_ON_BOARDING" tag
     * is how onDialogFragmentResult recognises this dialog's result.
     */
    private void showOnboarding(){
        if(PortfolioApp.getInstance().getActiveDeviceFamily() == MFDeviceFamily.DEVICE_FAMILY_SAM){
            new DialogFragmentHelper.Builder(R.layout.activity_add_count_down_onboarding)
                    .setDeviceImage(R.id.iv_device_image, PortfolioApp.getInstance().getActiveDeviceSerial())
                    .setText(R.id.description, Localization.getLocalizedString(PortfolioApp.getInstance(),R.string.activity_count_down_onboarding_description_sam))
                    .addSwitch(R.id.sc_show_message_again)
                    .addClickableView(R.id.bt_got_it)
                    .show(getSupportFragmentManager(), "COUNTDOWN_ON_BOARDING");
        }else{
            new DialogFragmentHelper.Builder(R.layout.activity_add_count_down_onboarding)
                    .setDeviceImage(R.id.iv_device_image, PortfolioApp.getInstance().getActiveDeviceSerial())
                    .setText(R.id.description, Localization.getLocalizedString(PortfolioApp.getInstance(),R.string.activity_count_down_onboarding_description_slim))
                    .setText(R.id.description_2, Localization.getLocalizedString(PortfolioApp.getInstance(),R.string.activity_count_down_onboarding_description_slim_2))
                    .addSwitch(R.id.sc_show_message_again)
                    .addClickableView(R.id.bt_got_it)
                    .show(getSupportFragmentManager(), "COUNTDOWN_ON_BOARDING");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count: request 1000 marks this activity's result as RESULT_OK
        // and shows onboarding, and any other request is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    setResult(RESULT_OK);
                    showOnboarding();
                    break;
                }
                default:break;
            }
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent intent) {
        switch (tag) {
            case "COUNTDOWN_ON_BOARDING":
                // Only the got-it button stores the switch; its state comes from a map keyed by
                // switch view id. RESULT_OK is then set for any result code under this tag.
                if(resultCode == R.id.bt_got_it){
                    HashMap<Integer, Boolean> results = (HashMap<Integer, Boolean>)intent.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                    boolean hideMessageAgain = results.get(R.id.sc_show_message_again);
                    AppPreferences.setCountDownOnboardingGotIt(this, hideMessageAgain);
                    MFLogger.d(TAG,"onDialogFragmentResult ONBOARDING_GOAL - switchResult: " + hideMessageAgain);
                }
                setResult(RESULT_OK);
                break;
            default:break;
        }
    }
}
