/*
 * On dismissal of its PenWidthDialog, asks the dialog's color picker to recycle its bitmap.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final PenWidthDialog owner;

	DismissListener(final PenWidthDialog dialog) {
		owner = dialog;
	}

	public void onDismiss(DialogInterface dialog) {

		// colorPicker is set only in the dialog's onCreate, so it is null if the dialog was never
		// shown.
		if (owner.colorPicker != null) {
			owner.colorPicker.recycleBitmap();
		}
	}

}
