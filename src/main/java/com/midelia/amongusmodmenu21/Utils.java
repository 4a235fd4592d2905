/*
 * Static helpers for converting dp to pixels and for loading Drawables from the app's assets.
 */
package com.midelia.amongusmodmenu21;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static int dpToPx(Context context, int dp) {
        return convertDpToPixel(context,dp);
    }

    public static int convertDpToPixel(Context context, int dp) {
            try {
                // Integer arithmetic truncates, so 53 dp at densityDpi 420 gives 420*53/160 =
                // 22260/160 = 139 px, not 139.125. On any exception, the dp value is returned
                // unchanged as the pixel count.
                return (context.getResources().getDisplayMetrics().densityDpi * dp) / 160;
            } catch (Exception e) {
                e.printStackTrace();
                return dp;
            }
    }

    /**
     * Decodes an image from the app's assets and closes the asset's stream.
     */
    public static Drawable drawableFromAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, null);
        }
    }
}
