/*
 * Dialog button handler that clears the checked items in the browse activity's adapter, whichever
 * button was pressed.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;

class BrowseDialogListener implements DialogInterface.OnClickListener{
	
	final BrowseActivity activity;
	
	BrowseDialogListener(BrowseActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick (DialogInterface dialog, int which){
		this.activity.adapter.clearChecked();
	}
}
