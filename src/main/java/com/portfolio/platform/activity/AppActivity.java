/*
 * Lists the apps that have app filters for the active device family and lets the user remove them
 * by swiping. The gesture arrives as an int extra and is passed on to the search and reminder
 * screens this screen opens. Each onResume builds a fresh SwipeAppsAdapter and reloads the list: a
 * background task turns every AppFilter into an AppEntry with a title and icon, sorts the entries
 * and hands them to the adapter. A handler timeout closes the screen if loading does not finish.
 * Removing a row deletes the matching AppFilter, marks notifications as changed and refreshes the
 * empty-state views.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.ApiUrlUtils;
import com.solrerio.AppFilterManager;
import com.solrerio.ChooseAppsAdapter;
import com.solrerio.SwipeAppsAdapter;
import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.Localization;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.InstalledApp;
import com.skagen.connected.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppActivity extends BaseActivity implements View.OnClickListener {
    protected RecyclerView recyclerView;
    protected ViewGroup noAppView;
    protected ViewGroup dataListView;
    protected TextView appsSetView;
    protected SwipeAppsAdapter adapter;
    protected Gesture gesture;
    /**
     * Created while the activity is constructed, so it posts to the main thread; it is used only
     * to schedule and cancel timeoutRunnable.
     */
    protected Handler handler = new Handler();
    /**
     * Closes the screen if app loading has not finished within the delay set in loadApps;
     * onPostExecute cancels it on success.
     */
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
        }
    };

    /**
     * The gesture travels as its int value under key_gesture; setFlags replaces any flags already
     * on the intent with the single value given.
     */
    public static void start(Context context, Gesture gesture) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        intent.setFlags(33554432);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // A missing extra falls back to Gesture.NONE.
        this.gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        bindViews();
        setupLayoutManager();
    }

    private void bindViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ImageView btnClose = (ImageView) findViewById(R.id.btn_close);
        this.noAppView = (ViewGroup) findViewById(R.id.noAppView);
        this.appsSetView = (TextView) findViewById(R.id.tv_apps_set);
        this.dataListView = (ViewGroup) findViewById(R.id.ll_data_list);
        findViewById(R.id.btn_add).setOnClickListener(this);
        btnClose.setOnClickListener(this);
        findViewById(R.id.tv_app_notification).setOnClickListener(this);
    }

    protected void setupLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the RecyclerView size itself from its content inside the surrounding
        // layout.
        linearLayoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Needs the adapter from onResume. Shows the list or the no-app view depending on the item
     * count and writes the count into the localized apps-selected text; for example, 3 items shows
     * the list and formats the text with "3", while 0 hides the list and shows the no-app view.
     */
    private void updateEmptyState() {
        int count = this.adapter.getItemCount();
        if (count <= 0) {
            this.dataListView.setVisibility(View.GONE);
            this.noAppView.setVisibility(View.VISIBLE);
        } else {
            this.dataListView.setVisibility(View.VISIBLE);
            this.noAppView.setVisibility(View.GONE);
        }
        this.appsSetView.setText(String.format(Localization.getLocalizedString(this, R.string.apps_selected), new Object[]{String.valueOf(count)}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_app));
        Analytics.getInstance(this).logEvent("Notification_Apps");
        // A new adapter is built on every resume, so the list is rebuilt from AppFilterManager
        // each time the screen returns to the foreground, for example after AppSearchActivity
        // closes.
        this.adapter = new SwipeAppsAdapter();
        this.adapter.setListener(new AppItemListener());
        this.recyclerView.setAdapter(this.adapter);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
        }
        loadApps();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadApps() {
        new AsyncTask<Void, Void, List<ChooseAppsAdapter.AppEntry>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
                // postDelayed takes milliseconds, so onBackPressed fires after 30 seconds unless
                // onPostExecute removes the callback first.
                AppActivity.this.handler.postDelayed(AppActivity.this.timeoutRunnable, 30000);
            }

            @Override
            protected List<ChooseAppsAdapter.AppEntry> doInBackground(Void... voids) {
                // Runs off the main thread; each filter's type is either the name of an AppType
                // for SMS or calls, or a package name.
                List<AppFilter> appFilters = AppFilterManager.getInstance().getAppFilters(PortfolioApp.getInstance().getActiveDeviceFamily());
                List<ChooseAppsAdapter.AppEntry> wrappers = new LinkedList<>();
                for (AppFilter appFilter : appFilters) {
                    ApiUrlUtils.AppInfo appInfo = new ApiUrlUtils.AppInfo();
                    appInfo.identifier = appFilter.getType();
                    ApplicationInfo ai = new ApplicationInfo();
                    // SMS and call filters do not name a package, so their icon and title come
                    // from app resources instead of the PackageManager.
                    if (appFilter.getType().equals(AppType.ALL_SMS.name())) {
                        appInfo.icon = AppActivity.this.getResources().getDrawable(R.drawable.ic_message_app);
                        appInfo.title = AppActivity.this.getResources().getString(AppType.ALL_SMS.getAppResId());
                    } else if (appFilter.getType().equals(AppType.ALL_CALLS.name())) {
                        appInfo.icon = AppActivity.this.getResources().getDrawable(R.drawable.ic_phone_app);
                        appInfo.title = AppActivity.this.getResources().getString(AppType.ALL_CALLS.getAppResId());
                    } else {
                        // Any other type is looked up as a package name; if it is not installed,
                        // the exception is printed and the entry is still added without the icon
                        // and title from this branch.
                        try {
                            ai = AppActivity.this.getPackageManager().getApplicationInfo(appFilter.getType(), 0);
                            appInfo.icon = AppActivity.this.getPackageManager().getApplicationIcon(appFilter.getType());
                            appInfo.title = AppActivity.this.getPackageManager().getApplicationLabel(ai).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    InstalledApp app = new InstalledApp(appInfo.identifier, appInfo.title, false);
                    ChooseAppsAdapter.AppEntry appWrapper = new ChooseAppsAdapter.AppEntry();
                    appWrapper.app = app;
                    appWrapper.icon = appInfo.icon;
                    wrappers.add(appWrapper);
                }
                // Uses the natural ordering that AppEntry defines for itself.
                Collections.sort(wrappers);
                return wrappers;
            }

            @Override
            protected void onPostExecute(List<ChooseAppsAdapter.AppEntry> appWrappers) {
                super.onPostExecute(appWrappers);
                // Runs on the main thread, so the views and adapter can be touched directly.
                hideLoading();
                AppActivity.this.adapter.setAppItems(appWrappers);
                AppActivity.this.adapter.notifyDataSetChanged();
                AppActivity.this.updateEmptyState();
                // Removing the timeout here keeps a load that has finished from closing the screen
                // later.
                AppActivity.this.handler.removeCallbacks(AppActivity.this.timeoutRunnable);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in bindViews; the gesture is passed on to each screen
        // opened from here.
        switch (v.getId()) {
            case R.id.btn_add:
                AppSearchActivity.start(this, this.gesture);
                return;
            case R.id.btn_close:
                onBackPressed();
                return;
            case R.id.tv_app_notification:
                AppNotificationRemindActivity.start(this, this.gesture);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every close, whether it comes from the back key, the close button or
        // the timeout.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Receives swipe and click callbacks from SwipeAppsAdapter; each position is an index into the
     * adapter's app list.
     */
    public final class AppItemListener implements SwipeAppsAdapter.SwipeAppsListener {
        @Override
        public void onAppClicked(int position) {
            ChooseAppsAdapter.AppEntry item = (ChooseAppsAdapter.AppEntry) AppActivity.this.adapter.getAppItems().get(position);
        }

        @Override
        public void remove(int position) {
            try {
                // Guards against a removal before any item is loaded; the error is logged and
                // nothing changes.
                if (AppActivity.this.adapter == null || AppActivity.this.adapter.getItemCount() <= 0) {
                    String str = AppActivity.this.TAG;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Error inside ");
                    stringBuilder.append(AppActivity.this.TAG);
                    stringBuilder.append(".AppItemListener.deleteAlarm - adapter == null");
                    MFLogger.e(str, stringBuilder.toString());
                    return;
                }
                // A position outside the list throws here, and the catch below logs it instead of
                // crashing.
                InstalledApp installedApp = ((ChooseAppsAdapter.AppEntry) AppActivity.this.adapter.getAppItems().get(position)).app;
                if (installedApp != null) {
                    // The stored filter is deleted first, then the row leaves the adapter's list
                    // and the count text is refreshed, so 3 selected apps become 2.
                    deleteApp(installedApp);
                    AppActivity.this.adapter.getAppItems().remove(position);
                    AppActivity.this.adapter.notifyDataSetChanged();
                    AppActivity.this.updateEmptyState();
                }
            } catch (Exception ex) {
                MFLogger.e(AppActivity.this.TAG, "Error inside " + AppActivity.this.TAG + ".AppItemListener.deleteAlarm - ex=" + ex.toString());
            }
        }

        /**
         * The changed-notifications flag is set even when no filter matches the identifier for the
         * active device family; a filter is removed only when one is found.
         */
        private void deleteApp(InstalledApp app) {
            DashboardPreferences.getInstance().setChangedNotifications(true);
            AppFilterManager instance = AppFilterManager.getInstance();
            String identifier = app.getIdentifier();
            PortfolioApp instance2 = PortfolioApp.getInstance();
            AppFilter deviceAppFilter = instance.getAppFilterByType(identifier, instance2.getActiveDeviceFamily());
            if (deviceAppFilter != null) {
                AppFilterManager.getInstance().removeAppFilter(deviceAppFilter);
            }
        }
    }
}
