/*
 * Lists one device's alarms under the AlarmMainContract view–presenter split. onCreate builds
 * AlarmMainModule from the device id and gesture extras and injects it, and mPresenter is filled
 * only by setPresenter, so that call must have happened before onResume and before any click. The
 * presenter is started in onResume, stopped in onPause, and pushes lists back through showAlarms.
 * Row and add-button actions go to it, and it opens the editor through showAlarmSet.
 */
package com.portfolio.platform.activity.alarm.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;
import com.skagen.connected.R;
import com.solrerio.AlarmMainContract;
import com.solrerio.AlarmMainModule;
import com.solrerio.AlarmMainPresenter;
import com.solrerio.BaseActivity;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's alarms: each row shows the time, title and repeat days, switches the alarm on and
 * off, deletes it, or opens it for editing; the add button opens a new one. Opened for a button
 * (with a gesture), the screen answers RESULT_OK once an alarm was saved.
 */
public class AlarmMainActivity extends BaseActivity implements AlarmMainContract.View {
    /**
     * Request code for AlarmSetActivity; only its RESULT_OK is passed on as this screen's result.
     */
    private static final int REQUEST_SET_ALARM = 1;
    /**
     * Never read in this class; every call goes through mPresenter.
     */
    public AlarmMainPresenter presenter;
    private AlarmMainContract.Presenter mPresenter;
    private final AlarmAdapter adapter = new AlarmAdapter();
    private TextView emptyText;

    /**
     * Started from a fragment for a result, so the fragment learns under requestCode whether an
     * alarm was saved.
     */
    public static void startForResult(Fragment fragment, Gesture gesture, String deviceId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AlarmMainActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_GESTURE", gesture.getValue());
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_main);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // A missing gesture extra falls back to Gesture.NONE.
        Gesture gesture = Gesture.fromInt(getIntent().getIntExtra("EXTRA_GESTURE", Gesture.NONE.getValue()));
        // Injection runs after the layout is set but before the adapter and listeners are wired;
        // the module receives this view along with the device id and gesture.
        PortfolioApp.getInstance().getAppComponent().alarmMainActivityInjector(new AlarmMainModule(this, deviceId, gesture)).inject(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_alarms);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyText = (TextView) findViewById(R.id.tv_no_alarm);
        findViewById(R.id.iv_add_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.addAlarm();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        // The presenter is stopped before the base pause, mirroring its start after the base
        // resume.
        mPresenter.stop();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save in AlarmSetActivity sets the result. Cancelling there changes nothing, and
        // once RESULT_OK is set a later cancel does not undo it.
        if (requestCode == REQUEST_SET_ALARM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void setPresenter(AlarmMainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAlarms(List<Alarm> alarms) {
        // The adapter keeps its own copy of the list, and an empty list shows the no-alarm text
        // instead.
        adapter.alarms = new ArrayList<>(alarms);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlarmSet(String deviceId, List<Alarm> alarms, Alarm alarm) {
        // The whole list goes along with the alarm being edited, passed as an ArrayList copy.
        AlarmSetActivity.startForResult(this, deviceId, new ArrayList<>(alarms), alarm, REQUEST_SET_ALARM);
    }

    @Override
    public void showSetAlarmError() {
        Toast.makeText(this, R.string.alarm_set_error, Toast.LENGTH_LONG).show();
    }

    /**
     * @return the alarm's time, as "07:30"
     */
    private static String formatTime(Alarm alarm) {
        // getAlarmMinute counts minutes from midnight: 450 gives 450 / 60 = 7 and 450 % 60 = 30,
        // so "07:30". Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", alarm.getAlarmMinute() / 60, alarm.getAlarmMinute() % 60);
    }

    private class AlarmAdapter extends RecyclerView.Adapter<AlarmViewHolder> {
        /**
         * Replaced as a whole by showAlarms; it starts empty, so the list is blank until the first
         * load.
         */
        private List<Alarm> alarms = new ArrayList<>();

        @Override
        public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlarmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false));
        }

        @Override
        public void onBindViewHolder(AlarmViewHolder holder, int position) {
            holder.bind(alarms.get(position));
        }

        @Override
        public int getItemCount() {
            return alarms.size();
        }
    }

    private class AlarmViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView titleText;
        private final TextView daysText;
        private final CompoundButton activeSwitch;
        private final View deleteButton;

        AlarmViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_alarm_time);
            titleText = (TextView) itemView.findViewById(R.id.tv_alarm_title);
            daysText = (TextView) itemView.findViewById(R.id.tv_alarm_days);
            activeSwitch = (CompoundButton) itemView.findViewById(R.id.sw_alarm_active);
            deleteButton = itemView.findViewById(R.id.iv_delete_alarm);
        }

        void bind(final Alarm alarm) {
            timeText.setText(formatTime(alarm));
            titleText.setText(alarm.getAlarmTitle());
            StringBuilder days = new StringBuilder();
            // getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7) with an empty
            // entry at 0, so each day value is read as a Calendar weekday: days {2, 4} give "Mon
            // Wed" in English.
            String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
            // A null days list leaves the days text empty.
            if (alarm.getDays() != null) {
                for (int day : alarm.getDays()) {
                    // A space goes before every name except the first.
                    days.append(days.length() > 0 ? " " : "").append(names[day]);
                }
            }
            daysText.setText(days);
            // The listener is removed before setChecked so that rebinding a recycled row does not
            // report a state change to the presenter.
            activeSwitch.setOnCheckedChangeListener(null);
            activeSwitch.setChecked(alarm.isActive());
            // Every bind replaces all three listeners, so they always act on the alarm the row now
            // shows.
            activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.setAlarmActive(alarm, isChecked);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteAlarm(alarm);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.editAlarm(alarm);
                }
            });
        }
    }
}
