/*
 * Shows a dialog with up to three wheel pickers for a date, a future date, a sleep day, a sleep or
 * clock time, a weight or a gender, and returns the choice as a key-value map. A static factory
 * stores the seed values and the picker type in fields. When the dialog is first shown, onCreate
 * hides the window title and showPicker runs the setup method for that type, which inflates a
 * layout, sets ranges, labels and initial values, and hands the matching save listener to
 * setupButtons. On save, that listener reads the pickers, converts units or clock format, calls
 * OnPickListener.onPicked with the map and dismisses; cancel only dismisses.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.NumberPicker;
import com.skagen.connected.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Dialog for number picking.
 */
public class NumberPickerDialog extends Dialog {
    /**
     * Shared by every instance for the sleep-day labels such as Jan 20; the fixed US locale keeps
     * the month abbreviations in English whatever the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d", Locale.US);
    /**
     * Picker kinds held in type and matched in showPicker; only the date, sleep-date and
     * sleep-time kinds have a factory in this class.
     */
    public static final int TYPE_NONE_1 = 1;
    public static final int TYPE_WEIGHT = 2;
    public static final int TYPE_NONE_3 = 3;
    public static final int TYPE_TIME = 4;
    public static final int TYPE_GENDER = 6;
    public static final int TYPE_DATE = 5;
    public static final int TYPE_SLEEP_TIME = 8;
    public static final int TYPE_SLEEP_DATE = 7;
    public static final int TYPE_FUTURE_DATE = 9;
    /**
     * Button background drawables where -1 means unset; setupButtons applies them only when both
     * are set, and it runs during onCreate, so they must be set before the dialog is first shown.
     */
    int saveBackgroundResId = -1;
    int cancelBackgroundResId = -1;
    /**
     * Selects pounds and the imperial weight conversion over kilograms in the weight picker and
     * its save listener.
     */
    boolean imperial;
    private OnPickListener listener;
    private NumberPicker pickerOne, pickerTwo, pickerThree;
    private View saveButton;
    private View cancelButton;

    /**
     * Picker kind chosen by a factory; it stays at its default 0 when only the constructor is
     * used, and showPicker then throws because no case matches 0.
     */
    private int type;

    private int year;
    private int month;
    private int day;

    private MFUser.Gender gender;

    /**
     * Epoch millis set by newSleepDatePicker: time seeds the preselected sleep day, while
     * startTime below bounds the last day offered.
     */
    private long time;
    private long startTime;
    private String title;
    private int hour;

