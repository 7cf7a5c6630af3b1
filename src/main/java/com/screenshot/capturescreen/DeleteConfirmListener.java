/*
 * Confirmation handler that deletes the shown screenshot file, returns to the browse list when the
 * screen was not opened from it, and closes the activity.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	 
	final ShotShowActivity activity;
	
	DeleteConfirmListener(ShotShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which){

		this.activity.setResultCode(0);
		// A null or empty path skips the deletion, but the screen still closes.
		if(this.activity.filePath != null && this.activity.filePath.length() > 0){
			File file = new File(this.activity.filePath);
			
			if(file != null && file.exists()){
				file.delete();
			}
		}
		
		 
		if(!this.activity.fromBrowse){
			Intent intent = new Intent(this.activity, BrowseActivity.class);
			this.activity.startActivity(intent);
		}
		 
		this.activity.finish();
	}
	
}
