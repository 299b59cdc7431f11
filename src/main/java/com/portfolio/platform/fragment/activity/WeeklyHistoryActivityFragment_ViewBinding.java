/*
 * Connects the weekly history fragment's text views to their layout views and releases them again.
 * The constructor looks up each required view in the given root and stores it on the target.
 * unbind clears those fields and then its own reference, so it can succeed only once.
 */
package com.portfolio.platform.fragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class WeeklyHistoryActivityFragment_ViewBinding<T extends WeeklyHistoryActivityFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is absent from source or is not a TextView, and puts the quoted
     * field name in the message.
     */
    public WeeklyHistoryActivityFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDateWeekName = Utils.findRequiredViewAsType(source, R.id.tv_date_week_name, "field 'tvDateWeekName'", TextView.class);
        target.tvDateWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_week_info, "field 'tvDateWeekInfo'", TextView.class);
        // The lowest, average and highest readings sit in layout columns 1, 2 and 3, each with a
        // value view and a unit view.
        target.tvLowestValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn1, "field 'tvLowestValue'", TextView.class);
        target.tvLowestUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn1, "field 'tvLowestUnit'", TextView.class);
        target.tvAverageValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn2, "field 'tvAverageValue'", TextView.class);
        target.tvAverageUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn2, "field 'tvAverageUnit'", TextView.class);
        target.tvHighestValue = Utils.findRequiredViewAsType(source, R.id.textViewValueColumn3, "field 'tvHighestValue'", TextView.class);
        target.tvHighestUnit = Utils.findRequiredViewAsType(source, R.id.textViewUnitColumn3, "field 'tvHighestUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call nulls target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDateWeekName = null;
        target.tvDateWeekInfo = null;
        target.tvLowestValue = null;
        target.tvLowestUnit = null;
        target.tvAverageValue = null;
        target.tvAverageUnit = null;
        target.tvHighestValue = null;
        target.tvHighestUnit = null;
        this.target = null;
    }
}
