/*
 * Interpolates between two packed ARGB colour integers for property animations, through one shared
 * stateless instance returned by getInstance.
 */
package com.solrerio;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers in ARGB order; any other type fails the cast.
        int startInt = (Integer) startValue;
        // Alpha is interpolated linearly, unlike the colour channels.
        float startA = (startInt >> 24 & 0xff) / 255.0f;
        int endInt = (Integer) endValue;
        // colour channels are blended in linear space (gamma 2.2) and converted back afterwards
        float startR = (float) Math.pow((startInt >> 16 & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow((startInt >> 8 & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);
        float endR = (float) Math.pow((endInt >> 16 & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow((endInt >> 8 & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);
        // Raising to 1/2.2 undoes the gamma. For example, black to white at fraction 0.5 gives
        // linear 0.5, then 0.5^(1/2.2) ≈ 0.730, and times 255 this rounds to 186 rather than 128.
        float red = (float) Math.pow(startR + (endR - startR) * fraction, 0.45454545454545453) * 255.0f;
        float green = (float) Math.pow(startG + (endG - startG) * fraction, 0.45454545454545453) * 255.0f;
        float blue = (float) Math.pow(startB + (endB - startB) * fraction, 0.45454545454545453) * 255.0f;
        int argb = Math.round((startA + ((endInt >> 24 & 0xff) / 255.0f - startA) * fraction) * 255.0f) << 24
                | Math.round(red) << 16 | Math.round(green) << 8;
        return Math.round(blue) | argb;
    }
}
