/*
 * Draws a thin ring split by short tick marks into equal segments, optionally over a centered
 * image and a soft shadow ring. On every draw, drawContent recomputes the square arcBounds from
 * the view size. It then paints the drawable, the shadow when enabled, and the base ring with
 * ticks, in that order, so later layers cover earlier ones. Every helper reads arcBounds, so each
 * must run after it is set. The tick count comes from setParts and the tick color from the
 * shadowColor argument.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

@SuppressWarnings("unused")
public class SegmentedRingView extends BaseRingView {

    private RectF arcBounds;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private Drawable drawable;

    private int minStrokeWidth = 1;
    private int strokeWidth = 10;
    private boolean showCircle = true;
    private boolean showShadow = false;

    private final Paint partPaint;
    private int parts = 0;
    private int partColor;
    private final Paint shadowPaint;

    public SegmentedRingView(Context context, int normalColor,
                             int trackColor,
                             int progressColor,
                             int minStrokeWidth,
                             int strokeWidth,
                             boolean showCircle,
                             int shadowRadius,
                             int shadowDx,
                             int shadowDy,
                             int shadowColor,
                             boolean squaredStroke,
                             boolean showShadow,
                             Drawable drawable) {
        super(context);
        this.normalColor = normalColor;
        this.minStrokeWidth = minStrokeWidth;
        this.strokeWidth = strokeWidth;
        this.drawable = drawable;
        this.showCircle = showCircle;
        this.partColor = shadowColor;
        this.showShadow = showShadow;
        // E.g. min 12 with stroke 10 gives 12. The paints below are created from the constructor's
        // strokeWidth argument, not this field.
        if (this.minStrokeWidth > this.strokeWidth) {
            this.strokeWidth = this.minStrokeWidth;
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        if (squaredStroke) {
            strokePaint.setDither(true);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        // The copies share anti-aliasing, stroke width and any round caps; each then changes only
        // its style or color.
        fillPaint = new Paint(strokePaint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        partPaint = new Paint(strokePaint);
        shadowPaint = new Paint(strokePaint);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(100);
        // Black at alpha 100, with a shadow of radius 35 offset by (8, 14), the same figures
        // drawContent reserves around the ring.
        shadowPaint.setShadowLayer(35, 8, 14, Color.BLACK);

        // Shadow layers on shapes other than text need software rendering on older API levels, so
        // the view uses a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    void drawShadow(Canvas canvas) {
        canvas.drawArc(arcBounds, -90, 360, false, shadowPaint);

    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    void drawParts(Canvas canvas) {
        // Each tick spans 0.8° on each side of its division, 1.6° in total.
        float overlap = 0.8f;

        // draw the full base ring
        partPaint.setColor(normalColor);
        // The ticks reuse this minimum stroke width, since partPaint's width is not changed again.
        partPaint.setStrokeWidth(minStrokeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, partPaint);

        // draw parts
        partPaint.setColor(partColor);
        // For parts = 4, ticks center on -90, 0, 90 and 180 degrees; a parts value of 0 or less
        // draws no ticks.
        for (int i = 0; i < parts; i++) {
            float start = i * 360.0f / parts - overlap + -90;
            float end = i * 360.0f / parts + overlap + -90;
            float sweep = end - start;
            canvas.drawArc(arcBounds, start, sweep, false, partPaint);

        }

    }

    @Override
    public void drawContent(Canvas canvas) {
        float sw = strokeWidth;
        float width = this.getWidth();
        float height = this.getHeight();
        float xOffset = this.getWidth() / 2;
        float yOffset = this.getHeight() / 2;
        // leave room for the shadow layer (radius 35, offsets 8 and 14)
        float min = Math.min(width, height) - strokeWidth - sw - 35.0f - Math.max(14, 8);

        arcBounds = new RectF(xOffset - min / 2.0f, yOffset - min / 2.0f, xOffset + min / 2.0f, yOffset + min / 2.0f);

        drawDrawable(canvas);

        if (showShadow) {
            drawShadow(canvas);

        }
        drawParts(canvas);
    }

    private void drawDrawable(Canvas canvas) {
        if (drawable != null) {
            // These offsets center the image, e.g. 150 - 115.5 = 34.5 in the 300x300 case.
            float difW = this.getWidth() / 2 - arcBounds.width() / 2.0f;
            float difH = this.getHeight() / 2 - arcBounds.height() / 2.0f;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Each draw passes the bitmap through ImageHelper.toRoundBitmap, then scales it to
                // the integer size of the bounds.
                bitmap = ImageHelper.toRoundBitmap(bitmap);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                        (int) arcBounds.width(), (int) arcBounds.height(), false);
                canvas.drawBitmap(scaledBitmap,
                        difW,
                        difH, null);
            } else if (drawable instanceof ColorDrawable) {
                // A color drawable becomes a filled circle inscribed in the bounds;
                // FILL_AND_STROKE also adds half the stroke width around its edge.
                fillPaint.setColor(((ColorDrawable) drawable).getColor());
                canvas.drawCircle(arcBounds.left + arcBounds.width() / 2.0f, arcBounds.top + arcBounds.height() / 2.0f, arcBounds.width() / 2.0f, fillPaint);
            } else {
                // Other drawables are rasterized at the bounds' size by ImageHelper before the
                // same rounding and scaling.
                Bitmap bitmap = ImageHelper.drawableToBitmap(drawable,
                        (int) arcBounds.width(),
                        (int) arcBounds.height());
                canvas.drawBitmap(Bitmap.createScaledBitmap(ImageHelper.toRoundBitmap(bitmap),
                        (int) arcBounds.width(),
                        (int) arcBounds.height(),
                        false), difW,
                        difH, null);
            }
        }
    }

    @Override
    public void setParts(int parts) {
        // Only stores the count; nothing here requests a redraw, so new ticks appear on the next
        // draw.
        this.parts = parts;
    }
}
