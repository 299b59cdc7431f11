/*
 * Draws a battery inside the view's padding: a rounded outline, a cap on the right that is a
 * twelfth of the inner width, and a fill for the level. The setters store state and call
 * invalidate, so each change shows on the next draw. The fill is drawn only while the device is
 * connected and the level is above zero. Its width is the outline's inner width scaled by the
 * level.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the watch's battery level. The fill turns red at 10 % or less and
 * the level is not drawn while the watch is disconnected. A negative level means unknown.
 */
public class BatteryIndicatorAsset extends View {
    private static final int LOW_LEVEL = 10;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at -1 (unknown), so nothing is filled until a level arrives.
     */
    private int batteryPercentage = -1;
    private boolean deviceConnected;

    public BatteryIndicatorAsset(Context context) {
        this(context, null);
    }

    public BatteryIndicatorAsset(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1.5 dp wide, and it also sets the corner radius and the fill inset.
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        outlinePaint.setColor(0xFF8E8E93);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        // Only the top is capped: 150 is stored as 100, while -5 stays -5 and is returned by the
        // getter as it is.
        this.batteryPercentage = Math.min(batteryPercentage, 100);
        invalidate();
    }

    public void setDeviceConnected(boolean deviceConnected) {
        this.deviceConnected = deviceConnected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float capWidth = width / 12f;
        // Half a stroke is added on each side because a stroke is centred on its path; this keeps
        // the whole outline inside the padding.
        float left = getPaddingLeft() + stroke / 2f;
        float top = getPaddingTop() + stroke / 2f;
        float right = getPaddingLeft() + width - capWidth - stroke / 2f;
        float bottom = getPaddingTop() + height - stroke / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, outlinePaint);
        // The cap on the right end.
        fillPaint.setColor(outlinePaint.getColor());
        // The cap covers about the middle third of the height and starts at the outline's right
        // edge.
        canvas.drawRect(right, top + height / 3f, right + capWidth, bottom - height / 3f, fillPaint);
        // A level of 0 and the unknown -1 both leave the battery empty.
        if (deviceConnected && batteryPercentage > 0) {
            // 10 is drawn red and 11 green.
            fillPaint.setColor(batteryPercentage <= LOW_LEVEL ? 0xFFE53935 : 0xFF4CAF50);
            float inset = stroke * 1.5f;
            // For example, with right - left = 100 px and a stroke of 2 px the inset is 3 px, so
            // 50 % gives (100 - 6) * 50 / 100 = 47 px.
            float fillWidth = (right - left - inset * 2) * batteryPercentage / 100f;
            canvas.drawRect(left + inset, top + inset, left + inset + fillWidth, bottom - inset, fillPaint);
        }
    }
}
