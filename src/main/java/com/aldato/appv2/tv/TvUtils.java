package com.aldato.appv2.tv;

import android.content.Context;

/**
 * Helpers of the TV screens.
 */
public class TvUtils {

    /**
     * Pixels for a length in dp on this screen, rounded.
     */
    public static int convertDpToPixel(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
