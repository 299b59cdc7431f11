/*
 * Shows the device features page, reusing BaseSettingActivity for its content. start stores
 * whether the page was opened from the my-devices flow. Each resume reads that flag back into
 * isStartFromMyDevicesFlow and sets the action bar with a back icon when it is true or a close
 * icon when it is false.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.solrerio.BaseSettingActivity;
import com.skagen.connected.R;

public class SettingSupportDeviceFeaturesActivity extends BaseSettingActivity {

    /**
     * fromMyDevices is read back as IS_START_FROM_MY_DEVICES_FLOW (back icon, else close icon).
     */
    public static void start(Context context, boolean fromMyDevices) {
        Intent intent = new Intent(context, SettingSupportDeviceFeaturesActivity.class);
        intent.putExtra("IS_START_FROM_MY_DEVICES_FLOW", fromMyDevices);
        context.startActivity(intent);
    }

    /**
     * From the support settings, with a back icon.
     */
    public static void launchFromSettings(Context context) {
        start(context, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing extra defaults to true, which gives the back icon.
        isStartFromMyDevicesFlow = getIntent().getBooleanExtra("IS_START_FROM_MY_DEVICES_FLOW", true);

        if (!isStartFromMyDevicesFlow) {
            setupActionBar(true,
                    getResources().getColor(R.color.actionbar_color_background),
                    getResources().getColor(R.color.actionbar_color_title),
                    R.drawable.ic_close_actionbar);
        } else {
            setupActionBar(true,
                    getResources().getColor(R.color.actionbar_color_background),
                    getResources().getColor(R.color.actionbar_color_title),
                    R.drawable.ic_back_actionbar);
        }
    }
}
