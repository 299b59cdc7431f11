/*
 * Base for chart entries: a label fixed at construction plus selection, index, bounds and
 * visibility state that layout and touch code set on each entry.
 */
package com.solrerio;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class ChartItem
{
    private boolean visible = false;
    /**
     * Only written through setRect; this class has no getter for it.
     */
    private Rect rect;
    private int index;

    public String getLabel()
    {
        return label;
    }

    protected String label;

    private RectF bounds;

    protected boolean selected;

    /**
     * Each subclass picks the label: ChartValue uses its value as text, TimeRangeItem uses
     * "start_end", and ChartGroup defaults to "Unset".
     */
    protected ChartItem(String label)
    {
        this.label = label;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }


    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public RectF getBounds()
    {
        return bounds;
    }

    public void setBounds(RectF bounds)
    {
        this.bounds = bounds;
    }


    public void setRect(Rect rect)
    {
        this.rect = rect;
    }


    public boolean isVisible()
    {
        return visible;
    }
}
