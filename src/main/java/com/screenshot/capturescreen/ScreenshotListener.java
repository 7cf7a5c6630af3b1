package com.screenshot.capturescreen;

/**
 * A callback interface for new image observation.
 * 
 * 
 */
public interface ScreenshotListener {

	/**
	 * fullPath is the media store DATA path; fileSize is its SIZE column when the change was seen.
	 */
	void onNewImage(String fullPath, long fileSize);
}
