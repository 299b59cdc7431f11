/*
 * Lets the user pick an alarm's time, title and weekdays, and hands them to a presenter built for
 * this view by the app component from the device id, alarm list and alarm passed in the intent.
 * The presenter drives the screen back through the view methods: showAlarm fills the fields,
 * showSetAlarmError reports a failed save and onAlarmSaved closes with RESULT_OK. The weekday
 * check boxes, in Sunday-to-Saturday order and tagged with Calendar day numbers, are the state
 * that showAlarm and the save click share.
 */
package com.portfolio.platform.activity.alarm.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.AlarmSetContract;
import com.solrerio.AlarmSetModule;
import com.solrerio.AlarmSetPresenter;
import com.solrerio.BaseActivity;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds or edits an alarm: its time, title and repeat days (none for a one-time alarm). Save sets
 * it on the watch and closes with RESULT_OK; the screen stays open when the watch fails.
 */
public class AlarmSetActivity extends BaseActivity implements AlarmSetContract.View {
    public AlarmSetPresenter presenter;
    /**
     * Used by the save click and by start(); it is assigned only in setPresenter, so it must be
     * set before onCreate reaches mPresenter.start().
     */
    private AlarmSetContract.Presenter mPresenter;
    private TimePicker timePicker;
    private EditText titleEdit;
    /**
     * One box per weekday, index 0 for Sunday; showAlarm indexes it by the Calendar day minus
     * Calendar.SUNDAY.
     */
    private final List<CheckBox> dayBoxes = new ArrayList<>();

    /**
     * After a save the caller gets RESULT_OK in onActivityResult with requestCode; cancel leaves
     * the default RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, String deviceId, ArrayList<Alarm> alarms, Alarm alarm, int requestCode) {
        Intent intent = new Intent(activity, AlarmSetActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putParcelableArrayListExtra("EXTRA_ALARMS", alarms);
        intent.putExtra("EXTRA_ALARM", alarm);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set);
        List<Alarm> alarms = getIntent().getParcelableArrayListExtra("EXTRA_ALARMS");
        Alarm alarm = getIntent().getParcelableExtra("EXTRA_ALARM");
        // Injection runs after the extras are read and before the views are looked up; the module
        // gets this activity as the view.
        PortfolioApp.getInstance().getAppComponent().alarmSetActivityInjector(
                new AlarmSetModule(this, getIntent().getStringExtra("EXTRA_DEVICE_ID"), alarms, alarm)).inject(this);
        timePicker = (TimePicker) findViewById(R.id.tp_alarm_time);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        titleEdit = (EditText) findViewById(R.id.et_alarm_title);
        LinearLayout daysLayout = (LinearLayout) findViewById(R.id.ll_alarm_days);
        // getShortWeekdays is indexed by the Calendar day constants, 1 for Sunday to 7 for
        // Saturday, with index 0 unused, so names[day] matches the loop below.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            CheckBox box = new CheckBox(this);
            box.setText(names[day]);
            // The tag keeps the Calendar day number that the save click reads back, e.g. the
            // Wednesday box holds 4.
            box.setTag(day);
            // Width 0 with weight 1 shares the row equally among the seven boxes.
            daysLayout.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            dayBoxes.add(box);
        }
        findViewById(R.id.bt_save_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> days = new ArrayList<>();
                for (CheckBox box : dayBoxes) {
                    if (box.isChecked()) {
                        days.add((Integer) box.getTag());
                    }
                }
                // Copies the checked days in box order, so picking Monday and Friday gives {2, 6};
                // with nothing checked the array is empty.
                int[] dayArray = new int[days.size()];
                for (int i = 0; i < dayArray.length; i++) {
                    dayArray[i] = days.get(i);
                }
                // The title is trimmed before it is saved.
                mPresenter.saveAlarm(timePicker.getCurrentHour(), timePicker.getCurrentMinute(), titleEdit.getText().toString().trim(), dayArray);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter.start();
    }

    @Override
    public void setPresenter(AlarmSetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAlarm(Alarm alarm) {
        // A null alarm leaves the picker on its current time and the other fields empty.
        if (alarm == null) {
            return;
        }
        // The alarm time is minutes after midnight: 450 gives hour 450 / 60 = 7 and minute 450 %
        // 60 = 30.
        timePicker.setCurrentHour(alarm.getAlarmMinute() / 60);
        timePicker.setCurrentMinute(alarm.getAlarmMinute() % 60);
        titleEdit.setText(alarm.getAlarmTitle());
        if (alarm.getDays() != null) {
            for (int day : alarm.getDays()) {
                // Day numbers run from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), so day 4
                // checks box index 3.
                dayBoxes.get(day - Calendar.SUNDAY).setChecked(true);
            }
        }
    }

    @Override
    public void showSetAlarmError() {
        Toast.makeText(this, R.string.alarm_set_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAlarmSaved(Alarm alarm) {
        // The result carries no intent data, so the saved alarm is not passed back to the caller.
        setResult(RESULT_OK);
        finish();
    }
}
