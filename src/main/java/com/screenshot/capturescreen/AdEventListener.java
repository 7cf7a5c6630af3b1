/*
 * Switches the browse screen between its native ad and the fallback adView as the ad library
 * reports results. Each callback acts only when the reported ad is the activity's current
 * nativeAd, so events from an ad that was replaced or cleared are ignored. On success it also sets
 * nativeAdLoaded, which BrowseUpdateRunnable reads.
 */
package com.screenshot.capturescreen;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdEventListener implements AdListener{
	
	final BrowseActivity activity;
	
	AdEventListener(BrowseActivity activity){
		this.activity = activity;
	}

	@Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {

            this.activity.nativeAdContainer.setVisibility(View.GONE);

            if(this.activity.adView != null){
                this.activity.adView.setVisibility(View.VISIBLE);
            }                            
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {

            try{
            if(this.activity.adView != null){
            	this.activity.adView.setVisibility(View.GONE);
            }

            this.activity.nativeAdContainer.setVisibility(View.VISIBLE);

            // Detaches the ad from any earlier views before bindNativeAd binds it into
            // miniAdContainer.
            this.activity.nativeAd.unregisterView();

            BrowseActivity.bindNativeAd(this.activity.nativeAd, activity.miniAdContainer, this.activity);
            this.activity.nativeAdLoaded = true;
            }
            catch(Exception e){}
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
