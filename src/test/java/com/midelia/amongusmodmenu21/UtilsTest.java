package com.midelia.amongusmodmenu21;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByDensityAndFallsBackToDp() {
        assertEquals(168, Utils.dpToPx(RuntimeEnvironment.getApplication(), 56));
        // A context with no base fails on getResources: the dp value comes back unscaled.
        assertEquals(56, Utils.dpToPx(new ContextWrapper(null), 56));
    }
}
