/*
 * Click handler that asks the settings activity to show its managed dialog with id 2.
 */
package com.screenshot.capturescreen;

import android.view.View;

class ShowSecondDialogListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	ShowSecondDialogListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.showDialog(2);
	}
	
}
