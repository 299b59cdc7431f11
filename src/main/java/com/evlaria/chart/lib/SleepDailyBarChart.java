/*
 * Lays a sleep summary's segments out as bars and maps long presses to segment indexes for a
 * listener. Layout needs the size first: onSizeChanged fixes contentRect, chartWidth and
 * chartHeight, and update then has calculateBounds write each segment's rectangle onto the
 * segment, where drawing and touch handling read it back. Touches go from dispatchTouchEvent into
 * handleTouch, which posts highlightRunnable on the main-thread handler; the runnable and the
 * release step share highlightIndex, selectedIndex and isHighlighting.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartSelectionListener;
import com.solrerio.ChartUtils;
import com.solrerio.SleepSegment;
import com.solrerio.SleepSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The night's sleep as one row of bars, left to right in time: each segment is as wide as it
 * lasted and as tall as its state is deep. Holding a segment highlights it; releasing reports it
 * to the listener (onSelected), and a new touch tells the listener the chart was touched
 * (onPageChanged).
 */
public class SleepDailyBarChart extends View {
    protected SleepSummary chartModel;
    /**
     * setSessionNumber clamps it to at least 1.
     */
    protected int sessionCount = 1;
    protected ChartSelectionListener barClickListener;
    protected final RectF contentRect = new RectF();
    protected final RectF viewportRect = new RectF();
    protected int chartWidth;
    protected int chartHeight;
    protected int touchAreaHeight;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float legendLineWidth = ChartUtils.dpToPx(1);
    protected int legendLineColor = Color.LTGRAY;
    protected int indicatorLineColor = Color.GRAY;
    protected int indicatorWidth = Math.round(ChartUtils.dpToPx(12));
    protected float legendHeight = ChartUtils.dpToPx(8);
    protected boolean isHighlighting;
    protected int highlightIndex;
    protected int selectedIndex;
    protected float touchX;
    protected float touchY;
    protected long lastTouchTime;
    /**
     * Bound to the main looper, so the highlight runs on the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shows the highlight of the held segment, which becomes the one reported on release.
     */
    protected final Runnable highlightRunnable = new Runnable() {
        @Override
        public void run() {
            isHighlighting = true;
            // Copies the index when the highlight shows, so release reports the segment last
            // highlighted.
            selectedIndex = highlightIndex;
            update();
        }
    };

