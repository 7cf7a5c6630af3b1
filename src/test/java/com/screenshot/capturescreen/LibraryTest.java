/*
 * Robolectric checks of two library pieces: installed-app detection against the shadow package
 * manager, and the colour the picker strip reports for a touch at a given height.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import com.evlalin.libs.ui.AppWallPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void detectInstalledAppsSetsOnlyInstalledPackages() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.geekslab.callblocker";
        // Only this package is added to the shadow package manager, so the other checked flag is
        // expected to stay false.
        shadowOf(context.getPackageManager()).installPackage(info);

        AppWallPrefs.detectInstalledApps(context);

        assertTrue(AppWallPrefs.callBlockerInstalled);
        assertFalse(AppWallPrefs.appLockProInstalled);
    }

    @Test
    public void colorStripReportsTheColourAtTheTouchedHeight() {
        ColorPickerButtonView strip = new ColorPickerButtonView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener store the colour for the loop to read.
        final int[] reported = new int[1];
        strip.setOnColorChangedListener(new ColorListener() {
            @Override
            public void onColorChanged(int color) {
                reported[0] = color;
            }
        });
        // mdpi: the strip is 320 px tall with nine stops, one every 40 px.
        int[][] cases = {
                { 160, 0xFFFFFF00 },   // exactly the fifth stop, yellow
                { 96, 0xFFFF3D00 },    // 40% of the way from red to orange
                { 900, 0xFFF800F8 },   // below the strip: clamped to the last stop
        };
        for (int[] c : cases) {
            // Only y varies; x stays 10. Example: 96 / 40 = 2.4, so the touch lies 0.4 of the way
            // from the stop at 80 px to the one at 120 px.
            strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, c[0], 0));
            // Comparing hex strings makes a failure print both colours readably.
            assertEquals(Integer.toHexString(c[1]), Integer.toHexString(reported[0]));
        }
    }
}
