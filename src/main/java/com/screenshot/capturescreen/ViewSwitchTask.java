/*
 * Runnable that, if no ad has loaded by the time it runs, destroys and clears the shared nativeAd
 * and swaps the ad layout for the placeholder view.
 */
package com.screenshot.capturescreen;

import android.view.View;

class ViewSwitchTask implements Runnable {

	   final MainActivity activity;

	     ViewSwitchTask(MainActivity activity)
	     {
	       this.activity =activity;
	     }

	     public void run() {
				
	    	 if(!activity.adLoaded)
	    	 {
	    			if(MainActivity.nativeAd!=null)
	    			{
	    				MainActivity.nativeAd.destroy();
	    				// With the field null, AdEventListener2 ignores any later callback for
	    				// that ad.
	    				MainActivity.nativeAd=null;
	    			}
	    	   
	    	   if(activity.adLayout!=null)
	    		   activity.adLayout.setVisibility(View.GONE);
	    	   
	    	   if(activity.placeholderView!=null)
	    		   activity.placeholderView.setVisibility(View.VISIBLE);
	    	   
	    	 }
	     }

		 
	 }
