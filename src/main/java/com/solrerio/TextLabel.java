/*
 * Holds a text string with x and y coordinates, all fixed at construction.
 */
package com.solrerio;

public class TextLabel
{
    private float x;
    private float y;
    private String text;

    public TextLabel(String text, float x, float y)
    {
        this.text = text;
        this.x = x;
        this.y = y;
    }
}
