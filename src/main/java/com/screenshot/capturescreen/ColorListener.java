/*
 * Callback interface that receives a newly chosen color as an int.
 */
package com.screenshot.capturescreen;

public interface ColorListener{
	public void onColorChanged(int color);
}
