package com.solrerio;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

/**
 * The names of the colours that the hour notifications give the watch hands.
 */
public class HandColorNames {
    /**
     * Checked in this order; if two resources resolve to the same colour, the earlier name wins.
     */
    private static final int[] HAND_COLORS = {R.color.white, R.color.grey, R.color.darkGrey, R.color.deepSeaBlue,
            R.color.aluminium, R.color.black, R.color.cobalt, R.color.halfBaked, R.color.osloGray, R.color.oxley};

    /**
     * @return the colour as #RRGGBB (alpha dropped)
     */
    public static String toHexColor(int color) {
        // Masks off alpha: 0x80112233 gives "#112233".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * @return the name of the hand colour (its colour resource), or its #RRGGBB form
     */
    public static String getColorName(int color) {
        Context context = PortfolioApp.getInstance();
        for (int id : HAND_COLORS) {
            // Compares the full ARGB value, so a colour that differs only in alpha falls through
            // to its hex form.
            if (ContextCompat.getColor(context, id) == color) {
                return context.getResources().getResourceEntryName(id);
            }
        }
        return toHexColor(color);
    }
}
