/*
 * Drives the launcher screen and the main screen through Robolectric, and checks which activity or
 * service each action starts and which ad view shows. Each test builds activities with setup(),
 * which carries them through create, start and resume, then reads what they started from the
 * shadows. Preferences written by one build of MainActivity are still there for the next build in
 * the same test, and the start-count checks rest on that. The ad checks depend on how far the main
 * looper is idled.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The one application object serves the package manager, the preferences and the
     * started-service queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started intent off the shadow's queue, so two calls read two different
     * starts; if nothing was started, getComponent on null throws and the check fails.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherAcceptOpensMainActivity() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Inter is built with the package's launch intent, as the launcher would open it.
        Inter inter = Robolectric.buildActivity(Inter.class, launch).setup().get();
        assertNotNull(((MyApplication) inter.getApplication()).getInterstitialAd());
        // After setup the native ad container holds exactly one child view.
        assertEquals(1, ((RelativeLayout) inter.findViewById(R.id.nativead)).getChildCount());

        inter.findViewById(R.id.accept).performClick();
        assertEquals(MainActivity.class.getName(), started(inter));
    }

    @Test
    public void nativeAdOrItsPlaceholderShows() {
        // With no load reported, the placeholder is shown and the ad layout is hidden.
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, failed.placeholderView.getVisibility());
        assertEquals(View.GONE, failed.adLayout.getVisibility());

        MainActivity loaded = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calling the listener by hand stands for a successful load and passes in the static
        // nativeAd field.
        new AdEventListener2(loaded).onAdLoaded(MainActivity.nativeAd);
        assertTrue(loaded.adLoaded);
        assertEquals(View.GONE, loaded.placeholderView.getVisibility());
        assertEquals(View.VISIBLE, loaded.adLayout.getVisibility());
        assertEquals(View.VISIBLE, loaded.adView.findViewById(R.id.nativeAdCallToAction).getVisibility());
        // After 7 s of looper time, an ad that did load stays visible.
        Shots.idleFor(7000);
        assertEquals(View.VISIBLE, loaded.adLayout.getVisibility());

        MainActivity late = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad layout is forced visible and no load is reported; after 7 s the static ad is
        // cleared and the placeholder comes back.
        late.adLayout.setVisibility(View.VISIBLE);
        Shots.idleFor(7000);
        assertNull(MainActivity.nativeAd);
        assertEquals(View.GONE, late.adLayout.getVisibility());
        assertEquals(View.VISIBLE, late.placeholderView.getVisibility());
    }

    @Test
    public void buttonsOpenTheBrowserAndTheSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity starts ShotService with command 1, the same command the settings
        // toggle sends when it turns capture on.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ShotService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("command", 0));

        main.findViewById(R.id.main_browse).performClick();
        assertEquals(BrowseActivity.class.getName(), started(main));
        main.findViewById(R.id.main_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(main));
    }

    /**
     * Each build of MainActivity counts as one start, and back is pressed only on the last build;
     * with starts at 0, main stays null and the onBackPressed call throws.
     */
    private MainActivity backAfterStarts(int starts) {
        MainActivity main = null;
        for (int i = 0; i < starts; i++) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.onBackPressed();
        return main;
    }

    @Test
    public void ratePromptComesAtTheThirdStartUntilAnswered() {
        // The first two starts finish on back, with no dialog.
        MainActivity second = backAfterStarts(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(second.isFinishing());

        // This one build plus the two above makes the third start: back now shows the rate dialog
        // and does not finish.
        MainActivity third = backAfterStarts(1);
        assertFalse(third.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Looper time 0 runs the work posted by the click before the store intent is read.
        Shots.idleFor(0);
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals("market://details?id=com.screenshot.capturescreen", store.getDataString());
        // Once the prompt has been answered, back finishes as usual.
        third.onBackPressed();
        assertTrue(third.isFinishing());

        // Turning the prompt back on brings it up again on the next start, and the negative button
        // then clears the preference.
        PrefUtils.setPromptRate(app, true);
        MainActivity fourth = backAfterStarts(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Shots.idleFor(0);
        assertFalse(PrefUtils.getPromptRate(app));
        fourth.onBackPressed();
        assertTrue(fourth.isFinishing());
    }
}
