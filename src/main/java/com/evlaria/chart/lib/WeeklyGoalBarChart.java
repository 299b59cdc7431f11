/*
 * Draws a month of a goal as columns of dots and turns touches into selection callbacks. Data
 * comes in through setChartData and is laid out by processData once the view has a size from
 * onSizeChanged. processData stores bounds, colours and labels on each WeeklyGoalData, and onDraw
 * and onTouchEvent read them from there. setGoalValue and setGoalLineText do not lay out again, so
 * they take effect at the next processData. A press recolours the hit column, and a release or
 * cancel runs processData again, which restores the colours.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartSelectionListener;
import com.solrerio.ChartUtils;
import com.solrerio.WeeklyGoalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month of a goal, one column per week: each time the goal was tracked that week is a dot, the
 * goal is a line across. Dots are sized so that the larger of the best week and the goal fits.
 * Weeks that met the goal are drawn in the done colour. Pressing a column reports it
 * (onSelected), releasing reports onPageChanged.
 */
public class WeeklyGoalBarChart extends View {
    /**
     * Owned copy of the caller's list. processData writes bounds, colours and labels onto its
     * elements, and the draw and touch code walk it in the same order.
     */
    protected List<WeeklyGoalData> chartData = new ArrayList<>();
    protected ChartSelectionListener barClickListener;
    protected Calendar thisMonthCalendar = Calendar.getInstance(Locale.US);
    protected int goalValue;
    protected String goalText = "";
    protected Paint barPaint;
    protected Paint goalLinePaint;
    protected Paint goalTextPaint;
    protected Paint dayLabelPaint;
    protected Paint dateLabelPaint;
    protected final Path goalLinePath = new Path();
    /**
     * Left end of the goal text's baseline, in the padded frame, set by processData.
     */
    protected PointF goalTextPosition = new PointF();
    protected int chartWidth;
    protected int chartHeight;
    /**
     * Diameter of a dot in pixels, at least 1. dotSpacing is a quarter of it rounded down, so a
     * 3-pixel dot has a spacing of 0.
     */
    protected int dotHeight;
    protected int dotSpacing;
    protected int labelMargin = Math.round(ChartUtils.dpToPx(4));
    protected int labelAreaHeight = Math.round(ChartUtils.dpToPx(40));
    protected int highlightWidth = Math.round(ChartUtils.dpToPx(2));
    protected int labelColor = Color.GRAY;
    protected int futureLabelColor = Color.LTGRAY;
    protected int highlightLineColor = Color.GRAY;
    protected int barColor = Color.LTGRAY;
    protected int doneColor = Color.DKGRAY;
    protected int touchingColor = Color.GRAY;
    /**
     * Set only when a press lands in a column. touchedIndex is that column, and it is reported
     * again on drag and on release.
     */
    protected boolean isTouching;
    protected int touchedIndex;

    public WeeklyGoalBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    /**
     * The number of weeks (Sunday to Saturday) that the month of calendar touches.
     */
    public static int getWeekCount(Calendar calendar) {
        // A US calendar starts weeks on Sunday and lets one day make a first week, so the week
        // number of the month's last day is the count. A 31-day month starting on a Saturday has
        // weeks 1, 2–8, 9–15, 16–22, 23–29 and 30–31, so it gives 6. Working on a copy leaves the
        // caller's calendar unchanged.
        Calendar month = Calendar.getInstance(Locale.US);
        month.setTimeInMillis(calendar.getTimeInMillis());
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        return month.get(Calendar.WEEK_OF_MONTH);
    }

