/*
 * Reacts to any media store image change by reading the most recently added image and passing it
 * to the watcher's listener when its file name looks like a screenshot. Images under the watcher's
 * screenshotDir are skipped, and lastPath, compared ignoring case, stops the same path from being
 * reported twice in a row. Query and column errors are swallowed, and the cursor is closed on
 * every path.
 */
package com.screenshot.capturescreen;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

class MediaObserver extends ContentObserver {

	final ScreenshotWatcher watcher;

	MediaObserver(ScreenshotWatcher watcher, Handler handler) {
		super(handler);

		this.watcher = watcher;
	}
	  
	@Override
	public void onChange(boolean selfChange) {

		Cursor cursor = null;
		try { //Gets the last item added, by highest _id
			// The sort string carries a LIMIT clause so only the newest row comes back; the null
			// projection returns all columns.
			cursor = this.watcher.context.getContentResolver()
			.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					null, 
					null,
					null, 
					"_id DESC LIMIT 1");
	        
	        // An empty result means there is no image to report.
	        if(cursor.moveToNext())
	        {             
	            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	            
	            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
	           
	            if(path != null){
	                if(path.startsWith(this.watcher.screenshotDir)){
	                    //We already know about this location and do not want to hear it again.
	                    return; 
	                }                
	                
	            	// /mnt/sdcard/DCIM/Screenshots/Screenshot_1111-1111-1111-11-11-11.png
	                String fileName = path.substring(path.lastIndexOf("/") + 1); //$NON-NLS-1$ 

	                // The name is the text after the last slash; with no slash, lastIndexOf gives
	                // -1 and the whole path is used.
	                if(this.watcher.isScreenshotName(fileName))
	                {
	                    if(this.watcher.lastPath != null){
	                        if(this.watcher.lastPath.equalsIgnoreCase(path)){
	                            //Do not send on a double event
	                            return;
	                        }
	                        else{
	                            //Remeber this location
	                            this.watcher.lastPath = path;                            
	                        }
	                    }
	                    else{
	                        //First notification, make sure we allow the event
	                        this.watcher.lastPath = path;
	                    }
	                    
	                    this.watcher.listener.onNewImage(path, size);                                        
	                }	                   
	            }
	           
	        } 			
		}
		 
        catch(Exception e)
        {
            // ignore query failures
        }
        finally
        {
        	if(cursor != null){
                cursor.close();
        	}
       }
	}
}
