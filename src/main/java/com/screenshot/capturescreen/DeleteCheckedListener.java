package com.screenshot.capturescreen;

import android.content.DialogInterface;

class DeleteCheckedListener implements DialogInterface.OnClickListener {

	final BrowseActivity activity;

	DeleteCheckedListener(BrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletes the checked files from disk and from the grid.
		this.activity.adapter.deleteChecked();
	}
}
