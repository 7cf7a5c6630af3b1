/*
 * Pairs a drawing path with its own paint; text stays null unless a caller sets it.
 */
package com.screenshot.capturescreen;

import android.graphics.Paint;
import android.graphics.Path;

public class PathPaint {
	public Path path;
	public Paint paint;
	public String text = null;
	
	public PathPaint() {
		path = new Path();
		paint = new Paint();
	}
}
