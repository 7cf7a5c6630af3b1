/*
 * Creates one interstitial when the process starts and hands out that same object;
 * loadInterstitialAd asks for a new ad on it.
 */
package com.screenshot.capturescreen;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad that Inter shows.
 */
public class MyApplication extends Application {

    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here, before any activity runs, so both methods find it set.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_ID");
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
