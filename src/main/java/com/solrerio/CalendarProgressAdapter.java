/*
 * Supplies the cell backgrounds for a calendar grid that shows progress per day, by overriding
 * three hooks of its grid adapter superclass. Each cell has an int type: 0 is drawn as a no-data
 * image, 3 as an end-goal icon, and other values as a progress circle tinted with one of the
 * progress colors. getProgressDrawable builds the resting background. animateTouch swaps in
 * pressed images on touch down and restores the resting ones, through getProgressDrawable, on
 * release or cancel. Today's cell also gets a bold font.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.CalendarDate;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarProgressAdapter extends CalendarGridAdapter {

    private static final String TAG = CalendarAdapter.class.getSimpleName();

    /**
     * Fills fields this class does not declare, so they come from the superclass. mDate is set to
     * the moment of construction, and the inflater comes from the given context.
     */
    public CalendarProgressAdapter(Context context, ArrayList<CalendarDate> cal) {
        super();
        this.context = context;
        this.calendarDates = cal;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDate = Calendar.getInstance().getTime();
        touchScale = 1;
    }

    @Override
    protected Drawable getProgressDrawable(int type) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.calendar_circle_progress);
        // Types other than 0, 1 and 2 fall back to progressColor, so type 3 starts out with that
        // color before its icon replaces it below.
        int color;
        switch (type) {
            case 0:
                color = progressColor;
                break;

            case 1:
                color = progressColorType1;
                break;

            case 2:
                color = progressColorType2;
                break;

            default:
                color = progressColor;
        }
        // Colors are compared by value, so a type 1 or 2 color equal to progressColor also gets
        // CLEAR mode instead of the SRC_ATOP tint.
        if (color == progressColor) {
            drawable.setColorFilter(color, PorterDuff.Mode.CLEAR);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // Types 0 and 3 replace the tinted circle with a fixed image, so the color filter set
        // above is dropped for them.
        if (type == 0) {
            drawable = context.getResources().getDrawable(R.drawable.nodata_untouch);
        }

        if (type == 3) {
            drawable = context.getResources().getDrawable(R.drawable.ic_calendar_end_goal);
        }

        return drawable;
    }

    @Override
    protected void decorateToday(CellHolder cellHolder) {
        super.decorateToday(cellHolder);
        // A new Typeface is built from the asset path each time a today cell is decorated.
        cellHolder.dayText.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance()
                        .getAssets(), PortfolioApp.getInstance().getString(R.string.font_path_skagen_bold)
        ));
    }

    @Override
    protected void animateTouch(View v, MotionEvent event, int type) {

        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the background; moves and other
        // actions leave it as it is.
        if (type == 0) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setBackgroundResource(R.drawable.nodata_untouch);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setBackgroundResource(R.drawable.nodata_touch);
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // On release, type 3 restores its plain icon and the other progress types rebuild
                // their tinted circle, which undoes the orange pressed state.
                if (type == 3)
                    v.setBackgroundResource(R.drawable.ic_calendar_end_goal);
                else
                    v.setBackground(getProgressDrawable(type));

            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (type == 3) {
                    v.setBackgroundResource(R.drawable.sk_calendar_end_goal_touched);
                } else {
                    // The pressed state is a bright orange circle for every type except 0 and 3,
                    // whatever the type's own color.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.calendar_circle_progress);
                    drawable.setColorFilter(PortfolioApp.getInstance().getResources()
                            .getColor(R.color.brightOrange), PorterDuff.Mode.SRC_ATOP);
                    v.setBackgroundDrawable(drawable);
                }
            }
        }
    }
}
