/*
 * Draws 27 index symbols in equal rows down the view and maps the height of a touch to one of
 * them. During a gesture the listener hears only about changes of row, and the touched row is
 * drawn bold until the finger lifts.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The column of index letters beside a contact list: touching or sliding over a letter reports
 * it, so the list can jump to the contacts filed under it.
 */
public class MyLetterListView extends View {
    private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * This is -1 between gestures, so the first row of every new touch is reported even when it is
     * the same symbol as last time.
     */
    private int touchedIndex = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(char letter);
    }

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF8E8E93);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == touchedIndex);
            // Centres each symbol in its row. Ascent is negative, so subtracting the mean of
            // ascent and descent moves the baseline down by half the glyph height.
            float y = rowHeight * i + rowHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a row. On a 540 px view, a touch at y 105 gives 105 / 540 *
        // 27 = 5.25, which is index 5, E. The clamp keeps drags above or below the view on the
        // first or last row.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                break;
            default:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
