/*
 * Forwards a click on any dialog button, whichever was pressed, to MainActivity.confirmAction.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	   ConfirmClickListener(MainActivity activity)
	   {
	     this.activity = activity;
	   }

	   public void onClick(DialogInterface dialog, int which)
	   {
		   activity.confirmAction();
		  
		   return;
	   }
	}
