/*
 * Watches the media store for new screenshots. register attaches a MediaObserver to external
 * images on a Handler for the calling thread's looper, so that thread must have a looper, and
 * unregister detaches it. The registered flag makes repeated calls to either method do nothing.
 */
package com.screenshot.capturescreen;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ScreenshotWatcher {
    /**
     * Registers a ContentObserver on the media store and reports newly added
     * images whose file names look like screenshots.
     */

    Context context = null;
    ScreenshotListener listener = null;
    String lastPath = null;
    private boolean registered = false;
    private ContentResolver resolver = null;    
    private ContentObserver observer = null;

    String screenshotDir = null;
    
    public ScreenshotWatcher(Context context, ScreenshotListener listener){
    	this.context = context;
    	this.listener = listener;
    	this.resolver = context.getContentResolver();
    	this.registered = false;
    }
    
    final boolean isScreenshotName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // From API level 23 the date digits may run together, with one - or _ only before the six
        // time digits; older levels need a - or _ between every group. Both need a .png ending,
        // and the leading .* allows any prefix.
        if (Build.VERSION.SDK_INT >= 23) {
            return name.matches(".*\\d{2,4}\\d{2,4}\\d{2,4}[-_]{1}\\d{2}\\d{2}\\d{2}\\.png");
        }
        return name.matches(".*\\d{2,4}[-_]{1}\\d{2,4}[-_]{1}\\d{2,4}[-_]{1}\\d{2}[-_]{1}\\d{2}[-_]{1}\\d{2}\\.png");
    }    

    public void register()
    {
        if(this.registered == false){
        
            screenshotDir = ScreenshotDirs.getScreenshotDir();

            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            observer = new MediaObserver(this, new Handler());
            // unregister drops the resolver, so it is fetched again here.
            this.resolver = context.getContentResolver();
            // With notifyForDescendants false, only changes notified on this URI or its ancestors
            // reach the observer.
            this.resolver.registerContentObserver(contentUri, false, observer);

            this.registered = true;            
        }
    }

    public void unregister()
    {
        if(this.registered){
            this.resolver.unregisterContentObserver(observer);
            this.registered = false;
            this.resolver = null;      
        }
    }    

}
