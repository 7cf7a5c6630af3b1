/*
 * Receives pen color and width changes; PenWidthDialog reports widths through it.
 */
package com.screenshot.capturescreen;

public interface PenCallback {
	public void onPenColorChanged(int color);
	public void onPenWidthChanged(int width);
}
