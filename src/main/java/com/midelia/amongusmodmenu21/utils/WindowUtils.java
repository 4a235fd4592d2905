/*
 * Holds one static helper that makes an activity's status bar see-through and draws the content
 * beneath it.
 */
package com.midelia.amongusmodmenu21.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {
    /**
     * Makes the status bar transparent and lays the activity's content out under it.
     */
    public static void makeStatusbarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent-status flag is cleared and the system-bar background flag is added
        // because setStatusBarColor only takes effect while that flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
