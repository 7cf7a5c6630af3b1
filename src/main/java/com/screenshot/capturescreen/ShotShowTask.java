/*
 * Runs the shot screen's result step: it shows a loading dialog that outside touches don't close,
 * builds resultMessage in doInBackground, then shows it as a toast and either restarts the shot
 * when retry is set or returns to browsing and finishes. The static taskRunning flag is raised
 * before the work starts and cleared at the end.
 */
package com.screenshot.capturescreen;

import android.content.Intent;
import android.widget.Toast;

import com.evlalin.libs.task.BackgroundTask;
import com.evlalin.libs.widget.LoadingDialog;

class ShotShowTask extends BackgroundTask {
	
	final ShotShowActivity activity;
	
	ShotShowTask(ShotShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute(){

		ShotShowActivity.taskRunning = true;

		this.activity.progressDialog = new LoadingDialog(activity);
		this.activity.progressDialog.setMessage(" ");

		this.activity.progressDialog.setCanceledOnTouchOutside(false);
		this.activity.progressDialog.show();
		super.onPreExecute();
	}
	
	@Override
	protected void doInBackground(){

		this.activity.resultMessage = this.activity.buildResultMessage();
	
	}

	@Override
	protected void onPostExecute(){

		// When cancelled is true, nothing here runs: the toast, the navigation, the dialog
		// dismissal and the reset of taskRunning are all skipped.
		if(!this.activity.cancelled){

			Toast.makeText(this.activity, this.activity.resultMessage, Toast.LENGTH_LONG).show();
		
			if(this.activity.retry){
				this.activity.restartShot();
				this.activity.retry = false;
			}
			else{
				if(!this.activity.fromBrowse){
					Intent intent = new Intent(this.activity, BrowseActivity.class);
					this.activity.startActivity(intent);
				}
				this.activity.finish();				
			}

			this.activity.progressDialog.dismiss();
			ShotShowActivity.taskRunning = false;

			super.onPostExecute();
			
		}
	}
}
