/*
 * OK button handler that reports the dialog's pen width times three to its callback, then closes
 * the dialog.
 */
package com.screenshot.capturescreen;

import android.view.View;

class OkClickListener implements View.OnClickListener {

	final PenWidthDialog owner;

	OkClickListener(final PenWidthDialog dialog) {
		owner = dialog;
	}

	public void onClick(View v) {

		owner.callback.onPenWidthChanged(owner.penWidth*3);
		owner.dismiss();
	}

}
