package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Panel that picks an amount and its unit for a goal: "how often" (3 times a day) or "how long"
 * (for 2 weeks). The unit names follow the amount: singular for 1, plural above. Done hands the
 * choice to the listener.
 */
public class ChooseTimePicker extends LinearLayout implements View.OnClickListener {
    private final android.widget.NumberPicker valuePicker;
    private final android.widget.NumberPicker unitPicker;
    private String[] singleUnits;
    private String[] pluralUnits;
    private int pickerType;
    private Listener listener;

    public interface Listener {
        /**
         * pickerType 0 is "how often" (howOftenUnit is set), 1 is "how long" (howLongUnit is set).
         */
        void onDone(int value, int howLongUnit, int howOftenUnit, int pickerType);
    }

    public ChooseTimePicker(Context context) {
        this(context, null);
    }

    public ChooseTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        valuePicker = new android.widget.NumberPicker(context);
        // Without wrapping, scrolling past the max stops at the max instead of jumping back to the
        // min.
        valuePicker.setWrapSelectorWheel(false);
        pickers.addView(valuePicker);
        unitPicker = new android.widget.NumberPicker(context);
        unitPicker.setWrapSelectorWheel(false);
        pickers.addView(unitPicker);
        addView(pickers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(this);
        addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Relabels the units as the value crosses 1, so the unit names follow singular or plural
        // while scrolling.
        valuePicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldValue, int newValue) {
                showUnits(newValue);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Opens the picker on value (kept within min and max) and on the unit of pickerType: the how
     * long unit lists are used for type 1, the how often lists for type 0.
     */
    public void setData(int max, int min, String[] howLongSingleUnits, String[] howLongPluralUnits,
                        String[] howOftenSingleUnits, String[] howOftenPluralUnits, int pickerType,
                        int value, int howLongUnit, int howOftenUnit) {
        this.pickerType = pickerType;
        // Any pickerType other than 0 uses the how long lists, the same as 1.
        singleUnits = pickerType == 0 ? howOftenSingleUnits : howLongSingleUnits;
        pluralUnits = pickerType == 0 ? howOftenPluralUnits : howLongPluralUnits;
        valuePicker.setMinValue(min);
        valuePicker.setMaxValue(max);
        // Keeps the start value in range, e.g. min 1, max 10 and value 0 opens on 1.
        valuePicker.setValue(Math.max(min, Math.min(max, value)));
        // Drops the previous list's labels before the range changes, so labels of a different
        // length never meet the new range.
        unitPicker.setDisplayedValues(null);
        unitPicker.setMinValue(0);
        // A null or empty unit list gives the range 0 to 0, a single unlabelled entry.
        unitPicker.setMaxValue(Math.max(singleUnits == null ? 0 : singleUnits.length - 1, 0));
        int unit = pickerType == 0 ? howOftenUnit : howLongUnit;
        unitPicker.setValue(Math.max(0, Math.min(unitPicker.getMaxValue(), unit)));
        showUnits(valuePicker.getValue());
    }

    private void showUnits(int value) {
        // Only values above 1 take the plural, so 0 and 1 both read singular, e.g. 1 "time" and 3
        // "times". The plural list needs at least as many entries as the single list, which sets
        // the range.
        String[] units = value > 1 ? pluralUnits : singleUnits;
        if (units != null && units.length > 0) {
            unitPicker.setDisplayedValues(units);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int unit = unitPicker.getValue();
            // The chosen unit goes into the slot of the active type, and the other slot is always
            // 0.
            listener.onDone(valuePicker.getValue(), pickerType == 0 ? 0 : unit, pickerType == 0 ? unit : 0, pickerType);
        }
    }
}
