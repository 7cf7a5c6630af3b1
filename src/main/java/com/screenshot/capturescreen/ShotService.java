/*
 * The watcher registered on command 1 is the only one this service holds; command 2 unregisters
 * it, clears capture and stops the service. Each image the watcher reports resets the tracking
 * fields and restarts sizeChecker on the main-thread handler, dropping any check still pending for
 * an earlier image.
 */
package com.screenshot.capturescreen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Watches for new screenshots while capture is on, and opens each one once it is written.
 * Command 1 starts capture, command 2 stops it.
 */
public class ShotService extends Service implements ScreenshotListener {

    int checkCount = 0;
    String watchedPath = null;
    long lastSize = 0;
    String shotPath = null;
    Handler handler = new Handler();
    FileSizeChecker sizeChecker = new FileSizeChecker(this);
    LaunchShowRunnable launchShowRunnable = new LaunchShowRunnable(this);
    private ScreenshotWatcher watcher = null;

    public static Intent createCommandIntent(Context context, int command) {
        Intent intent = new Intent(context, ShotService.class);
        intent.putExtra("command", command);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives 0, which changes nothing.
        int command = intent != null ? intent.getIntExtra("command", 0) : 0;
        if (command == 1) {
            // A watcher already registered is kept, so it is never registered twice.
            if (watcher == null) {
                watcher = new ScreenshotWatcher(this, this);
                watcher.register();
            }
            PrefUtils.setCaptureState(this, true);
        } else if (command == 2) {
            stopWatching();
            PrefUtils.setCaptureState(this, false);
            stopSelf();
        }
        // If the process is killed, the last command is delivered again, so a running capture
        // comes back with a fresh watcher.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onNewImage(String fullPath, long fileSize) {
        handler.removeCallbacks(sizeChecker);
        watchedPath = fullPath;
        lastSize = fileSize;
        checkCount = 0;
        // Starts checking the new file at once on the main thread.
        handler.post(sizeChecker);
    }

    private void stopWatching() {
        if (watcher != null) {
            watcher.unregister();
            watcher = null;
        }
        // Pending checks and launches are dropped so none runs after capture stops or the service
        // ends.
        handler.removeCallbacks(sizeChecker);
        handler.removeCallbacks(launchShowRunnable);
    }

    @Override
    public void onDestroy() {
        stopWatching();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