    public SleepDailyBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ChartUtils.dpToPx(12));
    }

    public void setOnBarClickedListener(ChartSelectionListener listener) {
        this.barClickListener = listener;
    }

    public void setSleepBarModel(SleepSummary sleepSummary) {
        this.chartModel = sleepSummary;
        update();
    }

    public void setSessionNumber(int sessionNumber) {
        this.sessionCount = Math.max(1, sessionNumber);
    }

    public void showEmpty() {
        this.chartModel = null;
        // Drops the highlight too, so no line points at a segment that is gone.
        this.isHighlighting = false;
        update();
    }

    public List<SleepSegment> getData() {
        // Returns a new empty list when there is no model, so callers can iterate without a null
        // check.
        return chartModel == null ? new ArrayList<SleepSegment>() : chartModel.getSegments();
    }

    public float getLegendHeight() {
        return legendHeight;
    }

    /**
     * Lays the segments out again and redraws.
     */
    public void update() {
        // Layout waits for a model, a sized view and a positive total; the total check keeps
        // calculateBounds from dividing by zero.
        if (chartModel != null && chartWidth > 0 && chartModel.getTotalDuration() > 0) {
            calculateBounds(contentRect.left, contentRect.top);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content area leaves out the padding and a legendHeight strip at the bottom, where
        // the legend line runs along contentRect.bottom.
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - legendHeight);
        viewportRect.set(0, 0, w, h);
        chartWidth = (int) contentRect.width();
        chartHeight = (int) contentRect.height();
        touchAreaHeight = h;
        // Runs before update, so any chartWidth and chartHeight a subclass sets are the ones the
        // layout uses.
        onChartSizeChanged(w, h, oldw, oldh);
        update();
    }

    /**
     * Lets a subclass adjust chartWidth and chartHeight once the view is sized.
     */
    protected void onChartSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Each minute gets the same width; deep sleep (2) fills the height, light (1) two thirds and
     * awake (0) one third.
     */
    protected void calculateBounds(float left, float top) {
        // Example: chartWidth 600 and a total of 480 give 1.25 px per unit, so a 60-unit segment
        // is 75 px wide.
        float widthPerUnit = chartWidth / (float) chartModel.getTotalDuration();
        float x = left;
        for (SleepSegment segment : chartModel.getSegments()) {
            float width = widthPerUnit * segment.getDuration();
            // The state is clamped to 0..2 first, so state 1 gives two thirds of chartHeight and
            // state 5 counts as 2.
            float height = chartHeight * (Math.max(0, Math.min(2, segment.getState())) + 1) / 3f;
            // Bars stand on the content bottom and follow one another, so the last one ends at
            // left + chartWidth.
            segment.setBounds(new RectF(x, top + chartHeight - height, x + width, top + chartHeight));
            x += width;
        }
    }

    /**
     * Where each segment takes touches: its touch bounds, else its bar.
     */
    protected List<RectF> getBarBounds() {
        List<RectF> bounds = new ArrayList<>();
        for (SleepSegment segment : getData()) {
            RectF rect = segment.getTouchBounds() != null ? segment.getTouchBounds() : segment.getBounds();
            // An empty rectangle keeps the list aligned index for index with the segments.
            bounds.add(rect == null ? new RectF() : rect);
        }
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartModel != null && chartModel.getTotalDuration() > 0) {
            drawBars(canvas);
            drawOverlay(canvas);
        }
        // The legend line is drawn even with no data.
        drawLegendLine(canvas);
    }

    protected void drawBars(Canvas canvas) {
        List<SleepSegment> segments = getData();
        for (int i = 0; i < segments.size(); i++) {
            SleepSegment segment = segments.get(i);
            // Segments not yet laid out have no bounds and are skipped.
            if (segment.getBounds() == null) {
                continue;
            }
            barPaint.setColor(isHighlighting && i == highlightIndex ? segment.getHighlightColor() : segment.getColor());
            canvas.drawRect(segment.getBounds(), barPaint);
        }
    }

    /**
     * A line from the top down to the highlighted segment, at the touch.
     */
    protected void drawOverlay(Canvas canvas) {
        // The size check keeps an index left from older data from reaching past a shorter list.
        if (isHighlighting && highlightIndex < getData().size()) {
            linePaint.setColor(indicatorLineColor);
            linePaint.setStrokeWidth(legendLineWidth);
            canvas.drawLine(touchX, 0, touchX, getData().get(highlightIndex).getBounds().top, linePaint);
        }
    }

    public void drawLegendLine(Canvas canvas) {
        linePaint.setColor(legendLineColor);
        linePaint.setStrokeWidth(legendLineWidth);
        canvas.drawLine(0, contentRect.bottom, getWidth(), contentRect.bottom, linePaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each new press first tells the listener the index highlighted before it; super is not
        // called, so onTouchEvent and any touch listener of this view never see the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN && barClickListener != null) {
            barClickListener.onPageChanged(highlightIndex);
        }
        return handleTouch(event);
    }

    /**
     * A press held for 500 ms highlights the segment under it; moving while highlighted follows
     * the finger; releasing reports the highlighted segment.
     */
    protected boolean handleTouch(MotionEvent event) {
        List<SleepSegment> segments = getData();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves count only once a highlight shows; before that they are left unhandled.
                if (event.getAction() == MotionEvent.ACTION_MOVE && !isHighlighting) {
                    return false;
                }
                touchX = event.getX();
                touchY = event.getY();
                lastTouchTime = System.currentTimeMillis();
                List<RectF> barBounds = getBarBounds();
                for (int i = 0; i < barBounds.size(); i++) {
                    // The first segment whose area spans the finger's x wins; y is not checked.
                    if (ChartUtils.containsX(barBounds.get(i), touchX)) {
                        highlightIndex = i;
                        // Only one highlight is ever pending: a press waits 500 ms, while a move
                        // during a highlight shows at once.
                        mHandler.removeCallbacks(highlightRunnable);
                        mHandler.postDelayed(highlightRunnable, event.getAction() == MotionEvent.ACTION_DOWN ? 500 : 0);
                        return true;
                    }
                }
                // A press outside every segment is still claimed so the release arrives; a move
                // outside is not.
                return event.getAction() == MotionEvent.ACTION_DOWN;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 500 ms cancels the pending highlight, so a quick tap reports
                // nothing.
                mHandler.removeCallbacks(highlightRunnable);
                // The range check covers data replaced by fewer segments during the press.
                if (isHighlighting && barClickListener != null && selectedIndex < segments.size()) {
                    barClickListener.onSelected(selectedIndex, touchX, touchY);
                }
                isHighlighting = false;
                // Clears the highlight and redraws the bars in their normal colors.
                update();
                return true;
            default:
                return false;
        }
    }
}
