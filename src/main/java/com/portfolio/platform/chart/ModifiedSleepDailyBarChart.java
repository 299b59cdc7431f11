/*
 * Draws one night's sleep as horizontal bars, one per segment, left to right, with width
 * proportional to duration and height set by sleep state, and highlights a touched segment with an
 * indicator line and dot. onChartSizeChanged shrinks the drawing area once; calculateBounds then
 * gives each segment its draw and touch rectangles, which drawBars paints and handleTouch
 * hit-tests through getBarBounds. A touch-down on a bar schedules the highlight after a delay,
 * moves update it at once, and lifting the finger reports the selection to the bar click listener.
 */
package com.portfolio.platform.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrerio.ChartUtils;
import com.solrerio.ProcessCircleView;
import com.solrerio.SleepSegment;
import com.evlaria.chart.lib.SleepDailyBarChart;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.Iterator;
import java.util.List;

public class ModifiedSleepDailyBarChart extends SleepDailyBarChart {
    private static final String TAG = ModifiedSleepDailyBarChart.class.getSimpleName();
    /**
     * Gap kept between the bottom of each bar and the chart floor; read once when the class loads,
     * so the app instance must exist by then.
     */
    private static final float spacerLineWidth = ((float) PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.sleep_detail_chart_spacer_line_width));
    private int colorBodyAwake;
    private int colorBodyLight;
    private int colorBodyRestful;
    private boolean boundsAdjusted = false;
    private float edgeOffset;
    private int indicatorColor;
    private Paint indicatorPaint = new Paint();
    private Paint legendPaint = new Paint();
    /**
     * Horizontal inset on each side; set it before the first size change, since it is subtracted
     * from the width only then.
     */
    private float paddingInside;

    public ModifiedSleepDailyBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.indicatorColor = context.getResources().getColor(R.color.cerulean);
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setDither(true);
        this.indicatorPaint.setColor(this.indicatorColor);
        this.indicatorPaint.setStrokeWidth(getResources().getDimension(R.dimen.indicator_line_width));
        this.indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.indicatorPaint.setAntiAlias(true);
        this.legendPaint = new Paint(this.indicatorPaint);
        this.legendPaint.setStyle(Paint.Style.STROKE);
        this.legendPaint.setStrokeWidth(this.legendLineWidth);
        this.legendPaint.setColor(this.legendLineColor);
    }

    public void setPaddingInside(float paddingInside) {
        this.paddingInside = paddingInside;
    }

    public int getColorBodyLight() {
        return this.colorBodyLight;
    }

    public void setColorBodyLight(int colorBodyLight) {
        this.colorBodyLight = colorBodyLight;
    }

    public int getColorBodyAwake() {
        return this.colorBodyAwake;
    }

    public void setColorBodyAwake(int colorBodyAwake) {
        this.colorBodyAwake = colorBodyAwake;
    }

    public int getColorBodyRestful() {
        return this.colorBodyRestful;
    }

    public void setColorBodyRestful(int colorBodyRestful) {
        this.colorBodyRestful = colorBodyRestful;
    }

    @Override
    protected void onChartSizeChanged(int w, int h, int oldw, int oldh) {
        if (!this.boundsAdjusted) {
            // E.g. width 400, paddingInside 10 and height 160 give a width of 380, an edgeOffset
            // of 20 and a height of 140.
            this.chartWidth = (int) (((float) this.chartWidth) - (this.paddingInside * 2.0f));
            this.edgeOffset = (float) (this.chartHeight / 8);
            this.chartHeight -= (int) this.edgeOffset;
            this.boundsAdjusted = true;
        }
    }

    @Override
    protected void calculateBounds(float boundsLeft, float boundsTop) {
        float maxValue = this.chartModel.getTotalDuration();
        float left = this.paddingInside;
        // (sessionCount - 1) gaps of 20 px are taken out of the width before scaling: with 380 px,
        // 2 sessions and a total of 480, each unit gets (380-20)/480 = 0.75 px.
        float widthPerUnit = ((float) (this.chartWidth - ((this.sessionCount - 1) * 20))) / maxValue;
        float topOffset = 0.0f;
        List<SleepSegment> segments = this.chartModel.getSegments();
        int firstSessionGapAdded = 0;
        int secondSessionGapAdded = 0;
        for (int index = 0; index < segments.size(); index++) {
            SleepSegment sleepSegment = segments.get(index);
            float duration = widthPerUnit * ((float) sleepSegment.getDuration());
            MFLogger.d(TAG, "Inside " + TAG + ".calculateBounds - maxValue=" + maxValue + ", sessionNumber=" + sleepSegment.getSessionNumber());
            // A gap of 20 goes before the first segment of session 1 and of session 2
            if (sleepSegment.getSessionNumber() == 1 && firstSessionGapAdded == 0) {
                firstSessionGapAdded = 1;
                left += 20.0f;
            } else if (sleepSegment.getSessionNumber() == 2 && secondSessionGapAdded == 0) {
                secondSessionGapAdded = 1;
                left += 20.0f;
            }
            switch (sleepSegment.getState()) {
                // State 2 bars start at the top and are tallest, state 1 starts one third down,
                // state 0 two thirds down, and all end at the same floor; with height 140, state 0
                // starts 93 px and state 1 46 px below edgeOffset.
                case 0:
                    topOffset = (float) ((this.chartHeight * 2) / 3);
                    break;
                case 1:
                    topOffset = (float) (this.chartHeight / 3);
                    break;
                case 2:
                    topOffset = 0.0f;
                    break;
            }
            // The draw rectangle ends at the floor minus spacerLineWidth; the touch rectangle
            // spans the same x range from the view top to touchAreaHeight, so taps above a short
            // bar still hit it.
            sleepSegment.setBounds(new RectF(left, this.edgeOffset + topOffset, left + duration, (this.edgeOffset + ((float) this.chartHeight)) - spacerLineWidth));
            sleepSegment.setTouchBounds(new RectF(left, 0.0f, left + duration, (float) this.touchAreaHeight));
            left += duration;
        }
        ChartUtils.layoutLabels(this.chartModel.getSegments(), 0.0f, this.contentRect.width(), this.textPaint);
    }

    @Override
    protected void drawBars(Canvas canvas) {
        if (this.chartModel != null && this.chartModel.getSegments().size() != 0) {
            List<SleepSegment> segments = this.chartModel.getSegments();
            int previousIndex = -1;
            Iterator<SleepSegment> it = segments.iterator();
            while (it.hasNext()) {
                SleepSegment sleepSegment = it.next();
                int index = previousIndex + 1;
                RectF bounds = sleepSegment.getBounds();
                // The highlighted segment is filled with its own color; the others use their state
                // color, with any state other than 1 or 2 taking the awake color.
                int color = this.isHighlighting && this.highlightIndex == index ? sleepSegment.getColor() : sleepSegment.getState() == 2 ? this.colorBodyRestful : sleepSegment.getState() == 1 ? this.colorBodyLight : this.colorBodyAwake;
                this.barPaint.setColor(color);
                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.barPaint);
                this.barPaint.setColor(sleepSegment.getColor());
                // A 2 dp strip in the segment's own color caps every bar.
                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + ChartUtils.dpToPx(2.0f), this.barPaint);
                previousIndex = index;
            }
            if (this.isHighlighting) {
                RectF highlightedBounds = segments.get(this.highlightIndex).getBounds();
                RectF rectF = new RectF();
                // The indicator is centered on the touch x and runs from 20 px below the view top
                // down to the highlighted bar's top, with a dot of indicatorRadius at its upper
                // end.
                rectF.set(this.touchX - (((float) this.indicatorWidth) / 2.0f), 20.0f, this.touchX + (((float) this.indicatorWidth) / 2.0f), highlightedBounds.top);
                this.indicatorPaint.setColor(this.indicatorLineColor);
                canvas.drawLine(rectF.left + (rectF.width() / 2.0f), rectF.top + ProcessCircleView.indicatorRadius, (rectF.width() / 2.0f) + rectF.left, rectF.bottom, this.indicatorPaint);
                this.indicatorPaint.setColor(this.indicatorColor);
                canvas.drawCircle(rectF.left + (rectF.width() / 2.0f), rectF.top + ProcessCircleView.indicatorRadius, ProcessCircleView.indicatorRadius, this.indicatorPaint);
            }
        }
    }

    @Override
    protected boolean handleTouch(MotionEvent motionEvent) {
        boolean handled = false;
        if (this.chartModel != null) {
            List<SleepSegment> segments = this.chartModel.getSegments();
            switch (motionEvent.getAction()) {
                case 0:
                    break;
                case 1:
                case 3:
                    // Up (1) or cancel (3) drops any pending delayed highlight; with a listener
                    // and a selection, the selection is reported only if the highlight had already
                    // appeared, then highlighting ends.
                    this.mHandler.removeCallbacks(this.highlightRunnable);
                    if (this.barClickListener != null && this.selectedIndex >= 0 && segments.size() > 0) {
                        if (this.chartModel != null && segments.size() > 0) {
                            if (this.isHighlighting) {
                                this.barClickListener.onSelected(this.selectedIndex, this.touchX, this.touchY);
                            }
                            this.isHighlighting = false;
                            update();
                            return true;
                        }
                        return true;
                    }
                    // Without a listener or a selection, the event goes to the base touch
                    // handling.
                    onTouchEvent(motionEvent);
                    return true;
                case 2:
                    // Moves (2) are handled only while a highlight is showing; down (0) falls
                    // through to the hit test.
                    if (!this.isHighlighting) {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            this.lastTouchTime = System.currentTimeMillis();
            if (this.barClickListener == null) {
                onTouchEvent(motionEvent);
                handled = true;
            } else {
                float x = motionEvent.getX() + this.viewportRect.left;
                float y = motionEvent.getY() + this.viewportRect.top;
                int hitIndex = this.selectedIndex;
                // selectedIndex doubles as the loop counter, so getBarBounds must return
                // rectangles in the same order and count as the segments; the previous selection
                // is restored afterwards unless a bar contains x.
                this.selectedIndex = 0;
                for (RectF rectF : getBarBounds()) {
                    SleepSegment sleepSegment = segments.get(this.selectedIndex);
                    if (ChartUtils.containsX(rectF, x)) {
                        this.touchX = motionEvent.getX();
                        this.touchY = motionEvent.getY();
                        hitIndex = this.selectedIndex;
                        // Empty segments pass the highlight on to the next one
                        if (sleepSegment.getDuration() == 0 && this.selectedIndex + 1 < segments.size()) {
                            this.highlightIndex = this.selectedIndex + 1;
                        } else {
                            this.highlightIndex = this.selectedIndex;
                        }
                        // A down waits 500 ms, so the highlight appears only on a press held that
                        // long without an up or cancel removing the callback; a move highlights at
                        // once.
                        this.mHandler.postDelayed(this.highlightRunnable, motionEvent.getAction() == 0 ? 500 : 0);
                    }
                    this.selectedIndex++;
                }
                this.selectedIndex = hitIndex;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
    }

    @Override
    public void drawLegendLine(Canvas canvas) {
        // Drawn across the full width, one stroke width above the legend area at the bottom of the
        // view.
        canvas.drawLine(0.0f, (((float) getHeight()) - this.legendPaint.getStrokeWidth()) - getLegendHeight(), (float) getWidth(), (((float) getHeight()) - this.legendPaint.getStrokeWidth()) - getLegendHeight(), this.legendPaint);
    }
}
