/*
 * On a click of any dialog button, whichever was pressed, stores false through
 * PrefUtils.setPromptRate for the given activity.
 */
package com.screenshot.capturescreen;

import android.content.DialogInterface;

	class DialogClickListener implements DialogInterface.OnClickListener {

		final MainActivity activity;

		     DialogClickListener(MainActivity activity)
		     {
		       this.activity =activity;
		     }

		     public void onClick(DialogInterface dialog, int which)
		     {
		      PrefUtils.setPromptRate(activity, false);
		      
		      return;
		     }
		  }
