/*
 * Customizes the library weekly goal bar chart. It draws a solid goal line with a gap for its
 * label, and each bar as a faded background with one stacked dot per unit of value. Day labels
 * whose date string sorts after this week's Sunday are drawn in the future color without a date
 * number. A touched bar gets a vertical indicator line capped by a dot. initPaints builds the
 * indicator paint before delegating to the base class, and processData rebuilds the goal path from
 * chart fields after the base processing has run.
 */
package com.portfolio.platform.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solrerio.ChartUtils;
import com.solrerio.DateHelper;
import com.solrerio.WeeklyGoalData;
import com.evlaria.chart.lib.WeeklyGoalBarChart;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.List;

public class ModifiedWeeklyGoalBarChart extends WeeklyGoalBarChart {

    /**
     * Paint shared by the touch indicator's line and its end dot; drawBars switches its style and
     * color between the two draws.
     */
    private Paint indicatorPaint;
    /**
     * Fill color for the indicator dot, kept apart because drawBars sets indicatorPaint to
     * highlightLineColor for the line first.
     */
    private int indicatorColor;

    public ModifiedWeeklyGoalBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initPaints() {
        float indicatorStrokeWidth = getResources()
                .getDimensionPixelSize(R.dimen.indicator_line_width);
        indicatorColor = getContext().getResources().getColor(R.color.deepSeaBlue);

        indicatorPaint = new Paint();
        indicatorPaint.setDither(true);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorStrokeWidth);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setAntiAlias(true);

