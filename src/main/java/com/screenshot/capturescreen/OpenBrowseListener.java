/*
 * Click handler that opens the screenshot browse screen from the settings activity without closing
 * settings.
 */
package com.screenshot.capturescreen;

import android.content.Intent;
import android.view.View;

class OpenBrowseListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	OpenBrowseListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, BrowseActivity.class);
		activity.startActivity(intent);
	}
	
}
