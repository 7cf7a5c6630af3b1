package com.screenshot.capturescreen;

import android.content.DialogInterface;

	class DialogClickListener implements DialogInterface.OnClickListener {

		final MainActivity aContext;

		     DialogClickListener(MainActivity baActivity)
		     {
		       this.aContext =baActivity;
		     }

		     public void onClick(DialogInterface paramDialogInterface, int paramInt)
		     {
		      // Whichever button was pressed, the prompt-rate preference is set to false.
		      PrefUtils.setPromptRate(aContext, false);
		      
		      return;
		     }
		  }
