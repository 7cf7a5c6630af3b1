/*
 * Holds one finished stroke's path and paint, each created empty here and filled in by
 * DrawingView.
 */
package com.screenshot.capturescreen;

import android.graphics.Paint;
import android.graphics.Path;

public class StrokeItem {
	public Path path;
	public Paint paint;
	
	final DrawingView owner;
	
	public StrokeItem(DrawingView owner){
		this.owner = owner;
		path = new Path();
		paint = new Paint();
	}
	
}
