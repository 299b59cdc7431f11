/*
 * Builds one grid cell for each SampleDay on a calendar page. getView turns the sample into a Date
 * and compares its month with the page month held by calendarView. Within that month, it compares
 * the day's yyyyMMdd key with today's key to pick a text colour and a progress circle tinted by
 * steps against goal. Each circle's touch handler enlarges it on press, restores it on release and
 * reports both to the listener, which is called without a null check, so
 * setOnCalendarTouchListener must run before cells are touched. updateSampleDays swaps the list
 * and redraws; fragmentType picks the pressed style.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.portfolio.platform.view.CalendarView;
import com.skagen.connected.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Adapter that supplies the day cells of a CalendarView
 */
public class CalendarAdapter extends BaseAdapter {

    /**
     * Receives the date of a pressed day circle, then a release notice when the finger lifts or
     * the gesture is cancelled.
     */
    public interface OnCalendarTouchListener {
        void onDayPressed(Date date);

        void onDayReleased();
    }

    private static final String TAG = CalendarAdapter.class.getSimpleName();

    private Context context;
    /**
     * Indexed directly by adapter position, so getCount and getItem follow whatever list
     * updateSampleDays last set.
     */
    private ArrayList<SampleDay> sampleDays;     // days shown on one page
    private LayoutInflater inflater;
    private CalendarView calendarView;          // view representing for calendar

    private ArrayList<View> dayViews = new ArrayList<>();
    CalendarAdapter.OnCalendarTouchListener listener;
    /**
     * The fields are fixed width with the year first, so comparing two keys as strings orders them
     * by calendar day, ignoring time of day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    // 192 selects the dark pressed style, any other value the light one
    int fragmentType = 192;

    public void setOnCalendarTouchListener(CalendarAdapter.OnCalendarTouchListener listener){
        this.listener = listener;
    }

    /**
     * Cached in the cell view's tag so recycled cells skip the findViewById lookups.
     */
    public class CalendarDayViewHolder {
        TextView dayText;               // day number text
        View progressView;
    }

    public CalendarAdapter(Context context, ArrayList<SampleDay> data, CalendarView calendarView){
        this.context = context;
        this.sampleDays = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.calendarView = calendarView;
    }

    @Override
    public int getCount() {
        return sampleDays.size();
    }

