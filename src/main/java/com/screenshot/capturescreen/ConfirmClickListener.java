package com.screenshot.capturescreen;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final MainActivity aContext;

	   ConfirmClickListener(MainActivity ba)
	   {
	     this.aContext = ba;
	   }

	   public void onClick(DialogInterface paramDialogInterface, int paramInt)
	   {
		   // The button index is ignored, so any click confirms.
		   aContext.confirmAction();
		  
		   return;
	   }
	}
