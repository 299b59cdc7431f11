package com.solrerio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.portfolio.platform.PortfolioApp;

/**
 * Reads the app's resources: colours, drawables and the float dimensions (alphas) kept as
 * {@code <item type="dimen" format="float">}.
 */
public class ResourceHelper {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getColor(int colorResId) {
        return getColor(PortfolioApp.getInstance(), colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public static float getFloat(Context context, int dimenResId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(dimenResId, value, true);
        return value.getFloat();
    }
}