    private int min;
    private int weight;
    /**
     * Used as the cancel action for every picker type: it closes the dialog without calling the
     * OnPickListener.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private final View.OnClickListener genderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            // The picker index is used directly as the Gender ordinal, so the displayed names must
            // be listed in enum order; listener is called without a null check here and in the
            // other save listeners, so a factory must be given one.
            values.put("gender", MFUser.Gender.values()[pickerOne.getValue()]);
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener goalListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            values.put("goal", pickerOne.getValue() * 200);
            listener.onPicked(values);
            dismiss();
        }
    };
    /**
     * Returns the raw picker values: month 1 to 12, day 1 to 31 and the year, with no check that
     * the day exists in that month, so February 31 is passed on as is.
     */
    private final View.OnClickListener dateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(3);
            values.put("month", pickerOne.getValue());
            values.put("day", pickerTwo.getValue());
            values.put("year", pickerThree.getValue());
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener heightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            values.put("height", imperial ?
                    (int) (2.54 * ((pickerOne.getValue() * 12) + pickerTwo.getValue())) : pickerOne
                    .getValue());
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener weightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            // The picker value is whole kilograms or pounds and the result is grams: metric 72
            // gives 72000, while imperial 150 lb becomes 2400 oz before the ounce-to-gram
            // conversion.
            values.put("weight", imperial ? DistanceUnitConverter.ouncesToGrams(pickerOne.getValue() * 16)
                    : pickerOne.getValue() * 1000);
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener timeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            int minute, hour;
            // Third-picker index 1, the second am/pm string, adds 12 to the hour unless it is 12,
            // and index 0 maps 12 to 0, giving a 0 to 23 hour: 3 and 30 with index 1 yield hour
            // 15, and 12 with index 0 yields 0.
            boolean am = pickerThree.getValue() == 1;
            hour = pickerOne.getValue();
            if (am) {
                if (hour != 12) {
                    hour += 12;
                }
            } else {
                if (hour == 12) {
                    hour = 0;
                }
            }
            minute = pickerTwo.getValue();
            values.put("hour", hour);
            values.put("min", minute);
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener sleepTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            int minute, hour;
            boolean am = pickerThree.getValue() == 1;
            hour = pickerOne.getValue();
            // Unlike timeListener, the hour is not moved to 24-hour form: only 12 becomes 0, and
            // the am/pm index goes separately under pm, true for index 1. Picking 12:05 with index
            // 1 gives hour 0, min 5, pm true.
            if (hour == 12)
                hour = 0;
            minute = pickerTwo.getValue();
            values.put("hour", hour );
            values.put("min", minute);
            values.put("pm", am);
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener sleepDateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            Calendar now = Calendar.getInstance();
            int startOfDay = now.get(Calendar.DAY_OF_YEAR);
            // Turns the picked day-of-year back into a timestamp by stepping whole days back from
            // now: on day 32 (Feb 1), value 20 gives now minus 12 days, Jan 20 at the current
            // clock time, and value 32 gives now.
            values.put("date", now.getTimeInMillis() - (startOfDay - pickerOne.getValue()) * 86400000L);
            listener.onPicked(values);
            dismiss();
        }
    };
    private final View.OnClickListener goalCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Map<String, Object> values = new HashMap<>(1);
            values.put("goal", pickerOne.getValue());
            listener.onPicked(values);
            dismiss();
        }
    };

    /**
     * Builds a date picker limited to years from 1915 to the current year; month is taken as 1 to
     * 12, since the month picker uses that range.
     */
    public static NumberPickerDialog newDatePicker(Context context, int month, int day, int year,
            OnPickListener listener) {
        NumberPickerDialog picker = new NumberPickerDialog(context);
        picker.type = TYPE_DATE;
        picker.month = month;
        picker.day = day;
        picker.year = year;
        picker.listener = listener;
        return picker;
    }

    public NumberPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content view is set, which the setup methods called by showPicker
        // do right after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        showPicker();
    }

    private void showPicker() {
        switch (type) {
            case TYPE_NONE_1:
                setupEmptyOne();
                break;
            case TYPE_WEIGHT:
                setupWeightPicker();
                break;
            case TYPE_NONE_3:
                setupEmptyThree();
                break;
            case TYPE_TIME:
                setupTimePicker();
                break;
            case TYPE_DATE:
                setupDatePicker();
                break;
            case TYPE_GENDER:
                setupGenderPicker();
                break;
            case TYPE_SLEEP_DATE:
                setupSleepDatePicker();
                break;
            case TYPE_SLEEP_TIME:
                setupSleepTimePickerWithTitle();
                break;
            case TYPE_FUTURE_DATE:
                setupFutureDatePicker();
                break;
            default:
                throw new RuntimeException("You must use a picker type!");
        }
    }

    /**
     * Offers picker indices 0 to 3 labelled with the localized gender names; with no gender set,
     * index 1 is preselected.
     */
    private void setupGenderPicker() {
        setContentView(R.layout.picker_input_and_title);
        final TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        Localization.setLocalizedText(textViewTitle, R.string.gender);
        final TextView subText = (TextView) findViewById(R.id.subText);
        subText.setVisibility(View.VISIBLE);
        Localization.setLocalizedText(subText, R.string.gender_message);
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        pickerOne.setMinValue(0);
        pickerOne.setMaxValue(3);
        if (gender != null) {
            pickerOne.setValue(gender.ordinal());
        } else {
            pickerOne.setValue(1);
        }
        pickerOne.setDisplayedValues(Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
                R.array.gender_display_names));
        setupButtons(genderListener, dismissListener);
    }

    /**
     * Stores creationDate as the preselected day and goalDate as the last day offered; the title
     * goes to this class's own title field, which the setup writes into the layout's title view.
     */
    public static NumberPickerDialog newSleepDatePicker(Context context, String title, long creationDate, long goalDate,
            OnPickListener listener) {
        NumberPickerDialog picker = new NumberPickerDialog(context);
        picker.type = TYPE_SLEEP_DATE;
        picker.time = creationDate;
        picker.startTime = goalDate;
        picker.setTitle(title);
        picker.listener = listener;
        return picker;
    }

    /**
     * hour is expected as 0 to 23; setupSleepTimePickerWithTitle splits it into 12-hour form plus
     * an am/pm index.
     */
    public static NumberPickerDialog newSleepTimePicker(Context context, String title, int hour, int min,
            OnPickListener listener) {
        NumberPickerDialog picker = new NumberPickerDialog(context);
        picker.type = TYPE_SLEEP_TIME;
        picker.hour = hour;
        picker.min = min;
        picker.setTitle(title);
        picker.listener = listener;
        return picker;
    }

    private void setupSleepDatePicker() {
        setContentView(R.layout.picker_sleep_date);
        String title = getTitle();
        if (title != null) {
            final TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
            textViewTitle.setText(title);
        }
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        // Picker value i stands for day i of the current year: the base point is now moved back by
        // today's day-of-year, the same clock time on the last day of the previous year, so base
        // plus i days lands on day i.
        long timeRealCreateAt = now.getTimeInMillis() - day * 86400000L;

        // The last offered day is the day of startTime: on Feb 1 at 10:00 (day 32) with startTime
        // on Jan 20, the start of Jan 20 plus one hour is 19 days 15 hours after the base, so 19
        // whole days plus 1 gives 20 entries.
        long endDate = DateHelper.getStartOfDay(new Date(startTime)).getTime() + 60 * 60 * 1000 - timeRealCreateAt;
        // Same day index for time: with time on Jan 10, its start of day plus one minute is 9 days
        // 14 hours past the base, so the preselected value is 10, labelled Jan 10.
        int defaultPickerValue = (int) ((DateHelper.getStartOfDay(new Date(time)).getTime() + 60000 - timeRealCreateAt) / 86400000) + 1;
        int numberOfDays = (int) (endDate / 86400000) + 1;
        // Never offers days after today; when this cap is reached, the last entry shows the
        // localized today string instead of a date.
        if (numberOfDays > day) {
            numberOfDays = day;
        }
        String[] tmpStringValues = new String[numberOfDays];
        for (int i = 1; i <= numberOfDays; i++) {
            if (i == numberOfDays && numberOfDays == day) {
                tmpStringValues[i - 1] = PortfolioApp.getInstance().getResources().getString(R.string.today);
            } else {
                // Labels use the base clock time plus i days, so each falls inside day i before
                // DATE_FORMAT formats it.
                Date today = new Date(timeRealCreateAt + i * 86400000L);
                tmpStringValues[i - 1] = DATE_FORMAT.format(today);
            }
        }
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(numberOfDays);
        pickerOne.setDisplayedValues(tmpStringValues);
        pickerOne.setValue(defaultPickerValue);
        setupButtons(sleepDateListener, dismissListener);
    }

    private void setupSleepTimePickerWithTitle() {
        setContentView(R.layout.picker_sleep_time);
        String title = getTitle();
        if (title != null) {
            final TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
            textViewTitle.setText(title);
        }
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        pickerTwo = (NumberPicker) findViewById(R.id.numberPickerTwo);
        pickerThree = (NumberPicker) findViewById(R.id.numberPickerThree);
        // Converts the 24-hour hour to 12-hour form: 18 becomes 6 with the third picker on index
        // 1, 12 stays 12 with index 1, and 0 becomes 12 with index 0.
        boolean am = false;
        int tmpTime = hour;
        if (tmpTime >= 12) {
            tmpTime -= 12;
            am = true;
        }
        if (tmpTime == 0) {
            tmpTime = 12;
        }
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(12);
        pickerOne.setValue(tmpTime);
        // Zero-padded labels 00 to 59, so single-digit minutes read like a clock.
        String[] tmpStringValues = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                tmpStringValues[i] = "0" + i;
            } else {
                tmpStringValues[i] = Integer.toString(i);
            }
        }
        pickerTwo.setMinValue(0);
        pickerTwo.setMaxValue(59);
        pickerTwo.setDisplayedValues(tmpStringValues);
        pickerTwo.setValue(min);
        // Indices 0 and 1 show the default locale's first and second am/pm strings, matching the
        // index-1 test in the save listeners.
        String[] amPm = DateFormatSymbols.getInstance(Locale.getDefault()).getAmPmStrings();

        pickerThree.setMinValue(0);
        pickerThree.setMaxValue(1);
        pickerThree.setDisplayedValues(amPm);
        pickerThree.setValue(am ? 1 : 0);
        setupButtons(sleepTimeListener, dismissListener);
    }

    /**
     * Same wheels and 12-hour split as the sleep time picker, but with no title, and it saves
     * through timeListener, which returns a 24-hour hour.
     */
    private void setupTimePicker() {
        setContentView(R.layout.picker_sleep_time);
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        pickerTwo = (NumberPicker) findViewById(R.id.numberPickerTwo);
        pickerThree = (NumberPicker) findViewById(R.id.numberPickerThree);
        boolean am = false;
        int tmpTime = hour;
        if (tmpTime >= 12) {
            tmpTime -= 12;
            am = true;
        }
        if (tmpTime == 0) {
            tmpTime = 12;
        }
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(12);
        pickerOne.setValue(tmpTime);
        String[] tmpStringValues = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                tmpStringValues[i] = "0" + i;
            } else {
                tmpStringValues[i] = Integer.toString(i);
            }
        }
        pickerTwo.setMinValue(0);
        pickerTwo.setMaxValue(59);
        pickerTwo.setDisplayedValues(tmpStringValues);
        pickerTwo.setValue(min);
        String[] amPm = DateFormatSymbols.getInstance(Locale.getDefault()).getAmPmStrings();

        pickerThree.setMinValue(0);
        pickerThree.setMaxValue(1);
        pickerThree.setDisplayedValues(amPm);
        pickerThree.setValue(am ? 1 : 0);
        setupButtons(timeListener, dismissListener);
    }

    private void setupWeightPicker() {
        setContentView(R.layout.picker_weight);
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        // Offers 1 to 999 with the localized unit appended to each label, as in 72 kg; the builder
        // is cleared after each label so it can be reused.
        String[] tmpStringValues = new String[999];
        String unit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.dialog_kg);
        if (imperial) {
            unit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.dialog_lbs);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 999; i++) {
            sb.append(i);
            sb.append(' ');
            sb.append(unit);
            tmpStringValues[i - 1] = sb.toString();
            sb.setLength(0);
        }
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(999);
        pickerOne.setDisplayedValues(tmpStringValues);
        // weight is in grams and the preselection rounds to the nearest whole unit, so 72400 g
        // shows 72 kg; imperial goes through ounces divided by 16 to pounds.
        if (imperial) {
            double result = (DistanceUnitConverter.gramsToOunces(weight)) / 16.0;
            pickerOne.setValue((int) Math.round(result));
        } else {
            double result = (weight / 1000.0);
            pickerOne.setValue((int) Math.round(result));
        }
        setupButtons(weightListener, dismissListener);
    }

    private void setupEmptyThree() {

    }

    private void setupEmptyOne() {
    }


    private void setupDatePicker() {
        setContentView(R.layout.picker_date);
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        pickerTwo = (NumberPicker) findViewById(R.id.numberPickerTwo);
        pickerThree = (NumberPicker) findViewById(R.id.numberPickerThree);
        // Month labels come from the default locale's short month names, and picker value 1 shows
        // the first name.
        final String[] months = DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths();
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(12);
        pickerOne.setDisplayedValues(months);
        pickerOne.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        // The day range is 1 to 31 for every month, whatever month is picked.
        pickerTwo.setMinValue(1);
        pickerTwo.setMaxValue(31);
        // Years run from 1915 to the current year, so only past or current years can be picked.
        pickerThree.setMinValue(1915);
        pickerThree.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        pickerThree.setValue(1990);
        pickerOne.setValue(month);
        pickerTwo.setValue(day);
        pickerThree.setValue(year);
        setupButtons(dateListener, dismissListener);
    }

    /**
     * Same wheels as setupDatePicker, except the year runs from the current year to ten years
     * ahead; the result goes through the same dateListener.
     */
    private void setupFutureDatePicker() {
        setContentView(R.layout.picker_date);
        TextView titleView = (TextView) findViewById(R.id.textViewTitle);
        pickerOne = (NumberPicker) findViewById(R.id.numberPickerOne);
        pickerTwo = (NumberPicker) findViewById(R.id.numberPickerTwo);
        pickerThree = (NumberPicker) findViewById(R.id.numberPickerThree);
        final String[] months = DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths();
        pickerOne.setMinValue(1);
        pickerOne.setMaxValue(12);
        pickerOne.setDisplayedValues(months);
        pickerOne.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        pickerTwo.setMinValue(1);
        pickerTwo.setMaxValue(31);
        pickerThree.setMinValue(Calendar.getInstance().get(Calendar.YEAR));
        pickerThree.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 10);
        pickerThree.setValue(1990);
        pickerOne.setValue(month);
        pickerTwo.setValue(day);
        pickerThree.setValue(year);
        setupButtons(dateListener, dismissListener);
    }

    public void setSaveBackgroundResId(int saveBackgroundResId) {
        this.saveBackgroundResId = saveBackgroundResId;
    }

    public void setCancelBackgroundResId(int cancelBackgroundResId) {
        this.cancelBackgroundResId = cancelBackgroundResId;
    }

    private void setupButtons(View.OnClickListener onSaveClicked, View.OnClickListener onCancelClicked) {
        this.saveButton = findViewById(R.id.buttonSave);
        saveButton.setOnClickListener(onSaveClicked);
        this.cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(onCancelClicked);
        // Background overrides apply only for one brand value, and only when both resource ids
        // were set beforehand; otherwise the layout's own backgrounds stay.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE && saveBackgroundResId != -1 && cancelBackgroundResId != -1) {
            this.saveButton.setBackgroundResource(saveBackgroundResId);
            this.cancelButton.setBackgroundResource(cancelBackgroundResId);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overloads rather than replaces Dialog.setTitle for String arguments: it only stores the
     * text, which the sleep setups write into the layout's title view, since onCreate removes the
     * window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * callback
     */
    public interface OnPickListener {
        /**
         * Keys depend on the picker: gender; month, day and year; weight in grams; hour and min;
         * hour, min and pm; or date in epoch millis.
         */
        public void onPicked(Map<String, Object> values);
    }
}
