/*
 * setData sums samples into per-hour step, calorie and distance arrays. onDraw scales these
 * against getScaleMax, and the touch code reads them back when a column is picked. A touch maps to
 * a column by x alone. A press, and each move onto a new column, selects that column and passes
 * its hour's three totals and a time label to the listener. Lifting reports the last selected
 * hour. The selected colour shows only while showingDetailData is set; select turns it on and
 * setChartShowingDetailData can turn it off.
 */
package com.portfolio.platform.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartUtils;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A day's steps as 24 hourly columns. The height runs to the larger of the busiest hour and the
 * hourly pace that meets the goal (goal / 24, drawn as a dashed line). On today's chart the hours
 * still to come are drawn in the upcoming colour. Touching a column selects it and reports its
 * steps, calories and distance.
 */
public class FitnessHourlyView extends View {
    private static final int HOURS = 24;
    /**
     * The index is the hour of day, 0 to 23, and the three arrays stay aligned by it.
     */
    private final int[] steps = new int[HOURS];
    private final float[] calories = new float[HOURS];
    private final float[] distances = new float[HOURS];
    private final Paint columnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int columnColor = Color.rgb(3, 169, 244);
    private int selectedColor = Color.rgb(2, 119, 189);
    private int upcomingColor = Color.LTGRAY;
    private String lineBottomText = "";
    private boolean today;
    private boolean showingDetailData;
    private int goal;
    /**
     * This is -1 before the first touch and after resetSelection. A release does not clear it, so
     * the last column stays selected.
     */
    private int selectedIndex = -1;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemPressed(int position);

        void onItemSelected(int position, int steps, float calories, float distances, String time);

        void onItemReleased(int position);

        void onSelectionCleared(int columnsWithValue);
    }

    public FitnessHourlyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ChartUtils.dpToPx(1));
        linePaint.setColor(Color.GRAY);
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        textPaint.setTextSize(ChartUtils.dpToPx(11));
        textPaint.setColor(Color.GRAY);
    }

    /**
     * Takes the colour of the hours still to come.
     */
    public void init(int upcomingColorRes) {
        upcomingColor = ContextCompat.getColor(getContext(), upcomingColorRes);
    }

    public void setLineBottomText(String text) {
        this.lineBottomText = text == null ? "" : text;
    }

    public void setToday(boolean today) {
        this.today = today;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setChartShowingDetailData(boolean showing) {
        this.showingDetailData = showing;
        invalidate();
    }

    /**
     * Sums the samples into the hour they end in.
     */
    public void setData(List<SampleRaw> samples, int goal) {
        this.goal = goal;
        // Every hour is cleared first, so hours with no samples read zero instead of keeping the
        // previous data.
        for (int i = 0; i < HOURS; i++) {
            steps[i] = 0;
            calories[i] = 0;
            distances[i] = 0;
        }
        Calendar time = Calendar.getInstance();
        for (SampleRaw sample : samples) {
            time.setTime(sample.getEndTime());
            // The hour comes from the sample's end time in the device's time zone, so a sample
            // ending at 10:00 counts toward hour 10, not hour 9.
            int hour = time.get(Calendar.HOUR_OF_DAY);
            steps[hour] += (int) sample.getSteps();
            calories[hour] += (float) sample.getCalories();
            distances[hour] += (float) sample.getDistance();
        }
        invalidate();
    }

    /**
     * Drops the selection and tells the listener how many hours have steps.
     */
    public void resetSelection() {
        selectedIndex = -1;
        int columnsWithValue = 0;
        for (int value : steps) {
            if (value > 0) {
                columnsWithValue++;
            }
        }
        invalidate();
        if (listener != null) {
            listener.onSelectionCleared(columnsWithValue);
        }
    }

    private float getScaleMax() {
        // Starts from the hourly goal pace: a goal of 2400 gives 100, and a busiest hour of 350
        // raises that to 350. The floor of 1 keeps onDraw's division finite when there is no goal
        // and no steps.
        float max = goal / (float) HOURS;
        for (int value : steps) {
            max = Math.max(max, value);
        }
        return Math.max(1, max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // Leaves one and a half text heights above the columns for the scale label.
        float top = getPaddingTop() + textPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - getPaddingBottom();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) HOURS;
        float scale = (bottom - top) / getScaleMax();
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < HOURS; i++) {
            // On today's chart only the hours after the current one count as upcoming. The current
            // hour is drawn with its steps.
            boolean upcoming = today && i > currentHour;
            columnPaint.setColor(upcoming ? upcomingColor : showingDetailData && i == selectedIndex ? selectedColor : columnColor);
            // Every column is at least 2 dp tall so empty hours still show, and upcoming hours are
            // held at that height. With 200 px between top and bottom and a scale max of 400, each
            // step is 0.5 px, so 300 steps give a 150 px column.
            float height = upcoming ? ChartUtils.dpToPx(2) : Math.max(ChartUtils.dpToPx(2), steps[i] * scale);
            // Each column fills the middle 60% of its slot. On a 480 px chart with no padding the
            // slots are 20 px, so hour 0 spans x 4 to 16.
            canvas.drawRect(left + slot * i + slot * 0.2f, bottom - height, left + slot * (i + 1) - slot * 0.2f, bottom, columnPaint);
        }
        if (goal > 0) {
            float y = bottom - goal / (float) HOURS * scale;
            canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, linePaint);
        }
        canvas.drawText(Math.round(getScaleMax()) + " " + lineBottomText.toLowerCase(), left, getPaddingTop() + textPaint.getTextSize(), textPaint);
    }

    private int columnAt(float x) {
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) HOURS;
        // Uses the same slot width as onDraw. The clamp sends touches in the padding or past
        // either edge to the first or last hour.
        int index = (int) ((x - getPaddingLeft()) / slot);
        return Math.max(0, Math.min(HOURS - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = columnAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onItemPressed(index);
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move reports only when it enters a new column, not on every pixel.
                if (index != selectedIndex) {
                    select(index);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onItemReleased(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        showingDetailData = true;
        invalidate();
        if (listener != null) {
            // The label is the hour padded to two digits, so 7 gives "07:00". Locale.US keeps the
            // digits ASCII whatever the device locale is.
            listener.onItemSelected(index, steps[index], calories[index], distances[index], String.format(Locale.US, "%02d:00", index));
        }
    }
}
