/*
 * Handles callbacks from the ad library for MainActivity's shared static nativeAd. A successful
 * load hides the placeholder, shows the ad layout, rebinds the ad into activity.adView and sets
 * adLoaded. An error does the reverse and shows the placeholder. Callbacks for any other ad object
 * are ignored.
 */
package com.screenshot.capturescreen;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdEventListener2  implements AdListener {

	     final MainActivity activity;

	     AdEventListener2(MainActivity activity)
	     {
	       this.activity =activity;
	     }

	 public void onAdClicked(Ad ad){
			}
		
		 
		 public void onAdLoaded(Ad ad){
			
			 if(MainActivity.nativeAd!=null) 		
			 {
				 // Identity check, so events from any other ad instance leave the layout alone.
				 if(MainActivity.nativeAd==ad)	
				 {
					try
					{
						if(activity.placeholderView!=null)
							activity.placeholderView.setVisibility(View.GONE);
						
						activity.adLayout.setVisibility(View.VISIBLE);
						// Detaches the ad from its previous view before bindNativeAd registers it
						// again.
						MainActivity.nativeAd.unregisterView();
					
						 BrowseActivity.bindNativeAd(MainActivity.nativeAd,activity.adView, activity);
	    		   
						  // ViewSwitchTask reads this flag and only tears the ad down while it is
						  // still false.
						  activity.adLoaded=true;
					}catch(Exception e)	{	}
				}
			 }
	   }
		 
		 
		 public void onError(Ad ad, AdError adError)
		 {
			
			 if(MainActivity.nativeAd!=null) 		
			 {
				 if(MainActivity.nativeAd==ad)	
				 {
					 activity.adLayout.setVisibility(View.GONE);
					 
					if(activity.placeholderView!=null)
						activity.placeholderView.setVisibility(View.VISIBLE);
				 }
			 }
		   }
		 
		
	 }
