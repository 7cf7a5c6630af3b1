/*
 * Robolectric tests of BrowseActivity with native graphics, so real bitmaps are decoded and drawn.
 * setUp refills the screenshot folder with a.png, b.jpg, a text file and a directory named
 * sub.png, then starts a fresh activity through setup. The tests drive the grid through tap and
 * the toolbar buttons, then check the adapter, started intents, dialogs, files on disk and ad
 * views.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseActivityTest {

    private File a;
    private File b;
    private ActivityController<BrowseActivity> controller;
    private BrowseActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same folder contents, so counts such as 2 hold whatever
        // earlier tests deleted or added.
        File dir = Shots.clearDir();
        a = Shots.png(dir, "a.png", 40, 60, 0xFFFF0000, 0xFF0000FF);
        b = Shots.png(dir, "b.jpg", 40, 60, 0xFF00FF00, 0xFF00FF00);
        new File(dir, "notes.txt").createNewFile();
        // A directory with an image name and a text file, neither of which the grid is expected to
        // list.
        new File(dir, "sub.png").mkdir();
        controller = Robolectric.buildActivity(BrowseActivity.class).setup();
        activity = controller.get();
    }

    private void tap(String path) {
        GridView grid = activity.gridView;
        for (int i = 0; i < grid.getCount(); i++) {
            // Grid items are absolute path strings, so positions are found by comparing paths
            // rather than assumed.
            if (path.equals(grid.getItemAtPosition(i))) {
                // getChildAt(i) matches position i only while the first item is on screen, which
                // holds for these short grids.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
    }

    @Test
    public void gridListsTheImagesAndLoadsTheirThumbnails() throws Exception {
        assertEquals(2, activity.adapter.getCount());
        final GridView grid = activity.gridView;
        // Thumbnails may arrive after the grid is laid out, so the test waits until both image
        // views have a drawable.
        Shots.waitFor(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(0)
                .findViewById(R.id.photo_image)).getDrawable() != null && ((ImageView) grid.getChildAt(1)
                .findViewById(R.id.photo_image)).getDrawable() != null);
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.photo_image)).getDrawable());
        }
        // Loaded thumbnails stay in the adapter's cache under the file's absolute path.
        assertNotNull(activity.adapter.getCachedBitmap(a.getAbsolutePath()));

        // A new list given to the shown grid loads its thumbnails too.
        File c = Shots.png(a.getParentFile(), "c.png", 40, 60, 0xFF0000FF, 0xFF0000FF);
        activity.adapter.setItems(Collections.singletonList(c.getAbsolutePath()));
        activity.adapter.notifyDataSetChanged();
        Shots.waitFor(() -> activity.adapter.getCachedBitmap(c.getAbsolutePath()) != null);
        assertNotNull(activity.adapter.getCachedBitmap(c.getAbsolutePath()));
    }

    @Test
    public void tapOpensTheShotOrTogglesItInSelectMode() {
        tap(a.getAbsolutePath());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShotShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), opened.getStringExtra("file_path_from_browse"));

        TextView title = activity.findViewById(R.id.browse_title_text);
        activity.findViewById(R.id.browse_select_all).performClick();
        // The select_all button toggles select mode; the title reads Select while it is on.
        assertEquals("Select", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browse_share).getVisibility());
        tap(a.getAbsolutePath());
        tap(b.getAbsolutePath());
        // Tapping b twice checks and unchecks it, leaving only a checked.
        tap(b.getAbsolutePath());
        // In select mode no tap may open ShotShowActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.adapter.getCheckedPaths().size());

        activity.findViewById(R.id.browse_select_all).performClick();
        assertEquals("Edit", title.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.browse_discard).getVisibility());
        // Leaving select mode clears every check.
        assertTrue(activity.adapter.getCheckedPaths().isEmpty());
    }

    @Test
    public void shareSendsOneOrSeveralCheckedShots() {
        View share = activity.findViewById(R.id.browse_share);
        activity.findViewById(R.id.browse_select_all).performClick();
        share.performClick();
        // With nothing checked, share starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(a.getAbsolutePath());
        share.performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());

        tap(b.getAbsolutePath());
        share.performClick();
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Two checked shots switch to ACTION_SEND_MULTIPLE with one stream each.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void deleteRemovesTheCheckedShotsAfterConfirmation() {
        View discard = activity.findViewById(R.id.browse_discard);
        activity.findViewById(R.id.browse_select_all).performClick();
        discard.performClick();
        // Nothing checked means no confirmation dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(a.getAbsolutePath());
        discard.performClick();
        // The positive button runs the delete; only the checked file goes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shots.idleFor(0);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(1, activity.adapter.getCount());
    }

    @Test
    public void nativeAdOrBannerShowsAndFollowsTheActivity() {
        // No fill: the native container hides and the banner shows.
        assertEquals(View.GONE, activity.nativeAdContainer.getVisibility());
        // Nothing fills an ad in the test, so the first activity shows the banner.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());

        // A loaded ad is bound into the mini layout, and the 7 s check keeps it.
        BrowseActivity second = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        // Calls the listener directly so the second activity behaves as if its ad had loaded.
        new AdEventListener(second).onAdLoaded(second.nativeAd);
        assertEquals(View.VISIBLE, second.nativeAdContainer.getVisibility());
        assertEquals(View.GONE, second.adView.getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.nativeAdCallToAction).getVisibility());
        // Runs the seven-second check; a loaded ad must survive it.
        Shots.idleFor(7000);
        assertNotNull(second.nativeAd);
        assertEquals(View.VISIBLE, second.nativeAdContainer.getVisibility());

        // Not loaded at the 7 s check: the native ad goes and the banner shows.
        assertNull(activity.nativeAd);

        // Walks the first activity through pause, resume, pause, stop and destroy; destroy is
        // expected to clear adView.
        controller.pause().resume().pause().stop().destroy();
        assertNull(activity.adView);
    }
}
