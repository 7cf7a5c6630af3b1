/*
 * Click handler that asks the settings activity to show its managed dialog with id 3.
 */
package com.screenshot.capturescreen;

import android.view.View;

class ShowThirdDialogListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	ShowThirdDialogListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(3);
	}
	
}
