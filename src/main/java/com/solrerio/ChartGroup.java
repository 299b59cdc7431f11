/*
 * Groups ChartValue items under one label and derives the rectangle the group covers from its
 * members' layout rectangles. The total is only stored through setTotal; nothing here sums the
 * items.
 */
package com.solrerio;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ChartGroup extends ChartItem implements Cloneable
{
    private List<ChartValue> items;
    private float total;

    public ChartGroup()
    {
        super("Unset");
        items = new ArrayList<ChartValue>();
    }

    public ChartGroup(String string)
    {
        super(string);
        items = new ArrayList<ChartValue>();
    }

    public ChartGroup(List<ChartValue> items)
    {
        super("Unset");
        // The caller's list is kept by reference, so later changes to that list show up in the
        // group and the reverse.
        this.items = items;
    }

    public List<ChartValue> getItems()
    {
        return items;
    }

    public void addItem(ChartValue item)
    {
        items.add(item);
    }


    public RectF getSpanRect()
    {
        RectF r = new RectF();
        // The span runs from the first item's left/top to the last item's right/bottom, so items
        // are expected in layout order. An empty group, or one whose last item has no layout rect
        // yet, returns an all-zero RectF.
        if (!items.isEmpty() && items.get(items.size() - 1).getLayoutRect() != null)
        {
            r.set(items.get(0).getLayoutRect().left, items.get(0).getLayoutRect().top, items.get(items.size() - 1).getLayoutRect().right, items.get(items.size() - 1).getLayoutRect().bottom);
        }
        return r;
    }

    public float getTotal()
    {
        return total;
    }

    public void setTotal(float total)
    {
        this.total = total;
    }

}
