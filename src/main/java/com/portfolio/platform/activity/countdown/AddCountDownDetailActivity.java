/*
 * Edits a countdown's name, note and end time, loading it by client id when a uri extra is given
 * and creating a new one otherwise. The pickers are filled from the stored end time on open and
 * read back into a Calendar on save. saveCountDown checks the name, stamps the creation or update
 * time, then stores the countdown and passes it to CountDownHelper for the watch before finishing.
 */
package com.portfolio.platform.activity.countdown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.CountDownHelper;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

import java.util.Calendar;
import java.util.UUID;

/**
 * Adds a countdown, or edits the one whose uri it is given: its name, note and end (a day and a
 * time). Saving stores it, schedules its end on the phone and sends its start and end to the
 * watch, then closes with RESULT_OK.
 */
public class AddCountDownDetailActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText noteEdit;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Null while adding; set in onCreate when the uri extra finds a stored countdown, otherwise
     * created in saveCountDown.
     */
    private CountDown countDown;

    /**
     * Opened with startActivity, so the RESULT_OK set after a save reaches no caller; only
     * startForResult callers receive it.
     */
    public static void start(Context context, String countDownUri) {
        Intent intent = new Intent(context, AddCountDownDetailActivity.class);
        intent.putExtra("COUNT_DOWN_URI", countDownUri);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddCountDownDetailActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_count_down_detail);
        nameEdit = (EditText) findViewById(R.id.et_count_down_name);
        noteEdit = (EditText) findViewById(R.id.et_count_down_note);
        datePicker = (DatePicker) findViewById(R.id.dp_count_down_end);
        timePicker = (TimePicker) findViewById(R.id.tp_count_down_end);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        String uri = getIntent().getStringExtra("COUNT_DOWN_URI");
        // A uri that matches no stored countdown leaves countDown null, and the screen then adds a
        // new countdown with a fresh uri.
        if (uri != null) {
            countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(uri);
        }
        if (countDown != null) {
            nameEdit.setText(countDown.getName());
            noteEdit.setText(countDown.getNote());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(countDown.getEndedAt());
            // Calendar months start at 0, as DatePicker's do, so the month passes through
            // unchanged.
            datePicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
            timePicker.setCurrentHour(end.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(end.get(Calendar.MINUTE));
        }
        findViewById(R.id.bt_save_count_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCountDown();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the countdown colour is applied again whenever the screen
        // returns to the front.
        setStatusBarColor(getResources().getColor(R.color.color_status_countdown));
    }

    private void saveCountDown() {
        String name = nameEdit.getText().toString().trim();
        // An empty or blank name marks the field with an error and saves nothing; the activity
        // stays open.
        if (TextUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.count_down_name_required));
            return;
        }
        long now = System.currentTimeMillis();
        // A new countdown gets a random UUID as its uri and a creation time; an edited one keeps
        // both and gets an update time.
        if (countDown == null) {
            countDown = new CountDown();
            countDown.setUri(UUID.randomUUID().toString());
            countDown.setCreatedAt(now);
        } else {
            countDown.setUpdatedAt(now);
        }
        Calendar end = Calendar.getInstance();
        // Seconds and milliseconds are zeroed, so a pick of 18:45 ends at exactly 18:45:00.000 on
        // the picked day instead of carrying the current seconds from Calendar.getInstance().
        end.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        end.set(Calendar.MILLISECOND, 0);
        countDown.setName(name);
        // The note is stored untrimmed, unlike the name.
        countDown.setNote(noteEdit.getText().toString());
        countDown.setEndedAt(end.getTimeInMillis());
        // Every save marks the countdown ACTIVE, an edit included.
        countDown.setStatus(CountDownStatus.ACTIVE);
        CountDownHelper.saveCountDown(countDown);
        CountDownHelper.syncCountDownToWatch(countDown);
        // The tracking flag is true only when an active device serial is set and not empty.
        CountDownHelper.setTrackingOnWatch(countDown.getUri(), !TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial()));
        setResult(RESULT_OK);
        finish();
    }
}