    protected void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setStrokeWidth(ChartUtils.dpToPx(1));
        goalLinePaint.setColor(labelColor);
        // Dashes of ten pixels drawn and ten skipped, for the goal line.
        goalLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        goalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalTextPaint.setTextSize(ChartUtils.dpToPx(11));
        goalTextPaint.setColor(labelColor);
        // Day and date label paints start as copies of the goal text paint, with the same size and
        // colour, so each can be restyled on its own.
        dayLabelPaint = new Paint(goalTextPaint);
        dateLabelPaint = new Paint(goalTextPaint);
    }

    public void setOnBarClickListener(ChartSelectionListener listener) {
        this.barClickListener = listener;
    }

    public void setThisMonthCalendar(Calendar calendar) {
        this.thisMonthCalendar = calendar;
    }

    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
    }

    public void setGoalLineText(String goalText) {
        this.goalText = goalText == null ? "" : goalText;
    }

    public void setEnableTouchingColor(int color) {
        this.touchingColor = color;
    }

    public void setChartData(List<WeeklyGoalData> data) {
        this.chartData = new ArrayList<>(data);
        // Layout needs the size. Before the first onSizeChanged chartWidth is 0, and the data are
        // laid out there instead.
        if (chartWidth > 0) {
            processData(chartData);
        }
        invalidate();
    }

    public WeeklyGoalData getBarData(int index) {
        return index >= 0 && index < chartData.size() ? chartData.get(index) : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartWidth = w - getPaddingLeft() - getPaddingRight();
        // A band of labelAreaHeight is kept below the dots for the axis labels.
        chartHeight = h - getPaddingTop() - getPaddingBottom() - labelAreaHeight;
        processData(chartData);
    }

    /**
     * Sizes the dots, lays out the columns (full height, as the track) and the goal line, and
     * colours and labels each week.
     */
    protected void processData(List<WeeklyGoalData> list) {
        // At least one slot, so an empty list does not divide by zero.
        int count = Math.max(1, list.size());
        // Starting at the goal makes the scale fit the goal line even when no week reached it.
        int max = goalValue;
        for (WeeklyGoalData data : list) {
            max = Math.max(max, data.getValue());
        }
        // Example: a width of 400 with 4 weeks gives slots of 100. A height of 300 with a max of
        // 10 gives 300 / 15 = 20, which is below half a slot (50). So dots are 20 wide with a
        // spacing of 5, and each unit rises 30.
        float slot = chartWidth / (float) count;
        // each unit takes a dot and two spacings of a quarter dot
        dotHeight = (int) Math.max(1, Math.min(slot * 0.5f, chartHeight / (Math.max(1, max) * 1.5f)));
        dotSpacing = dotHeight / 4;
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        for (int i = 0; i < list.size(); i++) {
            WeeklyGoalData data = list.get(i);
            // Centres a dot-wide column in its slot. The bounds run the full chartHeight, so the
            // whole column is the hit area, not just its dots.
            float left = slot * i + (slot - dotHeight) / 2;
            data.setBounds(new RectF(left, 0, left + dotHeight, chartHeight));
            // With a goal of 0 or less, no week counts as done.
            data.setColor(goalValue > 0 && data.getValue() >= goalValue ? doneColor : barColor);
            Calendar weekStart = data.getCalendar();
            // The week's start date gives the day number. Formatted as MMM in the device locale,
            // it also gives the day label.
            data.setDayNumber(weekStart.get(Calendar.DAY_OF_MONTH));
            data.setDayLabel(monthFormat.format(weekStart.getTime()));
        }
        // The goal line sits goalValue steps above the bottom. With steps of 30, a height of 300
        // and a goal of 5, it is at 150, two spacings above the top of the fifth dot.
        float y = chartHeight - (dotHeight + dotSpacing * 2) * goalValue;
        goalLinePath.reset();
        goalLinePath.moveTo(0, y);
        goalLinePath.lineTo(chartWidth, y);
        // Right-aligns the text, with its baseline labelMargin above the line.
        goalTextPosition = new PointF(chartWidth - ChartUtils.getTextWidth(goalTextPaint, goalText), y - labelMargin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Bounds are stored without padding, so drawing starts from the padded corner.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawBars(canvas);
        if (goalValue > 0) {
            canvas.drawPath(goalLinePath, goalLinePaint);
            canvas.drawText(goalText, goalTextPosition.x, goalTextPosition.y, goalTextPaint);
        }
        // Moves down past the dots into the label band.
        canvas.translate(0, chartHeight);
        drawXAxisLabels(canvas);
        canvas.restore();
    }

    /**
     * Empty hook, called before the columns so a subclass can paint behind them.
     */
    protected void drawBackground(Canvas canvas) {
    }

    protected void drawBars(Canvas canvas) {
        drawBackground(canvas);
        for (WeeklyGoalData data : chartData) {
            barPaint.setColor(data.getColor());
            drawBar(canvas, data);
        }
    }

    /**
     * One dot per unit of the week's value, from the bottom up.
     */
    protected void drawBar(Canvas canvas, WeeklyGoalData data) {
        RectF rect = data.getBounds();
        float radius = rect.width() / 2;
        // The first dot touches the bottom of the column. Each next dot rises a dot plus two
        // spacings, the same step the goal line uses.
        float y = rect.bottom - radius;
        // A value of 0 or less draws no dots.
        for (int i = 0; i < data.getValue(); i++) {
            canvas.drawCircle(rect.centerX(), y, radius, barPaint);
            y -= dotHeight + dotSpacing * 2;
        }
    }

    protected void drawXAxisLabels(Canvas canvas) {
        for (WeeklyGoalData data : chartData) {
            float centerX = data.getBounds().centerX();
            String day = data.getDayLabel() == null ? "" : data.getDayLabel();
            // The day label's baseline is labelMargin plus its own height below the dots. The date
            // line sits one more margin and height lower, and both are centred on the column.
            float y = labelMargin + ChartUtils.getTextHeight(dayLabelPaint, day);
            canvas.drawText(day, centerX - ChartUtils.getTextWidth(dayLabelPaint, day) / 2, y, dayLabelPaint);
            String date = data.getDateLabel();
            canvas.drawText(date, centerX - ChartUtils.getTextWidth(dateLabelPaint, date) / 2, y + labelMargin + ChartUtils.getTextHeight(dateLabelPaint, date), dateLabelPaint);
        }
    }

    /**
     * Subclasses can override this to change the hit test.
     */
    protected boolean isTouchInside(RectF rect, float x, float y) {
        return rect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch point is moved into the padded frame of the stored bounds, while listeners
        // still get the raw view coordinates.
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first column whose bounds hold the point wins. A press outside every column
                // returns false, so the view gets no further events of that gesture.
                for (int i = 0; i < chartData.size(); i++) {
                    WeeklyGoalData data = chartData.get(i);
                    if (data.getBounds() != null && isTouchInside(data.getBounds(), x, y)) {
                        isTouching = true;
                        touchedIndex = i;
                        // The touching colour lasts until release, when processData sets the done
                        // or bar colour again.
                        data.setColor(touchingColor);
                        invalidate();
                        if (barClickListener != null) {
                            barClickListener.onSelected(i, event.getX(), event.getY());
                        }
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isTouching && barClickListener != null) {
                    barClickListener.onDragged(touchedIndex, event.getX(), event.getY());
                }
                // Returning isTouching keeps moves only for gestures that began on a column.
                return isTouching;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isTouching) {
                    isTouching = false;
                    // Lays everything out again, which replaces the touching colour.
                    processData(chartData);
                    invalidate();
                    if (barClickListener != null) {
                        barClickListener.onPageChanged(touchedIndex);
                    }
                }
                // Up and cancel are consumed even when no column was pressed.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
