/*
 * Callback interface for reporting a new x, y position.
 */
package com.screenshot.capturescreen;

public interface PositionListener {
	public void onPositionChanged(int x, int y);
}