    @Override
    public Object getItem(int position) {
        return sampleDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SampleDay sampleDay = sampleDays.get(position);

        Calendar calendar = Calendar.getInstance();
        // SampleDay months are 1-based and Calendar months are 0-based, so a sample month of 3
        // becomes index 2; hour and minute keep the current time.
        calendar.set(sampleDay.getYear(), sampleDay.getMonth() - 1, sampleDay.getDay());
        final Date date = calendar.getTime();
        final Date now = new Date();
        // The month of the page being shown, used to blank the cells of days that spill in from
        // adjacent months.
        final Date currentDate = calendarView.getCurrentCalendar().getTime();

        CalendarDayViewHolder holder;

        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // holder attached.
        if (view == null) {
            view = inflater.inflate(R.layout.control_calendar_view, parent, false);
            holder = new CalendarDayViewHolder();
            holder.dayText = (TextView) view.findViewById(R.id.tv_day);
            holder.progressView = view.findViewById(R.id.v_progress_circle);
            view.setTag(holder);
        } else {
            holder = (CalendarDayViewHolder) view.getTag();
        }

        int textColor;
        // Only the month is compared, not the year, so the check relies on the page holding one
        // month's days.
        if(date.getMonth() == currentDate.getMonth()) {
            holder.dayText.setText(String.valueOf(date.getDate()));
            final String sampleKey = dateFormat.format(date);
            final String todayKey = dateFormat.format(now);
            int paintFlags = 0;
            Drawable background = null;

            // A key greater than today's key is a future day: it gets the no-data circle and tag
            // -1, which the touch handler never casts because its future-day test short-circuits
            // first.
            if(sampleKey.compareTo(todayKey) > 0){

                textColor = calendarView.getUpcomingTextColor();
                background = createProgressDrawable(0);
                holder.progressView.setBackgroundDrawable(background);
                holder.progressView.setTag(-1);
            }else{
                    if (sampleKey.equals(todayKey)) {
                        // Today is underlined; the other branches leave paintFlags at 0, which
                        // also clears an underline left on a recycled cell.
                        paintFlags = holder.dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
                        textColor = calendarView.getTodayTextColor();
                    }else {
                        textColor = calendarView.getPreviousTextColor();
                    }

                    double totalSteps = sampleDay.getSteps();
                    int stepGoal = sampleDay.getStepGoal();

                    // A goal of 0 falls back to 10000, so 7500 steps gives 75.0; with a goal of
                    // 5000 the same steps give 150.0.
                    double percent = totalSteps / (stepGoal == 0 ? 10000 : stepGoal) * 100;

                    background = createProgressDrawable(percent);
                    holder.progressView.setBackgroundDrawable(background);
                    // Stored as a boxed Double that the touch handler reads back to detect a
                    // zero-progress day.
                    holder.progressView.setTag(percent);
            }

                // Registered again on every bind, replacing the previous handler, so it always
                // captures this cell's keys and date.
                holder.progressView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean isComsumed = false;
                        // Release and cancel both undo the press scale; future and zero-progress
                        // days lose the background entirely.
                        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setScaleX(1f);
                            v.setScaleY(1f);

                            if(sampleKey.compareTo(todayKey) > 0 || ((Double)v.getTag()).doubleValue() == 0){
                                v.setBackgroundResource(0);
                            }

                            listener.onDayReleased();
                            isComsumed = true;
                        }

                        else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setScaleX(1.5f);
                            v.setScaleY(1.5f);
                            // Days with no progress get a stroked circle while pressed, dark when
                            // fragmentType is 192 and light otherwise.
                            if(sampleKey.compareTo(todayKey) > 0 || ((Double)v.getTag()).doubleValue() == 0){
                                if(fragmentType == 192){
                                    v.setBackgroundResource(R.drawable.calendar_circle_nodata_progress_with_stroke_dark);
                                }else{
                                    v.setBackgroundResource(R.drawable.calendar_circle_nodata_progress_with_stroke_light);
                                }
                            }


                            listener.onDayPressed(date);
                            isComsumed = true;


                        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                            // Move events are left unconsumed and cause no callback.
                            isComsumed = false;
                        }

                        return isComsumed;
                    }
                });

            holder.dayText.setPaintFlags(paintFlags);
            holder.dayText.setTextColor(textColor);
        }else {
            holder.dayText.setText("");
        }

        dayViews.add(holder.progressView);
        // The cell itself is disabled; interaction goes through the progress view's touch handler.
        view.setEnabled(false);

        return view;
    }

    /**
     * Percent at or above 100 uses the completed colour, between 0 and 100 the incomplete colour,
     * and 0 or below the no-data colour. For example, 75.0 is tinted incomplete, multiplied over
     * the circle drawable.
     */
    private Drawable createProgressDrawable(double percent){
        Drawable drawable = context.getResources().getDrawable(R.drawable.calendar_circle_progress);

        int color;
        if (percent >= 100) {
            color = calendarView.getCompletedColor();
        } else if (percent > 0 && percent < 100) {
            color = calendarView.getIncompletedColor();
        } else {
            color = calendarView.getNoDataColor();
        }

        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        return drawable;
    }

    /**
     * Replaces the list and triggers a redraw of every cell.
     */
    public void updateSampleDays(ArrayList<SampleDay> samples){
        this.sampleDays = samples;
        notifyDataSetChanged();
    }

    public void setFragmentType(int type){
        this.fragmentType = type;
    }
}
