/*
 * Binds the countdown month fragment's calendar view from its layout and clears it on unbind. A
 * second unbind throws, because target is nulled after the first.
 */
package com.portfolio.platform.fragment.countdown;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.portfolio.platform.view.CountDownCalendarView;
import com.skagen.connected.R;

public class CountDownMonthCalendarFragment_ViewBinding<T extends CountDownMonthCalendarFragment> implements Unbinder {
    protected T target;

    public CountDownMonthCalendarFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Throws when v_calendar is absent or not a CountDownCalendarView; the fragment's
        // setupCalendar reads this field, so it must be set first.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.v_calendar, "field 'calendarView'", CountDownCalendarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.calendarView = null;
        this.target = null;
    }
}
