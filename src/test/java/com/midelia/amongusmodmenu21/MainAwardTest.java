/*
 * Robolectric tests that start the app the way a launcher does and check the result. The launcher
 * activity must be MainAward, which shows an offer screen of images and two buttons. Its close
 * icon opens a ContinueDialog popup. Each button asks BaseInappPurchase for a product, and the
 * popup's close leads on to SliderActivity. The static helpers launch, openPopup, pressBack and
 * tapAndReadBilling are shared with SliderActivityTest. The tests read which product a tap
 * requested from the billing log. Every line paymentInapp can log starts with the product id and a
 * colon.
 */
package com.midelia.amongusmodmenu21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAwardTest {

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // setup() runs the activity through create, start and resume, so its views exist when the
        // helper returns.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the offer screen's close icon and returns the popup's content. */
    static ViewGroup openPopup(Activity award) {
        // The close icon is taken to be child 2 of the layout root.
        // launcherStartsOfferScreenWithItsImages checks that child and the banner at child 1.
        ViewGroup root = (ViewGroup) award.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ContinueDialog && popup.isShowing());
        // The popup's layout root sits under its own content frame. Child 0 is the button panel
        // and child 1 is the close view.
        return (ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A down and an up event are both sent. Back handling acts on the up event. Taking a
     * Window.Callback lets the same helper target an Activity or a Dialog.
     */
    static void pressBack(Window.Callback target) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps a view and returns the last billing line logged, which names the product asked for. */
    static String tapAndReadBilling(View view) {
        view.performClick();
        // Idling the main looper runs the posted billing callbacks before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BaseInappPurchase");
        // Only the newest entry is returned, so a test that taps several views in a row reads each
        // tap's own line.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launcherStartsOfferScreenWithItsImages() throws Exception {
        Activity award = launch();
        assertTrue(award instanceof MainAward);
        ViewGroup root = (ViewGroup) ((ViewGroup) award.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup panel = award.findViewById(R.id.id30);
        assertEquals(3, panel.getChildCount());
        assertNotNull(award.findViewById(R.id.id31).getBackground());
        assertNotNull(award.findViewById(R.id.id32).getBackground());
        // The panel's third child is the trial text. The first two are the buttons id31 and id32
        // checked above.
        assertTrue(((TextView) panel.getChildAt(2)).getText().toString().startsWith("3 days free"));
        // These child positions are the ones openPopup relies on.
        assertNotNull("banner", root.getChildAt(1).getBackground());
        assertNotNull("close icon", root.getChildAt(2).getBackground());
    }

    @Test
    public void offerButtonsAskForProducts0And1() throws Exception {
        Activity award = launch();
        // id31 maps to product index 0 and id32 to index 1, matching PRODUCT_IDS.
        assertTrue(tapAndReadBilling(award.findViewById(R.id.id31)).startsWith("premium_yearly:"));
        assertTrue(tapAndReadBilling(award.findViewById(R.id.id32)).startsWith("premium_monthly:"));
    }

    @Test
    public void closeOpensPopupAndBackChangesNothing() throws Exception {
        Activity award = launch();
        // Back on the offer screen does not finish it, so the close icon is the way forward.
        pressBack(award);
        assertFalse(award.isFinishing());
        ViewGroup popup = openPopup(award);
        ViewGroup panel = (ViewGroup) popup.getChildAt(0);
        assertNotNull(panel.getBackground());
        assertNotNull(panel.getChildAt(1).getBackground());
        assertNotNull(panel.getChildAt(2).getBackground());
        assertNotNull(popup.getChildAt(1).getBackground());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The popup also ignores back. It stays showing and the activity stays alive.
        pressBack(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(award.isFinishing());
    }

    @Test
    public void popupButtonsAskForProducts0And1() throws Exception {
        ViewGroup panel = (ViewGroup) openPopup(launch()).getChildAt(0);
        // The popup's upper and lower buttons request the same two products as the offer screen,
        // in the same order.
        assertTrue(tapAndReadBilling(panel.getChildAt(1)).startsWith("premium_yearly:"));
        assertTrue(tapAndReadBilling(panel.getChildAt(2)).startsWith("premium_monthly:"));
    }

    @Test
    public void popupCloseLeavesForSlider() throws Exception {
        Activity award = launch();
        openPopup(award).getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The next started intent is the one MainAward fired. Its component must be
        // SliderActivity.
        assertEquals(SliderActivity.class.getName(), shadowOf(award).getNextStartedActivity().getComponent().getClassName());
        // MainAward finishes itself, so back from the slide screen does not return to the offer.
        assertTrue(award.isFinishing());
    }
}
