/*
 * Each start adds one to the rating chance count, starts screenshot capture when the notification
 * setting is on, wires the browse and settings buttons, and begins loading a native ad. The ad
 * listener and a task posted seven seconds later on the main-thread handler are both given this
 * activity. Pressing back either leaves as usual or, while rating is still wanted and at least
 * three starts have been counted, shows the rate dialog instead.
 */
package com.screenshot.capturescreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evlalin.libs.dialog.DialogBuilder;
import com.facebook.ads.NativeAd;

/**
 * Home screen: opens the browser and the settings, starts capture, shows a native ad or its
 * placeholder, and asks for a rating on leaving.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so the ad object outlives this activity instance; every onCreate replaces it with a
     * new one.
     */
    static NativeAd nativeAd;
    boolean adLoaded = false;
    View adLayout;
    View placeholderView;
    View adView;
    /**
     * Created with the activity on the main thread, so the delayed task also runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each start is one more chance to ask for a rating.
        PrefUtils.setPromptRateChanceCount(this, PrefUtils.getPromptRateChanceCount(this) + 1);

        if (PrefUtils.getShowNotification(this)) {
            // Command 1 makes ShotService register its screenshot watcher and record capture as
            // on.
            startService(ShotService.createCommandIntent(this, 1));
        }

        findViewById(R.id.main_browse).setOnClickListener(this);
        findViewById(R.id.main_settings).setOnClickListener(this);

        adLayout = findViewById(R.id.main_ad_layout);
        placeholderView = findViewById(R.id.main_placeholder);
        adView = findViewById(R.id.main_ad_unit);

        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdEventListener2(this));
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

        // check the ad again 7 seconds later
        handler.postDelayed(new ViewSwitchTask(this), 7000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_browse:
                startActivity(new Intent(this, BrowseActivity.class));
                break;
            case R.id.main_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with rating still wanted, a count of 2 leaves the screen and a count of 3 shows
        // the dialog; in that branch super is not called, so the activity stays open.
        if (PrefUtils.getPromptRate(this) && PrefUtils.getPromptRateChanceCount(this) >= 3) {
            new DialogBuilder(this)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, new ConfirmClickListener(this))
                    .setNegativeButton(R.string.rate_no, new DialogClickListener(this))
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    /** Opens the app's store page and never asks again. */
    void confirmAction() {
        // Cleared before the store page opens, so onBackPressed skips the dialog from then on.
        PrefUtils.setPromptRate(this, false);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
