/*
 * Polls the watched file's size once a second and, when two reads in a row match, posts
 * launchShowRunnable with that path. Growth or a zero size repolls only while checkCount is at
 * most 8.
 */
package com.screenshot.capturescreen;

import java.io.File;

class FileSizeChecker implements Runnable{
		 
		final ShotService service;
		
		FileSizeChecker(ShotService service){
			this.service = service;
		}
		
		@Override
		public void run() {
				 
				this.service.checkCount++;
			
				long size = new File(this.service.watchedPath).length();
	
				// For reads of 0, 4000, 9000 and 9000 bytes the launch comes on the fourth run;
				// requiring lastSize above 0 keeps two empty reads from counting as done.
				if(this.service.lastSize > 0 && size == service.lastSize){
					//size unchanged since the last check: the file is complete
				
					this.service.handler.removeCallbacks(this.service.launchShowRunnable);
					 
					this.service.shotPath = this.service.watchedPath;
					 
					this.service.handler.postDelayed(this.service.launchShowRunnable, 10);
				}
				else if(size > service.lastSize && this.service.checkCount <= 8){
					this.service.handler.postDelayed(this.service.sizeChecker, 1000);
				}
				else if(size == 0 && this.service.checkCount <= 8){
					this.service.handler.postDelayed(this.service.sizeChecker, 1000);
				}
	 
				this.service.lastSize = size;
		}
	
}
