/*
 * Shows a searchable list of world cities and saves the one the user taps as the active second
 * time zone. onResume builds the list on a background thread from TimezoneHelper's raw data,
 * sorted by city name, and hands it to the adapter; typing in the search box filters that adapter.
 * A tap needs Bluetooth on, fills in the zone's current offset and display name, deactivates all
 * stored zones, and sends the choice through SecondTimezoneManager. The manager listens only
 * between onResume and onPause, and the screen returns RESULT_OK once its callback fires.
 */
package com.portfolio.platform.activity.secondtimezone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrerio.BaseActivity;
import com.solrerio.DateHelper;
import com.solrerio.KeyboardHelper;
import com.solrerio.KeyboardPaddingHelper;
import com.solrerio.RtlMirrorHelper;
import com.solrerio.AppPreferences;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.SecondTimezoneManager;
import com.solrerio.BluetoothUtils;
import com.solrerio.TimezoneAdapter;
import com.solrerio.TimezoneHelper;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.TimezoneRawData;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class SecondTimeZoneAddActivity extends BaseActivity implements View.OnClickListener,
        TimezoneAdapter.OnItemClickListener {

    protected View clearButton;
    protected RecyclerView recyclerView;
    protected EditText searchEditText;
    protected TextView cancelButton;
    protected TimezoneAdapter timeZoneAdapter;

    /**
     * Created in onCreate, and only listens between onResume and onPause; it carries the update
     * sent from onItemClick.
     */
    private SecondTimezoneManager timezonePresenter;

    /**
     * Uses plain startActivity, so this launch gets no result; finish still sets RESULT_OK for
     * callers that start it for a result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SecondTimeZoneAddActivity.class);
        activity.startActivity(intent);
    }

    public SecondTimeZoneAddActivity() {
        PortfolioApp.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_time_zone_add);
        timezonePresenter = new SecondTimezoneManager();
        initViews();
        setupListeners();
        initialize();
        // getCurrentFocus is the search field here because setupListeners has already called
        // requestFocus on it, so the keyboard opens over a focused view.
        toggleKeyboard(getCurrentFocus(), true);
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.et_city_name);
        clearButton = findViewById(R.id.ib_clear);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.rv_second_time_zone_add);
        RtlMirrorHelper.alignEditTextRtl(searchEditText, this);
    }

    private void setupListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button stays laid out but hidden while the box is empty, so the row
                // does not shift when it appears.
                if (s.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Filtering is skipped while the adapter's filtered list is null; otherwise the
                // trimmed query is used, so "  Oslo " filters as "Oslo".
                if (null != timeZoneAdapter.getFilteredList()) timeZoneAdapter.filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Each time the field gains focus on Lollipop or later, a new
                    // KeyboardPaddingHelper is built for the list view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        new KeyboardPaddingHelper(SecondTimeZoneAddActivity.this, findViewById(R.id.rv_second_time_zone_add));
                    }
                }
            }
        });
        searchEditText.requestFocus();
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    protected void initialize() {
        timeZoneAdapter = new TimezoneAdapter();
        timeZoneAdapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(timeZoneAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        timezonePresenter.startListening();
        // The list is rebuilt on every resume, not just once, and the loading indicator covers the
        // gap until onPostExecute.
        loadSecondTimezones();
        setStatusBarColor(ContextCompat.getColor(SecondTimeZoneAddActivity.this, R.color.status_color_activity_second_timezone));
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    protected void onPause() {
        super.onPause();
        timezonePresenter.stopListening();
        hideLoading();
        toggleKeyboard(getCurrentFocus(), false);
    }

    @Override
    protected void onDestroy() {
        // Cleared only after onPause has already stopped its listening.
        timezonePresenter = null;
        super.onDestroy();
    }

    private void loadSecondTimezones() {
        new AsyncTask<Void, Void, List<SecondTimezone>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            protected List<SecondTimezone> doInBackground(Void... params) {
                List<SecondTimezone> secondTimezones = new ArrayList<>();
                List<TimezoneRawData> timezoneRawDataList = TimezoneHelper.getTimezoneRawData(SecondTimeZoneAddActivity.this);
                // Entries that are null or have an empty city name sort after named ones; the rest
                // use String.compareTo, so the order is case-sensitive ("Zurich" comes before
                // "amsterdam").
                Collections.sort(timezoneRawDataList, new Comparator<TimezoneRawData>() {
                    @Override
                    public int compare(TimezoneRawData lhs, TimezoneRawData rhs) {
                        if (lhs == null || TextUtils.isEmpty(lhs.getCityName())) {
                            return 1;
                        }
                        if (rhs == null) {
                            return -1;
                        }
                        if (TextUtils.isEmpty(rhs.getCityName())) {
                            return -1;
                        }
                        return lhs.getCityName().compareTo(rhs.getCityName());
                    }
                });
                // Only the zone id and city name are copied here; offset, type and timestamps are
                // filled in on selection.
                for (TimezoneRawData timezoneRawData : timezoneRawDataList) {
                    SecondTimezone secondTimezone = new SecondTimezone();
                    secondTimezone.setTimezoneId(timezoneRawData.getTimeZoneId());
                    secondTimezone.setTimezoneCityName(timezoneRawData.getCityName());
                    secondTimezones.add(secondTimezone);
                }
                return secondTimezones;
            }

            @Override
            protected void onPostExecute(List<SecondTimezone> secondTimezones) {
                super.onPostExecute(secondTimezones);
                // Runs on the main thread, so the adapter can be changed and redrawn directly.
                timeZoneAdapter.setData(secondTimezones);
                timeZoneAdapter.notifyDataSetChanged();
                hideLoading();
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ib_clear:
                // Emptying the text fires onTextChanged, which hides this button and filters with
                // an empty query.
                searchEditText.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(int position) {
        // Without Bluetooth nothing is saved and the error screen opens instead; this screen stays
        // open beneath it.
        if (!BluetoothUtils.isBluetoothEnable()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
        } else {
            toggleKeyboard(getCurrentFocus(), false);
            // position indexes the adapter's getData list, which is cast back to SecondTimezone.
            SecondTimezone sourceSecondTimezone = (SecondTimezone) timeZoneAdapter.getData().get(position);
            TimeZone timeZone = TimeZone.getTimeZone(sourceSecondTimezone.getTimezoneId());
            // The offset is in milliseconds and reflects today's daylight state, e.g. raw offset
            // 3600000 plus DST savings 3600000 gives 7200000 while summer time is in effect.
            if (timeZone.inDaylightTime(Calendar.getInstance().getTime())) {
                sourceSecondTimezone.setTimezoneOffset(timeZone.getRawOffset() + timeZone.getDSTSavings());
            } else {
                sourceSecondTimezone.setTimezoneOffset(timeZone.getRawOffset());
            }
            sourceSecondTimezone.setTimezoneType(getDisplayTimeZoneName(timeZone));
            sourceSecondTimezone.setActive(true);
            // Creation and update stamps come from two separate clock reads, both formatted by
            // DateHelper.
            sourceSecondTimezone.setCreatedAt(DateHelper.formatDate(Calendar.getInstance().getTime()));
            sourceSecondTimezone.setUpdatedAt(DateHelper.formatDate(Calendar.getInstance().getTime()));
            // Every stored zone is deactivated before the update is sent, so the tapped one,
            // marked active above, becomes the single active zone.
            DataManager.getInstance().getSecondTimezoneProvider().deactivateAll();
            showLoading();
            timezonePresenter.updateSecondTimeZone(sourceSecondTimezone, new BaseManager.Callback() {
                @Override
                public void onComplete(boolean isSuccess) {
                    // RESULT_OK is set whatever isSuccess is; the outcome is recorded only in
                    // DashboardPreferences, while the second-time-zone setting is switched on
                    // either way.
                    MFLogger.d(TAG, "Inside " + TAG + ".onItemClick - isSuccess=" + isSuccess);
                    AppPreferences.setSecondTimezoneEnabled(SecondTimeZoneAddActivity.this, true);
                    DashboardPreferences.getInstance().setSyncSuccessSecondTimezone(isSuccess);
                    hideLoading();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private String getDisplayTimeZoneName(TimeZone timeZone) {
        // Asks for the long daylight-time name, e.g. "Central European Summer Time".
        String displayName = timeZone.getDisplayName(true, TimeZone.LONG);
        // A name that begins with "GMT", such as a custom-offset name like "GMT+05:30", is
        // replaced with the fixed label "Greenwich Mean Time".
        if (displayName.startsWith("GMT")) {
            displayName = "Greenwich Mean Time";
        }
        return displayName;
    }

    /*
     * hide/show keyboard
     */
    private void toggleKeyboard(View v, boolean show) {
        // The view's context is used, so a focused view is required.
        KeyboardHelper.setKeyboardVisible(v, v.getContext(), show);
    }
}
