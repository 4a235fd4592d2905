/*
 * Robolectric tests for SliderActivity, reached the same way a user reaches it: from the launcher,
 * through the offer popup's close, then the intent MainAward fires. They check that the next
 * button stays hidden until a delay passes, then hides again after each tap. Two taps change the
 * background to img_3 and then img_2. A third tap opens an "Unlock Game?" prompt whose positive
 * button requests the product at index 2.
 */
package com.midelia.amongusmodmenu21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    /** Goes from the launcher through the offer popup's close to the slide screen. */
    private static SliderActivity openSlider() throws Exception {
        Activity award = MainAwardTest.launch();
        MainAwardTest.openPopup(award).getChildAt(1).performClick();
        // Building from the exact intent MainAward started carries along whatever it put in it.
        return Robolectric.buildActivity(SliderActivity.class, shadowOf(award).getNextStartedActivity()).setup().get();
    }

    private static View waitForNext(SliderActivity slider) {
        // Advancing the main looper's clock by 3200 ms runs every post delayed up to that point.
        // It is the time the tests allow before the button must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        View next = slider.findViewById(R.id.btn_slide_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        return next;
    }

    private static int backgroundRes(SliderActivity slider) {
        // The drawable's source resource id is compared, not its pixels, so each slide is
        // identified by its image resource.
        return shadowOf(slider.findViewById(R.id.rootView).getBackground()).getCreatedFromResId();
    }

    @Test
    public void nextShowsTwoSlidesEachAfterItsDelay() throws Exception {
        SliderActivity slider = openSlider();
        assertFalse(slider.getSupportActionBar().isShowing());
        View next = slider.findViewById(R.id.btn_slide_next);
        // The button starts hidden and must become visible only after waitForNext advances time.
        assertEquals(View.GONE, next.getVisibility());
        waitForNext(slider).performClick();
        assertEquals(R.drawable.img_3, backgroundRes(slider));
        assertEquals(View.GONE, next.getVisibility());
        waitForNext(slider).performClick();
        assertEquals(R.drawable.img_2, backgroundRes(slider));
        assertEquals(View.GONE, next.getVisibility());
        // Back on the slide screen does not finish it.
        MainAwardTest.pressBack(slider);
        assertFalse(slider.isFinishing());
    }

    @Test
    public void thirdTapAsksToUnlockTheGame() throws Exception {
        SliderActivity slider = openSlider();
        // Two taps reach the last slide. The third visible tap opens a prompt instead of changing
        // the background.
        for (int i = 0; i < 2; i++) waitForNext(slider).performClick();
        View next = waitForNext(slider);
        next.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unlock Game?", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String asked = MainAwardTest.tapAndReadBilling(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(asked, asked.startsWith("unlock_full_game:"));

        // Tapping next again reopens the prompt. Its negative button only dismisses it and leaves
        // the slide screen running.
        next.performClick();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the posted dismissal finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(slider.isFinishing());
    }
}
