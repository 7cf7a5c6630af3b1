/*
 * Dialog button handler that opens an email app addressed to the support mailbox through a mailto
 * SENDTO intent; any failure to start it is ignored.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SendFeedbackListener implements DialogInterface.OnClickListener{
	
	final SettingsActivity activity;
	
	SendFeedbackListener(SettingsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Uri uri = Uri.parse("mailto:support@mail.example");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
	
}
