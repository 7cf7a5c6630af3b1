/*
 * Checks how the capture service finds new screenshots through the media store and opens them.
 * setUp registers a Robolectric MediaProvider under the authority "media", then creates the
 * service and starts it with command 1, so each test begins with capture on. shoot writes a file,
 * inserts its media row and runs 5 s of looper time for the service's size checks. opened() then
 * reads the file path extra of any activity the service started.
 */
package com.screenshot.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaProvider;

@RunWith(RobolectricTestRunner.class)
public class ShotServiceTest {

    private Application app;
    private ServiceController<ShotService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider is registered before the service starts, so the rows that shoot inserts
        // have somewhere to go.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        controller = Robolectric.buildService(ShotService.class, ShotService.createCommandIntent(app, 1))
                .create().startCommand(0, 1);
    }

    /** Writes a file of n bytes as the system writes a screenshot, and adds its media row. */
    private String shoot(File dir, String name, int n, long rowSize) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[n]);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.SIZE, rowSize);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // 5 s of looper time lets the service's posted size checks run.
        Shots.idleFor(5000);
        return file.getAbsolutePath();
    }

    private File screenshots() {
        // Screenshots are watched for in the public Pictures/Screenshots folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
    }

    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started; each call uses up one started intent.
        return intent == null ? null : intent.getStringExtra("file_path_from_service");
    }

    @Test
    public void newScreenshotOpensOnceItsSizeStopsChanging() throws Exception {
        assertTrue(PrefUtils.getCaptureState(app));
        // The media row was added while the file was still being written.
        String path = shoot(screenshots(), "Screenshot_20261216-101500.png", 300, 100);
        assertEquals(path, opened());
    }

    @Test
    public void onlyNewScreenshotsOutsideTheOwnFolderOpenOnceUntilCaptureStops() throws Exception {
        // A name without the screenshot pattern is ignored, and so is a shot in the app's own
        // folder.
        shoot(screenshots(), "holiday.png", 300, 300);
        shoot(new File(ScreenshotDirs.getScreenshotDir()), "Screenshot_20261216-101501.png", 300, 300);
        assertNull(opened());

        String path = shoot(screenshots(), "Screenshot_20261216-101502.png", 300, 300);
        assertEquals(path, opened());
        // The same path a second time opens nothing: each path opens only once.
        shoot(screenshots(), "Screenshot_20261216-101502.png", 300, 300);
        assertNull(opened());

        // Command 2 turns capture off and clears the capture state; shots after that are ignored.
        controller.withIntent(ShotService.createCommandIntent(app, 2)).startCommand(0, 2);
        assertFalse(PrefUtils.getCaptureState(app));
        shoot(screenshots(), "Screenshot_20261216-101504.png", 300, 300);
        assertNull(opened());
    }

    @Test
    public void watcherHearsAgainWhenRegisteredAgain() throws Exception {
        String[] heard = new String[1];
        ScreenshotWatcher watcher = new ScreenshotWatcher(app, (path, size) -> heard[0] = path);
        watcher.register();
        watcher.unregister();
        // Registering again after an unregister must deliver events once more.
        watcher.register();
        assertEquals(shoot(screenshots(), "Screenshot_20261216-101506.png", 300, 300), heard[0]);
    }

    @Test
    public void sizePollingGivesUpAfterEightChecks() {
        ShotService service = controller.get();
        // The file is never written, so its size never settles; after 60 s of looper time
        // checkCount stands at 9 and nothing has opened.
        service.onNewImage(new File(screenshots(), "Screenshot_20261216-101505.png").getAbsolutePath(), 0);
        Shots.idleFor(60000);
        assertEquals(9, service.checkCount);
        assertNull(opened());
    }
}
