/*
 * Draws stacked column groups and turns touches into column indexes for a listener. Most setters
 * only store colors, texts or scale values; the draw pass reads them, so setters that do not
 * invalidate show on the next redraw. onDraw takes the scale from getScaleMax, gives each column
 * an equal slot and passes it to drawColumn, which stores each value's rectangle on the value
 * itself. touchedIndex is set on press and cleared on release, and drawColumn reads it to recolor
 * the pressed column.
 */
package com.evlaria.chart.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartGroup;
import com.solrerio.ChartSelectionListener;
import com.solrerio.ChartUtils;
import com.solrerio.ChartValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A week as columns of stacked values (bottom to top), each under its day label, with the goal
 * line across the chart and each column's own goal (its total against maxGoal) as a short mark.
 * The scale runs to the largest of maxValue, the goal line and the tallest column. Pressing a
 * column reports it (onSelected), moving reports onDragged, releasing reports onPageChanged.
 */
public class MultiGoalSleepDayBarChart extends View {
    protected List<ChartGroup> bars = new ArrayList<>();
    protected ChartSelectionListener barClickListener;
    protected float maxValue = 10;
    /**
     * Value at which the goal line is drawn; getScaleMax also counts it toward the top of the
     * scale.
     */
    protected float maxValueForLine = 8;
    /**
     * Goal that the goal line stands for; each column's mark sits at its total's share of it, and
     * zero or less draws no marks.
     */
    protected int maxGoal;
    protected String lineBottomText;
    protected String goalLeftStr;
    protected String goalRightStr;
    protected boolean changeColorWhenTouching = true;
    protected boolean dashLineGoalEnable = true;
    protected int legendColor = Color.GRAY;
    protected int lineColor = Color.GRAY;
    protected int lineTextColor = Color.GRAY;
    protected int barBottomColor = Color.LTGRAY;
    protected int barCenterColor = Color.GRAY;
    protected int barTopColor = Color.DKGRAY;
    protected int selectedColor = Color.LTGRAY;
    /**
     * Gap left above each drawn piece before the next one; pieces of zero height add no gap.
     */
    protected float marginBetweenModelsInColumn;
    protected float marginTextGoalLeftRight = ChartUtils.dpToPx(4);
    /**
     * Starts at 12 dp, but onSizeChanged and onDraw recompute it from the width whenever there are
     * columns.
     */
    protected float barWidth = ChartUtils.dpToPx(12);
    protected float legendHeight = ChartUtils.dpToPx(24);
    /**
     * Index of the pressed column, or -1 while nothing is pressed.
     */
    protected int touchedIndex = -1;
    /**
     * Fraction from 0 to 1 that scales every piece's height; the goal line, column marks and
     * labels do not use it.
     */
    protected float appearProgress = 1f;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiGoalSleepDayBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint.setTextSize(ChartUtils.dpToPx(11));
        linePaint.setStrokeWidth(ChartUtils.dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnBarClickedListener(ChartSelectionListener listener) {
        this.barClickListener = listener;
    }

    public List<ChartGroup> getData() {
        return bars;
    }

    public void setBars(List<ChartGroup> bars) {
        // Copies the list, so later changes to the caller's list do not reach the chart, though
        // the groups themselves are shared; the columns show at full height at once.
        this.bars = new ArrayList<>(bars);
        appearProgress = 1f;
        invalidate();
    }

    /**
     * Sets the columns without showing them yet (animated) until startAppearAnimation.
     */
    public void setBarsAnimated(List<ChartGroup> bars, boolean visible) {
        this.bars = new ArrayList<>(bars);
        // At 0 the columns draw with zero height while their labels, marks and the goal line still
        // show.
        appearProgress = visible ? 1f : 0f;
        invalidate();
    }

    /**
     * Grows the columns from the baseline in steps frames, delay ms apart.
     */
    public void startAppearAnimation(int steps, int delay) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Casting before multiplying keeps a large product out of int overflow; for example 10
        // steps of 30 ms run for 300 ms.
        animator.setDuration((long) steps * delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame raises the progress and redraws, and drawColumn multiplies every
                // height by it.
                appearProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void clearBars() {
        bars = new ArrayList<>();
        // Clears the press as well, so no stale index is colored or reported.
        touchedIndex = -1;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueForLine(float maxValueForLine) {
        this.maxValueForLine = maxValueForLine;
        invalidate();
    }

    public void setMaxGoal(int maxGoal) {
        this.maxGoal = maxGoal;
    }

    public void setLineBottomText(String lineBottomText) {
        this.lineBottomText = lineBottomText;
    }

    public void setGoalLeftStr(String goalLeftStr) {
        this.goalLeftStr = goalLeftStr;
    }

    public void setGoalRigthStr(String goalRightStr) {
        this.goalRightStr = goalRightStr;
    }

    public void setChangeColorWhenTouchingOn(boolean on) {
        this.changeColorWhenTouching = on;
    }

    public void setDashLineGoalEnable(boolean enable) {
        this.dashLineGoalEnable = enable;
    }

    public void setLegendColor(int color) {
        this.legendColor = color;
    }

    public void setmLineColor(int color) {
        this.lineColor = color;
    }

    public void setmLineTextColor(int color) {
        this.lineTextColor = color;
    }

    public void setBarBottomColor(int color) {
        this.barBottomColor = color;
    }

    public void setBarCenterColor(int color) {
        this.barCenterColor = color;
    }

    public void setBarTopColor(int color) {
        this.barTopColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setMarginBetweenModelsInColumn(float margin) {
        this.marginBetweenModelsInColumn = margin;
    }

    public void setMarginTextGoalLeftRight(float margin) {
        this.marginTextGoalLeftRight = margin;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public float getLegendHeight() {
        return legendHeight;
    }

    /**
     * The top of the scale: maxValue, raised to the goal line or the tallest column above it.
     */
    protected float getScaleMax() {
        float max = Math.max(maxValue, maxValueForLine);
        for (ChartGroup bar : bars) {
            float sum = 0;
            for (ChartValue item : bar.getItems()) {
                sum += item.getValue();
            }
            max = Math.max(max, sum);
        }
        return max;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!bars.isEmpty()) {
            // Each column gets 40 percent of its equal slot; a 700 px content width with 7 columns
            // gives 100 px slots and 40 px columns.
            barWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) bars.size() * 0.4f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // Two text heights stay free above the chart for the goal labels, and legendHeight stays
        // free below it for the day labels.
        float top = getPaddingTop() + textPaint.getTextSize() * 2;
        float bottom = getHeight() - getPaddingBottom() - legendHeight;
        float height = bottom - top;
        // Pixels per value unit, chosen so the scale top lands exactly on the chart's top.
        float scale = height / getScaleMax();
        int count = bars.size();
        if (count > 0) {
            float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
            barWidth = slot * 0.4f;
            for (int i = 0; i < count; i++) {
                // Centres the column in its slot: with 100 px slots and 40 px columns, column 2
                // starts at left + 200 + 30.
                drawColumn(canvas, bars.get(i), i, left + slot * i + (slot - barWidth) / 2, bottom, scale);
            }
        }
        // the baseline and the goal line with its labels
        linePaint.setPathEffect(null);
        linePaint.setColor(legendColor);
        // The effect is cleared just above because the goal line leaves its dash on the shared
        // paint from the previous draw.
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, linePaint);
        // With maxValueForLine 8 and a scale top of 12, the goal line sits two thirds of the way
        // up.
        float goalY = bottom - maxValueForLine * scale;
        linePaint.setColor(lineColor);
        linePaint.setPathEffect(dashLineGoalEnable ? new DashPathEffect(new float[]{10, 10}, 0) : null);
        canvas.drawLine(left, goalY, getWidth() - getPaddingRight(), goalY, linePaint);
        textPaint.setColor(lineTextColor);
        if (goalLeftStr != null) {
            canvas.drawText(goalLeftStr, left + marginTextGoalLeftRight, goalY - marginTextGoalLeftRight, textPaint);
        }
        // The right label falls back to lineBottomText and is right-aligned by its measured width.
        String right = goalRightStr != null ? goalRightStr : lineBottomText;
        if (right != null) {
            canvas.drawText(right, getWidth() - getPaddingRight() - marginTextGoalLeftRight - textPaint.measureText(right), goalY - marginTextGoalLeftRight, textPaint);
        }
    }

    protected void drawColumn(Canvas canvas, ChartGroup bar, int index, float x, float bottom, float scale) {
        float y = bottom;
        List<ChartValue> items = bar.getItems();
        for (int j = 0; j < items.size(); j++) {
            ChartValue item = items.get(j);
            // appearProgress shrinks every piece by the same fraction while the column grows.
            float h = item.getValue() * scale * appearProgress;
            RectF rect = new RectF(x, y - h, x + barWidth, y);
            // Every value gets its rectangle, even at zero height (an empty rectangle at the
            // current top), so each value's layout matches this draw.
            item.setLayoutRect(rect);
            if (h > 0) {
                // A value's own nonzero color wins; otherwise the first piece takes the bottom
                // color, the last the top color and those between the center color, so a one-piece
                // column is bottom-colored.
                int color = item.getColor() != 0 ? item.getColor() : j == 0 ? barBottomColor : j == items.size() - 1 ? barTopColor : barCenterColor;
                barPaint.setColor(changeColorWhenTouching && index == touchedIndex ? selectedColor : color);
                canvas.drawRect(rect, barPaint);
                // Only drawn pieces move the stack top, each adding the margin between pieces.
                y -= h + marginBetweenModelsInColumn;
            }
        }
        // this column's own goal, against the goal line's goal
        if (maxGoal > 0 && bar.getTotal() > 0) {
            // A total equal to maxGoal puts the mark on the goal line; with maxValueForLine 8 and
            // maxGoal 480, a total of 240 is drawn 4 units up.
            float goalY = bottom - maxValueForLine * bar.getTotal() / maxGoal * scale;
            // Clears any dash the goal line left on the shared paint.
            linePaint.setPathEffect(null);
            linePaint.setColor(lineColor);
            // The mark overhangs the column by a quarter of its width on each side.
            canvas.drawLine(x - barWidth / 4, goalY, x + barWidth * 5 / 4, goalY, linePaint);
        }
        if (bar.getLabel() != null) {
            textPaint.setColor(legendColor);
            // Centred under the column, with its baseline at 70 percent of the legend strip.
            canvas.drawText(bar.getLabel(), x + (barWidth - textPaint.measureText(bar.getLabel())) / 2, bottom + legendHeight * 0.7f, textPaint);
        }
    }

    /**
     * The column whose slot holds x, or -1.
     */
    protected int columnAt(float x) {
        if (bars.isEmpty()) {
            return -1;
        }
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) bars.size();
        // Counts whole slots from the left padding; an index past the last slot gives -1.
        int index = (int) ((x - getPaddingLeft()) / slot);
        return index >= 0 && index < bars.size() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = columnAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (index < 0) {
                    // Returning false on a press outside every column lets the view drop the rest
                    // of that gesture.
                    return false;
                }
                touchedIndex = index;
                invalidate();
                if (barClickListener != null) {
                    barClickListener.onSelected(index, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only moves over a column are reported, with the column under the finger; moves
                // elsewhere are still consumed.
                if (barClickListener != null && index >= 0) {
                    barClickListener.onDragged(index, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (barClickListener != null) {
                    // Reports the column pressed at the start, not the one under the finger at
                    // release, then clears the press.
                    barClickListener.onPageChanged(touchedIndex);
                }
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
