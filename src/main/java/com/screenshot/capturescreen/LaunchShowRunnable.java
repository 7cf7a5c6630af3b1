/*
 * Opens the shot view for the service's shotPath, passed as an extra; the new-task flag is
 * required when an activity is started from a service context.
 */
package com.screenshot.capturescreen;

import android.content.Intent;

class LaunchShowRunnable implements Runnable{
		final ShotService service;
		
		LaunchShowRunnable(ShotService service){
			this.service = service;
		}
		
		@Override
		public void run() {

			Intent intent = new Intent(service, ShotShowActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("file_path_from_service", service.shotPath);
			this.service.startActivity(intent);
		}
	}
