package com.evlaria.chart.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartTouchListener;
import com.solrerio.ChartUtils;
import com.solrerio.TimeRangeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's values as a smooth filled curve: each item is a point at its time (start) with its
 * value (end), across startCoordinateX..endCoordinateX. The height runs to the larger of the base
 * maximum and the largest value. Touches go to the listener (press, drag, release); the chart can
 * show a highlight line and a now line.
 */
public class CubicChart extends View {
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<TimeRangeItem> items = new ArrayList<>();
    protected ChartTouchListener listener;
    protected long startCoordinateX;
    protected long endCoordinateX;
    protected long baseMaxCoordinateY;
    protected boolean isToday;
    protected boolean cubic = true;
    protected float appearProgress = 1f;
    protected boolean highlightShown;
    protected int highlightX;
    protected boolean nowLineShown;
    protected int nowLineX;
    protected boolean debugMode;
    protected int marginTopPercentage;
    protected int reloadSteps;
    private Path curve;

    public CubicChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ChartUtils.dpToPx(2));
        linePaint.setColor(Color.rgb(3, 169, 244));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(64, 3, 169, 244));
        markPaint.setStrokeWidth(ChartUtils.dpToPx(1));
        markPaint.setColor(Color.GRAY);
        textPaint.setTextSize(ChartUtils.dpToPx(11));
    }

    public void setListener(ChartTouchListener listener) {
        this.listener = listener;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setStartCoordinateX(long start) {
        this.startCoordinateX = start;
        // These setters only drop the cached curve and do not invalidate, so the change shows on
        // the next draw.
        curve = null;
    }

    public void setEndCoordinateX(long end) {
        this.endCoordinateX = end;
        curve = null;
    }

    public void setBaseMaxCoordinateY(long max) {
        this.baseMaxCoordinateY = max;
        curve = null;
    }

    /**
     * Plots items (null entries are skipped); visible false keeps the curve flat until
     * playAppearAnimation. cubic draws a smooth curve, else straight segments.
     */
    public void setData(List<TimeRangeItem> items, boolean visible, boolean cubic) {
        // A fresh list, so later changes to the caller's list do not reach the chart. A null list
        // throws here.
        this.items = new ArrayList<>();
        for (TimeRangeItem item : items) {
            if (item != null) {
                this.items.add(item);
            }
        }
        this.cubic = cubic;
        // 0 flattens every point onto the baseline until an animation raises it.
        this.appearProgress = visible ? 1f : 0f;
        curve = null;
        invalidate();
        // One-shot: the reload steps apply to this setData only and are then cleared.
        if (reloadSteps > 0) {
            playAppearAnimation(reloadSteps);
            reloadSteps = 0;
        }
    }

    /**
     * The next setData raises its curve from the baseline in steps frames.
     */
    public void prepareDataReload(int steps) {
        reloadSteps = steps;
    }

    /**
     * Debug mode marks each point with a dot.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        invalidate();
    }

    /**
     * Keeps the top percentage of the height free above the highest value.
     */
    public void setMarginTopPercentage(int percentage) {
        this.marginTopPercentage = percentage;
        curve = null;
        invalidate();
    }

    /**
     * Draws the current time line at x (in pixels), on today's chart.
     */
    public void setPositionXToDrawCurrentLineTo(int x) {
        setNowLine(x, true);
    }

    /**
     * Shows the highlight line at x (in content coordinates).
     */
    public void selectPositionX(int x) {
        setHighlightLine(x, true);
    }

    /**
     * Raises the curve from the baseline in steps frames.
     */
    public void playAppearAnimation(int steps) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // 25 ms per step, so 20 steps take 500 ms. The long literal keeps the product from
        // overflowing int.
        animator.setDuration(steps * 25L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                appearProgress = (Float) animation.getAnimatedValue();
                // Heights depend on appearProgress, so the cached curve must be rebuilt every
                // frame.
                curve = null;
                invalidate();
            }
        });
        animator.start();
    }

    public void setNowLine(int x, boolean show) {
        this.nowLineX = x;
        this.nowLineShown = show;
        invalidate();
    }

    public void startHighlight() {
        highlightShown = true;
        invalidate();
    }

    /**
     * Moves the highlight line to x (in content coordinates).
     */
    public void moveHighlight(int x) {
        highlightX = x;
        invalidate();
    }

    public void setHighlightLine(int x, boolean show) {
        highlightX = x;
        highlightShown = show;
        invalidate();
    }

    /**
     * Drops the cached curve and the highlight; the curve is rebuilt on the next draw.
     */
    public void freeMemory() {
        curve = null;
        highlightShown = false;
        invalidate();
    }

    protected long getMaxY() {
        // At least 1, so an all-zero day with base 0 divides by 1 rather than 0.
        long max = Math.max(1, baseMaxCoordinateY);
        for (TimeRangeItem item : items) {
            max = Math.max(max, item.getEnd());
        }
        return max;
    }

    protected Path buildCurve(float width, float height) {
        Path path = new Path();
        // At least 1, so equal start and end do not divide by zero.
        long span = Math.max(1, endCoordinateX - startCoordinateX);
        long maxY = getMaxY();
        float lastX = 0;
        float lastY = height;
        // Starts at the bottom left, so the first segment rises from the baseline at x 0.
        path.moveTo(0, height);
        // Points are joined in list order, so items should come sorted by start or the curve folds
        // back.
        for (TimeRangeItem item : items) {
            float x = width * (item.getStart() - startCoordinateX) / span;
            // With height 200, margin 10, progress 1, value 50 and max 100: 200 - 180 * 0.5 = y
            // 110.
            float y = height - height * (100 - marginTopPercentage) / 100f * appearProgress * item.getEnd() / maxY;
            if (cubic) {
                // Both control points sit at the midpoint's x at the old and new heights. Every
                // curve y is then a blend of lastY and y, so it never overshoots between points.
                float midX = (lastX + x) / 2;
                path.cubicTo(midX, lastY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (!items.isEmpty()) {
            if (curve == null) {
                curve = buildCurve(width, height);
            }
            // Copies the curve so the cached one stays open for the stroke.
            Path fill = new Path(curve);
            TimeRangeItem last = items.get(items.size() - 1);
            // Drops to the baseline under the last point. close() then returns to (0, height),
            // enclosing the area under the curve.
            fill.lineTo(width * (last.getStart() - startCoordinateX) / Math.max(1, endCoordinateX - startCoordinateX), height);
            fill.close();
            canvas.drawPath(fill, fillPaint);
            canvas.drawPath(curve, linePaint);
            if (debugMode) {
                for (TimeRangeItem item : items) {
                    float x = width * (item.getStart() - startCoordinateX) / Math.max(1, endCoordinateX - startCoordinateX);
                    // Same formula as buildCurve, so each dot lands on its point of the curve.
                    canvas.drawCircle(x, height - height * (100 - marginTopPercentage) / 100f * appearProgress * item.getEnd() / getMaxY(), ChartUtils.dpToPx(2), markPaint);
                }
            }
        }
        canvas.drawLine(0, height, width, height, markPaint);
        if (nowLineShown && isToday) {
            // nowLineX is in view pixels while the canvas is shifted by the padding, hence the
            // subtraction. highlightX is already in content coordinates.
            canvas.drawLine(nowLineX - getPaddingLeft(), 0, nowLineX - getPaddingLeft(), height, markPaint);
        }
        if (highlightShown) {
            canvas.drawLine(highlightX, 0, highlightX, height, linePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view keeps View's default touch handling.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onPressStart(event.getX(), event.getY());
                // Returning true on ACTION_DOWN is what makes Android deliver the rest of the
                // gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                listener.onDrag(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onPressEnd(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
