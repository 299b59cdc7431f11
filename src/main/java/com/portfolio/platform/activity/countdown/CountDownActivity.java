/*
 * The concrete countdown screen: fills in the base class's device and status hooks and replaces
 * the button's menu with its own optionsDialog2 and optionCount, because the base class keeps
 * those fields private. setupViews swaps the button listener so clicks show optionsDialog2.
 * updateDeviceViews toggles rlWrapper1 by device family, and refreshCountDownStatus hides
 * rlWrapper2 once the active countdown is completed. Menu items open the edit or confirm-delete
 * screens directly, or pass their ids to the dashboard fragment.
 */
package com.portfolio.platform.activity.countdown;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solrerio.ActionItem;
import com.solrerio.DateHelper;
import com.solrerio.DataManager;
import com.solrerio.Localization;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.countdown.DashboardCountDownFragment;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class CountDownActivity extends BaseCountDownActivity {

    /**
     * Shown or hidden by device family in updateDeviceViews.
     */
    @BindView(R.id.rl_wrapper_1)
    RelativeLayout rlWrapper1;
    /**
     * Hidden by refreshCountDownStatus when the active countdown is completed.
     */
    @BindView(R.id.rl_wrapper_2)
    LinearLayout rlWrapper2;

    private OptionsDialogFragment optionsDialog2;
    /**
     * Separate from the base class's private optionCount; only this class's click listener and
     * buildMenu2 use it.
     */
    private int optionCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDeviceViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        optionsDialog2 = new OptionsDialogFragment(this, 1);
        // Setting a new listener replaces the one the base setupViews installed, so clicks show
        // optionsDialog2 and check this class's optionCount.
        btnCountdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showOptionsMenu(countDownFragment.getCurrentTab(), countDownFragment.getSelectedDate());
                if (optionCount != 0){
                    optionsDialog2.show(view);
                }
            }
        });
        refreshCountDownStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDeviceViews();
        refreshCountDownStatus();
    }

    @Override
    protected void refreshCountDownStatus(){
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        // Only hides the view; a null or unfinished countdown leaves it as it is.
        if(countDown != null && countDown.getStatus() == CountDownStatus.COMPLETED){
            rlWrapper2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateDeviceViews() {
        // Unsupported devices leave rlWrapper1 unchanged. Among supported ones SAM shows it, RMM,
        // Q_MOTION and UNKNOWN hide it, and any other family leaves it unchanged.
        if (DeviceHelper.getInstance().isSupportedDevice(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
            if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                rlWrapper1.setVisibility(View.VISIBLE);
            } else if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                rlWrapper1.setVisibility(View.GONE);
            } else if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION) {
                rlWrapper1.setVisibility(View.GONE);
            } else if (deviceFamily == MFDeviceFamily.UNKNOWN) {
                rlWrapper1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOptionsMenu(int tab, Date date) {
        List<ActionItem> actionItems;
        switch (tab) {
            case 0:
                optionsDialog2 = new OptionsDialogFragment(this, 1);
                actionItems = new ArrayList<>();
                actionItems.add(new ActionItem(2, Localization.getLocalizedString(this, R.string.edit_countdown), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "0"));
                actionItems.add(new ActionItem(3, Localization.getLocalizedString(this, R.string.delete_countdown), this.getResources().getDrawable(R.drawable.ic_jumptocurrent_countdown), "1"));
                buildMenu2(actionItems);
                optionsDialog2.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        // The active countdown is looked up at click time, so a countdown removed
                        // after the menu was built leads to onNoActiveCountDown.
                        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
                        if (countDown == null) {
                            countDownFragment.onNoActiveCountDown();
                        } else {
                            switch (id){
                                case 2:
                                    // Id 2 opens the edit screen and id 3 the confirm-delete
                                    // screen, both for the active countdown's URI.
                                    AddCountDownDetailActivity.start(CountDownActivity.this, countDown.getUri());
                                    break;
                                case 3:
                                    ConfirmDeleteCountDownActivity.start(CountDownActivity.this, countDown.getUri());
                                    break;
                            }
                        }
                    }

                });
                break;
            case 1:
                actionItems = new ArrayList<>();
                optionsDialog2 = new OptionsDialogFragment(this, 1);
                // Jump to month is offered only when the selected date is outside the current
                // month, while jump to event is always offered; both ids go to the fragment.
                if(!DateHelper.isThisMonth(date)) {
                    actionItems.add(new ActionItem(8, "jump to month", this.getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                }
                actionItems.add(new ActionItem(10, "jump to event", this.getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                buildMenu2(actionItems);
                optionsDialog2.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        countDownFragment.eventDashBoardFragmentListener(id);
                    }

                });
                break;
            case 2:
                optionsDialog2 = new OptionsDialogFragment(this, 1);
                actionItems = new ArrayList<>();
                // Tab 2 offers a single jump-to-top item.
                actionItems.add(new ActionItem(5, "jump to top", this.getResources().getDrawable(R.drawable.ic_jumptocurrent_activity), "1"));
                optionsDialog2.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(OptionsDialogFragment optionsDialogFragment, int position, int id) {
                        countDownFragment = new DashboardCountDownFragment().newInstance(new Bundle());
                    }

                });
                buildMenu2(actionItems);
                break;
            case 3:
                break;
        }
    }

    /**
     * Same rules as the base buildMenu, applied to this class's dialog and count: untitled items
     * are skipped, the item at the last index is forced to type "1" when titled, and optionCount
     * decides whether the button shows the dialog.
     */
    private OptionsDialogFragment buildMenu2(List<ActionItem> actionItems) {
        optionsDialog2 = new OptionsDialogFragment(this, 1);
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
            optionsDialog2.addItem(actionItems.get(i));
        }
        for (int i = 0; i < listSkip.size(); i++){
            actionItems.remove(listSkip.get(i));
        }
        optionCount = actionItems.size();
        return optionsDialog2;
    }
}
