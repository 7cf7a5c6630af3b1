/*
 * Shows a gate screen with a native ad and an accept button that leads to MainActivity, showing
 * the application's interstitial ad first when it is ready. onCreate asks MyApplication to load
 * the interstitial, loads a native ad into the nativead layout and then wires the button. On
 * click, a loaded interstitial gets a listener that starts MainActivity once it closes; otherwise
 * MainActivity starts at once.
 */
package com.screenshot.capturescreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Inter extends Activity {

    Button acceptButton;
    NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter);

        final MyApplication application = (MyApplication) getApplication();
        application.loadInterstitialAd();

        loadNativeAd(new getData().dataGen(getResources().getString(R.string.adnative)));

        // Built once and reused by every click path.
        final Intent i = new Intent(this, MainActivity.class);

        acceptButton = (Button) findViewById(R.id.accept);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication application = (MyApplication) getApplication();
                final InterstitialAd mInterstitialAd = application.getInterstitialAd();

                // Checked at click time, so an interstitial that is still loading is skipped
                // rather than waited for.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached just before show, so MainActivity starts only after
                    // the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(i);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdClosed();
                            startActivity(i);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Creates the ad view in code with a fixed 320 by 320 size and the given unit id, adds it to
     * the nativead RelativeLayout and then requests an ad; each call adds another view.
     */
    public void loadNativeAd(String adUnitId) {
        adView = new NativeExpressAdView(this);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(new AdSize(320, 320));
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nativead);
        layout.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }
}
