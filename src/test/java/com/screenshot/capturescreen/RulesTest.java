/*
 * Checks three small rules on their own: how the crop selector's corners drag, whether a segment
 * meets a rectangle, and how the pen dialog's seek bar maps to a stroke width.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that cropping, mosaic and the pen dialog rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Sends the events straight to onTouchEvent rather than through dispatch, at event times 0, 1
     * and 2, with one jump from start to end.
     */
    private static void drag(CropSelector crop, float x0, float y0, float x1, float y1) {
        crop.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        crop.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y1, 0));
        crop.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void cropSelectionKeepsItsMinimumSizeAndStaysInBounds() {
        CropSelector crop = new CropSelector(RuntimeEnvironment.getApplication());
        crop.setBounds(new Rect(0, 0, 200, 300));
        // The selection fills the bounds, so each corner starts on a corner of the bounds.
        crop.setSelection(0, 0, 200, 300);
        // Past the opposite corner: held at 65 px (mdpi).
        drag(crop, 200, 300, -50, -50);
        // Normalised by the bounds size: 65/200 = 0.325 and 65/300 ≈ 0.217, so the dragged corner
        // stops 65 px from the fixed one.
        assertEquals(new RectF(0, 0, 65 / 200f, 65 / 300f), crop.getNormalizedRect());
        // Out of the bounds: held at them.
        drag(crop, 65, 65, 400, 400);
        assertEquals(new RectF(0, 0, 1, 1), crop.getNormalizedRect());
        // A touch far from every corner moves nothing.
        drag(crop, 100, 150, 10, 10);
        assertEquals(new RectF(0, 0, 1, 1), crop.getNormalizedRect());
        // A slow drag right and down, half a pixel a move, carries the corner all the way.
        crop.setSelection(0, 0, 100, 100);
        crop.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 40; i++) {
            crop.onTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 100 + i / 2f, 100 + i / 2f, 0));
        }
        assertEquals(new RectF(0, 0, 120 / 200f, 120 / 300f), crop.getNormalizedRect());
    }

    @Test
    public void segmentMeetsARectOnlyWhenItCrossesIt() {
        Rect block = new Rect(10, 10, 20, 20);
        // The segment runs across the block at y 15.
        assertTrue(Geometry.lineIntersectsRect(new FloatPoint(0, 15), new FloatPoint(30, 15), block));
        // This segment starts inside the block.
        assertTrue(Geometry.lineIntersectsRect(new FloatPoint(15, 15), new FloatPoint(40, 40), block));
        // This segment stays between y 0 and 5, above the block's top at 10.
        assertFalse(Geometry.lineIntersectsRect(new FloatPoint(0, 0), new FloatPoint(30, 5), block));
    }

    @Test
    public void penWidthRunsFromThreeToThirty() {
        // A one-element array lets the anonymous callback keep the last width it was told.
        final int[] width = new int[1];
        PenWidthDialog dialog = new PenWidthDialog(RuntimeEnvironment.getApplication(), new PenCallback() {
            @Override
            public void onPenColorChanged(int color) {
            }

            @Override
            public void onPenWidthChanged(int w) {
                width[0] = w;
            }
        }, 0xFFFF0000);
        dialog.show();
        SeekBar bar = dialog.findViewById(R.id.pen_width_seekbar);
        // Pairs of seek bar progress and expected width: the lowest width is 3, progress 57 gives
        // 15 and the top gives 30.
        int[][] cases = { { 5, 3 }, { 57, 15 }, { 100, 30 } };
        for (int[] c : cases) {
            bar.setProgress(c[0]);
            dialog.findViewById(R.id.input_text_ok).performClick();
            assertEquals(c[1], width[0]);
        }
        assertEquals("Pen size: 10", ((TextView) dialog.findViewById(R.id.pen_width_text)).getText().toString());
    }
}
