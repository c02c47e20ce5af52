/*
 * Converts between dp, px and sp using the system display metrics, not the resources of any
 * particular Context.
 */
package com.dalnolix.app.extensions;

import android.content.res.Resources;

public abstract class DensityUtils {

    /**
     * The cast truncates toward zero: 3 dp at density 2.625 is 7.875, returned as 7.
     */
    public static final int dpToPxInt(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static final int pxToDpInt(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static final float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Divides by scaledDensity, so the user's font scale changes the result.
     */
    public static final int pxToSp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
