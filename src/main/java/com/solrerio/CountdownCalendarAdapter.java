/*
 * Fills a month grid with one cell per `CalendarDate`, showing the day number and a
 * progress-circle view styled by `applyDayStyle`. Each cell is styled by two things: whether its
 * date is after today, today, or earlier, and its type 0–3. Cells from today or earlier whose type
 * isn't 3 get a touch listener. On touch it reports the tagged date to the inherited `listener`
 * and, for type 0, plays `animateTouchFeedback`. The month shown comes from `mDate`, which the
 * constructor sets to the current time. Cells outside that month stay blank and cannot be touched.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.CalendarDate;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CountdownCalendarAdapter extends CalendarGridAdapter {

    private static final String TAG = CountdownCalendarAdapter.class.getSimpleName();

    public CountdownCalendarAdapter(Context context, ArrayList<CalendarDate> list) {
        this.context = context;
        this.calendarDates = list;
        // `"layout_inflater"` is the value of `Context.LAYOUT_INFLATER_SERVICE`.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");

        mDate = Calendar.getInstance().getTime();
        upcomingTextColor = Color.DKGRAY;
        previousTextColor = Color.DKGRAY;
        todayTextColor = Color.DKGRAY;
        // With these values `progressColor` equals `progressColorType2` (both dark grey), which
        // decides the branch in `getProgressDrawable`.
        progressColor = Color.DKGRAY;
        progressColorType1 = Color.GRAY;
        progressColorType2 = Color.DKGRAY;
    }

   
    @Override
    protected Drawable getProgressDrawable(int type) {
        MFLogger.d(TAG, "generateCircleProgress");

        Drawable checkIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ksclearico_3x, null);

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
                break;
        }

        if (color == progressColor) {
            checkIcon.setColorFilter(color, PorterDuff.Mode.CLEAR);
        } else {
            checkIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        return checkIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        // Inflates and caches the two child views only for a new cell; a reused cell gets its
        // `CellHolder` back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.countdown_calendar_view, parent, false);
            holder = new CellHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
            holder.progressCircle = convertView.findViewById(R.id.v_progress_circle);
            convertView.setTag(holder);
        } else {
            holder = (CellHolder) convertView.getTag();
        }

        // With no date list, the cell is returned without any content being bound.
        if (calendarDates != null) {
            Date today = Calendar.getInstance().getTime();
            CalendarDate calendarDate = calendarDates.get(position);
            boolean hasProgress = (calendarDate.getType() == 0);
            Date date = calendarDate.getDate();

            Calendar cal = Calendar.getInstance();

            // Reads the displayed month before the same `Calendar` is reset to the cell's date, so
            // this order is required.
            cal.setTime(mDate);
            int monthNumber = cal.get(Calendar.MONTH);
            cal.setTime(date);

            // Only the month field is compared, so any date in the same calendar month as `mDate`
            // gets a day number.
            if (cal.get(Calendar.MONTH) == monthNumber) {
                holder.dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                String dateStr = dateFormat.format(date);
                String todayStr = dateFormat.format(today);

                final CellHolder subHolder = holder;

                //set text format
                this.applyDayStyle(1, subHolder);

                // A cell counts as upcoming when its formatted date string sorts after today's
                // string.
                if (dateStr.compareTo(todayStr) > 0) {
                    int color = upcomingTextColor;
                    // Tags the circle with its date and removes any touch handling, so a reused
                    // cell that once showed a past date cannot be touched while it shows a future
                    // one.
                    holder.progressCircle.setTag(date);
                    holder.progressCircle.setOnClickListener(null);
                    holder.progressCircle.setOnTouchListener(null);
                    holder.dayText.setOnTouchListener(null);

                    // For future dates, types 0 and 1 hide the circle, type 2 shows the check, and
                    // type 3 shows the calendar circle.
                    switch (calendarDate.getType()) {
                        case 0: {
                            this.applyDayStyle(0, subHolder);
                            break;
                        }
                        case 1: {
                            this.applyDayStyle(0, subHolder);
                            break;
                        }
                        case 2: {
                            this.applyDayStyle(2, subHolder);
                            break;
                        }
                        case 3: {
                            this.applyDayStyle(4, subHolder);
                            break;
                        }
                    }
                } else {
                    if (dateStr.equals(todayStr)) {
                        this.applyDayStyle(3, subHolder);

                    } else {
                        this.applyDayStyle(1, subHolder);
                    }

                    holder.progressCircle.setTag(date);
                    if (calendarDate.getType() != 3) {
                        // For dates from today or earlier, types 0 and 1 get the plain style,
                        // while type 2 shows the check, except on today.
                        switch (calendarDate.getType()) {
                            case 0: {
                                this.applyDayStyle(1, subHolder);
                                break;
                            }
                            case 1: {
                                this.applyDayStyle(1, subHolder);
                                break;
                            }
                            case 2: {
                                if (!dateStr.equals(todayStr)) {
                                    this.applyDayStyle(2, subHolder);
                                }
                                break;
                            }
                        }

                        // Only type 0 cells animate on touch.
                        final boolean isAnimated = hasProgress;

                        View.OnTouchListener touchListener = new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                // Returning true for down, up and cancel consumes the gesture, so
                                // the view keeps receiving events until the finger lifts.
                                if (event.getAction() == MotionEvent.ACTION_UP
                                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                    subHolder.progressCircle.setScaleX(0.6f);
                                    subHolder.progressCircle.setScaleY(0.6f);
                                    listener.onTouchReleased();
                                    if (isAnimated) {
                                        animateTouchFeedback(subHolder.progressCircle, event);
                                    }
                                    return true;
                                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    subHolder.progressCircle.setScaleX(0.9f);
                                    subHolder.progressCircle.setScaleY(0.9f);
                                    // Reads the date from the view's tag when touched, rather than
                                    // a captured value, so it reports whatever date the cell was
                                    // last bound to.
                                    listener.onDateTouched((Date) subHolder.progressCircle.getTag());
                                    if (isAnimated) {
                                        animateTouchFeedback(subHolder.progressCircle, event);
                                    }
                                    return true;
                                } else if(event.getAction() == MotionEvent.ACTION_MOVE) {

                                }
                                return false;
                            }
                        };

                        holder.progressCircle.setOnTouchListener(touchListener);
                        holder.dayText.setOnTouchListener(touchListener);
                    } else {
                        // Type 3 dates from today or earlier show the calendar circle and get no
                        // new touch listener.
                        this.applyDayStyle(4, subHolder);
                    }

                }
            } else {
                // Cells outside the displayed month are blanked and lose their touch listeners.
                holder.dayText.setText("");
                this.applyDayStyle(1, holder);
                holder.progressCircle.setOnTouchListener(null);
                holder.dayText.setOnTouchListener(null);
            }

            // Every cell whose type isn't 0 adds its circle view to the inherited `animatedViews`
            // collection.
            if (!hasProgress) {
                animatedViews.add(holder.progressCircle);
            }

            convertView.setEnabled(false);
        }

        return convertView;
    }

    /**
     * Styles 0 and 1 both give grey text with the circle hidden. Style 2 shows the check at 0.6
     * scale, style 3 gives orange text with no circle, and style 4 shows the calendar circle. Any
     * other value leaves the cell unchanged.
     */
    private void applyDayStyle(int type, CellHolder holder) {
        switch (type) {
            case 0: {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            }

            case 1: {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            }

            case 2: {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.VISIBLE);
                holder.progressCircle.setBackgroundResource(R.drawable.kscountdowncheck);
                holder.progressCircle.setScaleX(0.6f);
                holder.progressCircle.setScaleY(0.6f);
                break;
            }

            case 3: {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.brightOrange));
                holder.progressCircle.setVisibility(View.GONE);
                break;
            }

            case 4: {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.warmGrey));
                holder.progressCircle.setVisibility(View.VISIBLE);
                holder.progressCircle.setBackgroundResource(R.drawable.kccalendarcircle);
                break;
            }
        }
    }

    /**
     * Runs after the touch listener has scaled the circle. On down it swaps in the icon at 1.6
     * scale, overriding the listener's 0.9; on up or cancel it removes the background, since
     * resource id 0 means none.
     */
    protected void animateTouchFeedback(final View progressView, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            progressView.setBackgroundResource(0);
        } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
            progressView.setBackgroundResource(R.drawable.ksclearico_3x);
            progressView.setScaleX(1.6f);
            progressView.setScaleY(1.6f);
        }
    }

}
