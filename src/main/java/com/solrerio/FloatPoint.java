/*
 * Mutable pair of float coordinates; the no-argument constructor leaves both at 0.
 */
package com.solrerio;

public class FloatPoint
{
    private float x;
    private float y;

    public FloatPoint(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public FloatPoint()
    {
    }


    public float getX()
    {
        return x;
    }

    public void setX(float x)
    {
        this.x = x;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float y)
    {
        this.y = y;
    }
}
