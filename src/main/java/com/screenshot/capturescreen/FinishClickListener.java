/*
 * Click handler that closes the settings activity by calling finish on it.
 */
package com.screenshot.capturescreen;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	FinishClickListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.finish();
	}
	
}
