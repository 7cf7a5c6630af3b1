/*
 * Click handler that opens the system share chooser with a plain-text message built from the app
 * name and a store link to this package.
 */
package com.screenshot.capturescreen;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
	 
	final SettingsActivity activity;
	
	ShareClickListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        
        String title = activity.getResources().getString(R.string.app_name);
        // Get the share link:
        String link = "market://details?id=" + activity.getPackageName();
        // The message resource is formatted with the title and the link as its two arguments.
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.common_lang_share_message, title, link));
        activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.common_lang_share)));
	}
	
}