        super.initPaints();
        // Runs after super.initPaints so that any path effect, such as a dash, is removed and the
        // goal line draws solid.
        goalLinePaint.setPathEffect(null);
        setEnableTouchingColor(getContext().getResources().getColor(R.color.brightOrange));
    }

    @Override
    protected void processData(List<WeeklyGoalData> list) {
        // Base processing runs first, then the goal path and label position are rebuilt from
        // chartHeight, chartWidth, dotHeight, dotSpacing and goalValue.
        super.processData(list);
        float textWidth = ChartUtils.getTextWidth(goalTextPaint, goalText);
        float textHeight = ChartUtils.getTextHeight(goalTextPaint, goalText);
        // draw goal line
        float y = ((float) chartHeight) - (((float) dotHeight + (float) dotSpacing) * goalValue);
        float xEnd = ((float) chartWidth) - textWidth - 80.0f;
        // Reset keeps repeated processData calls from piling up old segments.
        goalLinePath.reset();
        goalLinePath.moveTo(0.0f, y);
        goalLinePath.lineTo(xEnd, y);
        // With chartWidth 400 and textWidth 50, the line runs 0 to 270, the label 290 to 340 and
        // the right stub 360 to 400, leaving 20 px on each side of the text.
        xEnd = ((float) chartWidth) - 40.0f;
        goalLinePath.moveTo(xEnd, y);
        goalLinePath.lineTo(((float) chartWidth), y);
        // drawText takes y as the baseline, so adding half the text height roughly centers the
        // label on the line.
        goalTextPosition = new PointF(((float) chartWidth) - textWidth - 60.0f, y + (textHeight / 2.0f));
    }

    @Override
    protected void drawXAxisLabels(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        // Field 7 is Calendar.DAY_OF_WEEK and 1 is Calendar.SUNDAY, so this moves the calendar to
        // the Sunday of the current week.
        calendar.set(7, 1);
        String sundayOfThisWeek = DateHelper.toDateString(calendar.getTime());
        for (WeeklyGoalData data : this.chartData) {
            float centerX = data.getBounds().centerX();
            String date = DateHelper.toDateString(data.getCalendar().getTime());
            // The comparison is lexical, so it orders by date only when DateHelper.toDateString
            // yields a format that sorts chronologically.
            if (date.compareToIgnoreCase(sundayOfThisWeek) <= 0) {
                // Color is set on every pass because dayLabelPaint is shared between past and
                // future labels.
                dayLabelPaint.setColor(labelColor);
                float xAxisTextX = centerX - (ChartUtils.getTextWidth(dayLabelPaint, data.getDayLabel()) / 2.0f);
                float xAxisTextY = ((float) labelMargin) + ChartUtils.getTextHeight(dayLabelPaint, data.getDayLabel());
                canvas.drawText(data.getDayLabel(), xAxisTextX, xAxisTextY, dayLabelPaint);

                // draw date number
                if (DateHelper.toDayKey(data.getCalendar().getTime()).equals(DateHelper.toDayKey(Calendar.getInstance().getTime()))) {
                    dateLabelPaint.setColor(getContext().getResources().getColor(R.color.deepSeaBlue));
                } else {
                    dateLabelPaint.setColor(labelColor);
                }

                if (data.getWeekNumber() > 0) {
                    xAxisTextX = centerX - (ChartUtils.getTextWidth(dateLabelPaint, data.getDateLabel()) / 2.0f);
                    // The date row sits below the day label, e.g. labelMargin 10 and text height
                    // 20 put the day baseline at 30 and the date baseline at 30 + 20 + 20 = 70.
                    xAxisTextY = ((((float) labelMargin) * 2.0f) + ChartUtils.getTextHeight(dayLabelPaint, data.getDayLabel())) + xAxisTextY;
                    canvas.drawText(data.getDateLabel(), xAxisTextX, xAxisTextY, dateLabelPaint);
                }

            } else {
                // Days after this week's Sunday get only a day label in the future color.
                dayLabelPaint.setColor(futureLabelColor);
                float xAxisTextX = centerX - (ChartUtils.getTextWidth(dayLabelPaint, data.getDayLabel()) / 2.0f);
                float xAxisTextY = ((float) labelMargin) + ChartUtils.getTextHeight(dayLabelPaint, data.getDayLabel());
                canvas.drawText(data.getDayLabel(), xAxisTextX, xAxisTextY, dayLabelPaint);
            }
        }
    }

    @Override
    protected void drawBar(Canvas canvas, WeeklyGoalData weeklyGoalData) {
        int value = weeklyGoalData.getValue();
        RectF barRect = weeklyGoalData.getBounds();
        // Alpha 64 of 255 draws a faint full-height bar behind the dots; alpha is restored because
        // barPaint is shared by all bars.
        barPaint.setAlpha(64);
        canvas.drawRect(barRect.left, barRect.top, barRect.right, barRect.bottom, barPaint);
        barPaint.setAlpha(255);
        float left = barRect.left;
        // The first dot center sits dotHeight above the bar bottom, and the radius is half the bar
        // width; bottom 200, dotHeight 10, dotSpacing 5 and value 3 give centers at 190, 175 and
        // 160, while a value of 0 or less draws none.
        float f = barRect.bottom - ((float) dotHeight);
        float width = barRect.width() / 2.0f;
        for (int index = 0; index < value; index++) {
            canvas.drawCircle(left + width, f, width, barPaint);
            // Each dot step moves up by dotHeight plus one spacing, matching the per-unit step
            // used for the goal line.
            f -= ((float) dotSpacing) + ((float) dotHeight);
        }
    }

    @Override
    protected void drawBars(Canvas canvas) {
        drawBackground(canvas);
        for (WeeklyGoalData weeklyGoalData : this.chartData) {
            // The color is set per bar here, since drawBar changes only alpha.
            barPaint.setColor(weeklyGoalData.getColor());
            drawBar(canvas, weeklyGoalData);
        }
        if (isTouching) {
            // touchedIndex must be a valid index into chartData while isTouching is true.
            RectF rect = this.chartData.get(touchedIndex).getBounds();
            RectF rectF = new RectF();
            float left = rect.left + ((rect.right - rect.left) / 2.0f);
            float left2 = left - (((float) highlightWidth) / 2.0f);
            left = (((float) highlightWidth) / 2.0f) + left;
            // The box spans highlightWidth around the bar center, from y = half the bar width down
            // to the bar top; bar width 20 and top 100 give a line from 20 to 90 and a dot of
            // radius 5 at y 20.
            rectF.set(left2, rect.width() / 2.0f, left, rect.top);
            // Style is set back to STROKE because the previous touch draw left FILL_AND_STROKE.
            indicatorPaint.setStyle(Paint.Style.STROKE);
            indicatorPaint.setColor(highlightLineColor);
            float f = (rectF.left + (rectF.width() / 2.0f));
            float top = rectF.top + 10;
            canvas.drawLine(f, top, (rectF.left + (rectF.width() / 2.0f)),
                    rectF.bottom - (rect.width() / 2.0f), indicatorPaint);

            indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            indicatorPaint.setColor(indicatorColor);

            canvas.drawCircle(f, top, 5, indicatorPaint);
        }
    }

    @Override
    protected boolean isTouchInside(RectF rectF, float f, float f2) {
        // Only the x coordinate is passed on, so the vertical position of a touch does not affect
        // the hit test.
        return ChartUtils.isTouchInRect(rectF, f, true);
    }
}
