/*
 * Checks each row of the settings screen, which is built fresh before every test. The capture
 * toggle is checked for three results at once: the stored notification preference, the drawable on
 * the toggle image, and the command extra in the service intent it sends. Rows that open a dialog
 * are checked through the latest alert dialog. Work posted by the dialog buttons runs only once
 * the main looper is idled.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Reads which drawable resource the toggle image was made from, through its shadow.
     */
    private int shownImage() {
        return shadowOf(activity.toggleImage.getDrawable()).getCreatedFromResId();
    }

    private int nextCommand() {
        // Takes one started-service intent off the queue; 0 means the extra was absent.
        return shadowOf(activity).getNextStartedService().getIntExtra("command", 0);
    }

    @Test
    public void captureToggleFlipsThePreferenceItsImageAndTheService() {
        // A fresh screen shows the on image.
        assertEquals(R.drawable.ic_setting_on, shownImage());

        click(R.id.settings_capture);
        assertFalse(PrefUtils.getShowNotification(activity));
        assertEquals(R.drawable.ic_setting_off, shownImage());
        // Turning it off sends command 2; turning it back on sends command 1.
        assertEquals(2, nextCommand());

        click(R.id.settings_capture);
        assertTrue(PrefUtils.getShowNotification(activity));
        assertEquals(R.drawable.ic_setting_on, shownImage());
        assertEquals(1, nextCommand());
    }

    /**
     * Clicks a row and requires that the latest alert dialog is showing before it is returned.
     */
    private AlertDialog dialogOf(int row) {
        click(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rowsStartWhatTheyName() {
        click(R.id.settings_browse);
        assertEquals(BrowseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(R.id.settings_share);
        // The share row starts a chooser, so the real send intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Screenshots: market://details?id=com.screenshot.capturescreen",
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(message(dialogOf(R.id.settings_help)).startsWith("Take a screenshot"));
        assertEquals("Screenshots, version 1.0", message(dialogOf(R.id.settings_about)));
        dialogOf(R.id.settings_feedback).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's posted work before the mail intent is read.
        Shots.idleFor(0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());

        click(R.id.settings_back);
        // The back row finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
