/*
 * A single numeric chart entry with a colour, label and layout rectangle. Its value goes through
 * ChartUtils.round on every write, and entries order by that value. The label is taken from the
 * raw value at construction and is never updated, so the label and getValue can differ after
 * rounding or setValue.
 */
package com.solrerio;

import android.graphics.Rect;
import android.graphics.RectF;

public class ChartValue extends ChartItem implements Comparable
{

    private int color;
    private RectF layoutRect;
    private float value;

    private Rect labelRect;
    private boolean pressed = false;

    public ChartValue(float value)
    {
        // The label uses the unrounded float, e.g. 2.0f gives "2.0".
        super("" + value);
        this.labelRect = new Rect();
        this.value = ChartUtils.round(value, 1);
        // Colour int 0 is fully transparent black.
        color = 0;
    }

    public ChartValue(float value, int color)
    {
        super("" + value);
        this.labelRect = new Rect();
        this.value = ChartUtils.round(value, 1);
        this.color = color;
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        // Uses the same rounding as the constructors, so every stored value has passed through it.
        this.value = ChartUtils.round(value, 1);
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public RectF getLayoutRect()
    {
        return layoutRect;
    }

    public void setLayoutRect(RectF layoutRect)
    {
        this.layoutRect = layoutRect;
    }

    public void setPressed(boolean pressed)
    {
        this.pressed = pressed;
    }

    public void setLabelRect(Rect labelRect)
    {
        this.labelRect = labelRect;
    }

    /**
     * Orders ascending by value, and equal values return 0. The argument is cast without a type
     * check, so comparing with anything that is not a ChartValue throws ClassCastException.
     */
    @Override
    public int compareTo(Object another)
    {
        if(this.value > ((ChartValue)another).getValue())
        {
            return 1;
        }
        else if (this.value == ((ChartValue)another).getValue())
        {
            return 0;
        }
        return -1;
    }
}
