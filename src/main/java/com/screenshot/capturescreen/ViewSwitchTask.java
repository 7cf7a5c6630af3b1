package com.screenshot.capturescreen;

import android.view.View;

class ViewSwitchTask implements Runnable {

	   final MainActivity aContext;

	     ViewSwitchTask(MainActivity baActivity)
	     {
	       this.aContext =baActivity;
	     }

	     public void run() {
				
	    	 // If no ad has loaded by the time this runs, the shared native ad is destroyed and
	    	 // cleared, and the placeholder takes the ad's place.
	    	 if(!aContext.adLoaded)
	    	 {
	    			if(MainActivity.nativeAd!=null)
	    			{
	    				MainActivity.nativeAd.destroy();
	    				MainActivity.nativeAd=null;
	    			}
	    	   
	    	   if(aContext.adLayout!=null)
	    		   aContext.adLayout.setVisibility(View.GONE);
	    	   
	    	   if(aContext.placeholderView!=null)
	    		   aContext.placeholderView.setVisibility(View.VISIBLE);
	    	   
	    	 }
	     }

		 
	 }
