/*
 * Click handler that asks the settings activity to show its managed dialog with id 1.
 */
package com.screenshot.capturescreen;

import android.view.View;

class ShowFirstDialogListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	ShowFirstDialogListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.showDialog(1);
	}
	
}
