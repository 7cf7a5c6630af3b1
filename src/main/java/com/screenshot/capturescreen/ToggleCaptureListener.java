/*
 * Click handler that flips the show-notification preference, updates the toggle icon, and sends
 * ShotService command 1 when turning on or command 2 when turning off.
 */
package com.screenshot.capturescreen;

import android.content.Intent;
import android.view.View;

class ToggleCaptureListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	ToggleCaptureListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Everything below depends on the old value, so it is read before the new one is saved.
		boolean wasOn = PrefUtils.getShowNotification(activity);
		
		PrefUtils.setShowNotification(activity, !wasOn);
		
		activity.toggleImage.setImageResource(!wasOn?R.drawable.ic_setting_on:R.drawable.ic_setting_off);
		
		if(!wasOn){
			// Start service
			Intent i = ShotService.createCommandIntent(activity, 1);
			activity.startService(i);
		}
		else{
			Intent i = ShotService.createCommandIntent(activity, 2);

			activity.startService(i);
		}
	}
	
}
