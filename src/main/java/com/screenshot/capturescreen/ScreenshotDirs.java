/*
 * Returns the AllMyScreenshots folder path under external storage, ending with a slash, and
 * creates the folder if it is absent.
 */
package com.screenshot.capturescreen;

import android.os.Environment;

import java.io.File;

public class ScreenshotDirs {
	
	public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static String getScreenshotDir() {
		
		String dir = "";
		// A null or empty storage root gives an empty string, and nothing is created.
		if(storageRoot != null && storageRoot.length() > 0) {
			dir = storageRoot;

			if(!dir.endsWith("/")) {
				dir += "/";
			}
			
			dir += "AllMyScreenshots/";

			File file = new File(dir);
			if(!file.exists()) {
				file.mkdirs();
			}
		}

		return dir;
	}
}
