package com.portfolio.platform.activity.linkslim.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.enums.DashboardTab;

/**
 * Entry to the favorite button sets of a device ("SERIAL" extra): they live in the dashboard's link
 * tab, so this opens the dashboard on that tab and closes.
 */
public class LinkSlimMainActivity extends BaseActivity {

    public static void start(Context context, String serial) {
        Intent intent = new Intent(context, LinkSlimMainActivity.class);
        intent.putExtra("SERIAL", serial);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dashboard tab is the real destination for this entry.
        DashboardActivity.startAtTab(this, DashboardTab.TAB_CUSTOM_LINK);
        // Closes right away, so back from the dashboard does not return to this empty screen.
        finish();
    }
}
