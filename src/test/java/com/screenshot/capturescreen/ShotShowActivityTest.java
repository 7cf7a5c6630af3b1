/*
 * Runs the screenshot editor end to end on real bitmaps, with native graphics on so pixels can be
 * read back. setUp empties the app's save folder and writes a 200 x 200 PNG into
 * Pictures/Screenshots, black on the left half and white on the right, so saved output can be
 * checked by colour. Each test opens the editor with the shot's path under one of two extras. It
 * acts through clicks and touch events sent to the edit view, and for a save it waits for the
 * static taskRunning flag to clear while the main looper is idled.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotShowActivityTest {

    /**
     * Opaque black and opaque white, so a red channel near 0 or 255 shows which half a pixel came
     * from.
     */
    private static final int LEFT = 0xFF000000;
    private static final int RIGHT = 0xFFFFFFFF;
    private File shot;
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        saveDir = Shots.clearDir();
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        shot = Shots.png(pictures, "Screenshot_20261216-101500.png", 200, 200, LEFT, RIGHT);
    }

    /**
     * The extra's name tells the editor where the shot came from: "file_path_from_service" or
     * "file_path_from_browse".
     */
    private ShotShowActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotShowActivity.class);
        intent.putExtra(extra, shot.getAbsolutePath());
        return Robolectric.buildActivity(ShotShowActivity.class, intent).setup().get();
    }

    private static ShotEditView view(ShotShowActivity activity) {
        return activity.findViewById(R.id.shot_view);
    }

    /** Drags a finger in a straight line in the given number of moves, in view coordinates. */
    private static void drag(View view, float x0, float y0, float x1, float y1, int moves) {
        // dispatchTouchEvent goes through the view's normal touch handling; the moves are evenly
        // spaced and the final up repeats the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, moves + 1, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Picks a pen: a finger path on the ring, from down to up, then a width. */
    private static void pickPen(ShotShowActivity activity, int progress, float[][] touches) {
        // Opens the colour dialog from the pen colour button, traces the finger path on the ring,
        // sets the width and confirms; the dialog must then be closed.
        activity.findViewById(R.id.shot_pen_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ring = dialog.findViewById(R.id.color_picker_view);
        for (int i = 0; i < touches.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == touches.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            ring.dispatchTouchEvent(MotionEvent.obtain(0, i, action, touches[i][0], touches[i][1], 0));
        }
        ((SeekBar) dialog.findViewById(R.id.pen_width_seekbar)).setProgress(progress);
        dialog.findViewById(R.id.input_text_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void save(ShotShowActivity activity) throws Exception {
        activity.findViewById(R.id.shot_save).performClick();
        // Returns once taskRunning is false, or after 250 tries of 20 ms.
        Shots.waitFor(() -> !ShotShowActivity.taskRunning);
    }

    private Bitmap saved() {
        // Exactly one file must be in the save folder, which is why setUp empties it.
        File[] files = saveDir.listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getAbsolutePath());
    }

    @Test
    public void opensTheShotFromTheServiceOrTheBrowser() {
        ShotShowActivity fromService = open("file_path_from_service");
        assertEquals(shot.getAbsolutePath(), fromService.filePath);
        assertFalse(fromService.fromBrowse);
        Bitmap shown = view(fromService).bitmap;
        // Samples 10 px in from each side at mid-height.
        assertEquals(LEFT, shown.getPixel(10, shown.getHeight() / 2));
        assertEquals(RIGHT, shown.getPixel(shown.getWidth() - 10, shown.getHeight() / 2));

        ShotShowActivity fromBrowse = open("file_path_from_browse");
        assertEquals(shot.getAbsolutePath(), fromBrowse.filePath);
        assertTrue(fromBrowse.fromBrowse);
    }

    @Test
    public void cropThenSaveKeepsTheSelectedRegion() throws Exception {
        ShotShowActivity activity = open("file_path_from_service");
        ShotEditView view = view(activity);
        // The shown rect is copied before any touch, so the drag can use its starting edges.
        Rect shown = new Rect(view.shownRect);
        // The bottom right handle is dragged to the middle: the left half stays.
        drag(view, shown.right, shown.bottom, shown.centerX(), shown.bottom, 10);
        save(activity);

        Bitmap out = saved();
        // The width may be up to 2 px and the height up to 1 px away from the shown left half.
        assertEquals(shown.width() / 2, out.getWidth(), 2);
        assertEquals(shown.height(), out.getHeight(), 1);
        // 3 px in from the right edge is still black, so the cut fell at the colour edge.
        assertEquals(LEFT, out.getPixel(out.getWidth() - 3, out.getHeight() / 2));
        assertTrue(activity.isFinishing());
        // Saving a shot from the service finishes the editor and opens BrowseActivity.
        assertEquals(BrowseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void penStrokeIsSavedInTheColourAndWidthFromTheDialog() throws Exception {
        ShotShowActivity activity = open("file_path_from_browse");
        // From red, right of the ring's centre, round to straight below it (a quarter turn,
        // halfway from magenta to blue), and lifted outside the ring.
        pickPen(activity, 57, new float[][] { { 150, 100 }, { 100, 150 }, { 100, 195 } });

        activity.findViewById(R.id.shot_pen).performClick();
        ShotEditView view = view(activity);
        Rect shown = new Rect(view.shownRect);
        int y = shown.centerY();
        drag(view, shown.left + 20, y, shown.right - 20, y, 10);
        // A wider red pen afterwards leaves the finished stroke as it was drawn.
        pickPen(activity, 100, new float[][] { { 150, 100 }, { 150, 100 } });
        save(activity);

        Bitmap out = saved();
        // The stroke's row in the saved image, taking the shown rect's top as row 0.
        int y0 = y - shown.top;
        // Width 15: 5 px off the line is inside the stroke, and 12 px off is not.
        for (int x : new int[] { 40, out.getWidth() - 40 }) {
            for (int dy : new int[] { 0, 5 }) {
                int c = out.getPixel(x, y0 + dy);
                assertEquals(128, Color.red(c), 2);
                assertEquals(0, Color.green(c), 2);
                assertEquals(255, Color.blue(c), 2);
            }
        }
        // 12 px below the line is beyond half of width 15 (7.5 px), so it keeps the original
        // black.
        assertEquals(LEFT, out.getPixel(40, y0 + 12));
        // A shot opened from the browser starts no activity when saved.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mosaicStrokeFillsTheCrossedBlocksWithTheirAverage() throws Exception {
        ShotShowActivity activity = open("file_path_from_service");
        activity.findViewById(R.id.shot_mosaic).performClick();
        ShotEditView view = view(activity);
        Bitmap before = view.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Rect shown = new Rect(view.shownRect);
        // A slow drag: each move is under 2 px.
        drag(view, shown.left + 5, shown.top + 5, shown.right - 5, shown.top + 5, 200);
        save(activity);

        // The display is 320 px wide, so blocks are 22 px; the one that holds the colour edge
        // of the top row turns grey.
        Bitmap out = saved();
        // The left edge of the 22 px block that holds the middle column. For a 200 px wide image,
        // 100 / 22 = 4 and 4 × 22 = 88, so the block spans 88 to 109 and takes in the edge at 100.
        int block = out.getWidth() / 2 / 22 * 22;
        long sum = 0;
        for (int x = block; x < block + 22; x++) {
            for (int yy = 0; yy < 22; yy++) {
                sum += Color.red(before.getPixel(x, yy));
            }
        }
        // Taken from the image before the stroke; with both colours in the block, the mean red
        // lies strictly between 20 and 235.
        int average = (int) (sum / (22 * 22));
        assertTrue(average > 20 && average < 235);
        // Every 7th pixel of the block must carry that mean, within 1.
        for (int x = block; x < block + 22; x += 7) {
            for (int yy = 0; yy < 22; yy += 7) {
                assertEquals(average, Color.red(out.getPixel(x, yy)), 1);
            }
        }
        // Below the stroke's row of blocks the shot is unchanged.
        assertEquals(LEFT, out.getPixel(block + 21 - 22, 30));
        assertEquals(RIGHT, out.getPixel(block + 22, 30));
    }

    @Test
    public void failedSaveKeepsTheScreenAndReloadsTheShot() throws Exception {
        ShotShowActivity activity = open("file_path_from_service");
        File dir = new File(ScreenshotDirs.getScreenshotDir());
        // A plain file takes the place of the save folder, so writing the output fails.
        dir.delete();
        dir.createNewFile();
        try {
            activity.findViewById(R.id.shot_pen).performClick();
            ShotEditView view = view(activity);
            Rect shown = new Rect(view.shownRect);
            drag(view, shown.left + 20, shown.centerY(), shown.right - 20, shown.centerY(), 10);
            save(activity);

            assertEquals("Could not save the screenshot", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // After the failure there is no retry, the view is back in crop mode, and the shot has
            // been reloaded from disk, so the pen stroke is gone and the pixel is black again.
            assertFalse(activity.retry);
            assertEquals(ShotEditView.MODE_CROP, view.mode);
            assertEquals(LEFT, view.bitmap.getPixel(40, shown.height() / 2));
        } finally {
            // The folder is put back even when an assertion fails, so later tests can save.
            dir.delete();
            dir.mkdirs();
        }
    }

    @Test
    public void deleteRemovesTheShotAfterConfirmation() {
        ShotShowActivity activity = open("file_path_from_service");
        activity.findViewById(R.id.shot_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion that was posted by the confirm button.
        Shots.idleFor(0);

        assertFalse(shot.exists());
        assertTrue(activity.isFinishing());
        // The result code stays 0.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals(BrowseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoShowsTheNumbersAndCloses() {
        ShotShowActivity activity = open("file_path_from_service");
        activity.findViewById(R.id.shot_info).performClick();
        Dialog info = activity.infoDialog;
        String text = ((TextView) info.findViewById(R.id.info_text)).getText().toString();
        // The text is the name, the length in bytes and the size in pixels, one per line.
        assertEquals(shot.getName() + "\n" + shot.length() + " bytes\n200 x 200 pixels", text);

        info.findViewById(R.id.info_ok).performClick();
        assertFalse(info.isShowing());
        // Closing the dialog clears the activity's infoDialog field.
        assertNull(activity.infoDialog);
    }
}
