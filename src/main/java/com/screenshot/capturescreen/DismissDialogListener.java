/*
 * Click handler that dismisses the activity's open info dialog and then drops the activity's
 * reference to it.
 */
package com.screenshot.capturescreen;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	 
	final ShotShowActivity activity;
	
	DismissDialogListener(ShotShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		this.activity.infoDialog.dismiss();
		this.activity.infoDialog = null;
	}
	
}
