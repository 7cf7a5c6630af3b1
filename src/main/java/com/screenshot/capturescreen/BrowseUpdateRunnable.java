/*
 * Fallback for the browse screen: if no native ad has finished loading, it destroys and clears any
 * pending nativeAd, hides its container and shows the banner adView instead.
 */
package com.screenshot.capturescreen;

import android.view.View;

class BrowseUpdateRunnable implements Runnable{

	final BrowseActivity activity;
	
	BrowseUpdateRunnable( BrowseActivity activity){
		this.activity = activity; 
	}

	@Override
	public void run() {
	
		if(!this.activity.nativeAdLoaded){
			if (this.activity.nativeAd != null) {
				this.activity.nativeAd.destroy();
				this.activity.nativeAd = null;
			}
	 	
			if(this.activity.nativeAdContainer != null){
				this.activity.nativeAdContainer.setVisibility(View.GONE);
			}
	 	
			if(this.activity.adView != null){
				this.activity.adView.setVisibility(View.VISIBLE);
			}
		}
	}
}
