/*
 * Mutable pair of float coordinates; copy and clone both return a new point holding the same
 * values.
 */
package com.screenshot.capturescreen;

public class FloatPoint {
	public float x;
	public float y;
	
	public FloatPoint(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	public FloatPoint copy(){
		return new FloatPoint(this.x, this.y);
	}

	@Override
	public Object clone(){
		return this.copy();
	}
}
