package com.screenshot.capturescreen;

/**
 * A callback interface.
 */
public interface ActionCallback {

	/**
	 * Takes no arguments and returns nothing, so any needed state has to live in the implementing
	 * object.
	 */
	void perform();
}
