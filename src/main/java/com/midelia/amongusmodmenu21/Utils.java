package com.midelia.amongusmodmenu21;

import android.content.Context;

public class Utils {
    public static int dpToPx(Context context, int dp) {
        return convertDpToPixel(context,dp);
    }

    public static int convertDpToPixel(Context context, int dp) {
            try {
                // Integer math truncates. Example: 420 dpi and 56 dp give 23520 / 160 = 147 px.
                return (context.getResources().getDisplayMetrics().densityDpi * dp) / 160;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the dp value is returned unscaled.
                return dp;
            }
    }
}
