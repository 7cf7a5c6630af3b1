package com.screenshot.capturescreen;

import android.graphics.Rect;

public class Geometry {

	// Sign of the cross product of s1 and s2 taken relative to centre.
	// Shifts s1 and s2 in place.
	public static int crossSign(FloatPoint s1, FloatPoint s2, FloatPoint centre) {
		int sign = 0;
		s1.x -= centre.x;
		s1.y -= centre.y;
		s2.x -= centre.x;
		s2.y -= centre.y;
		
		float result = (s1.x * s2.y) - (s1.y * s2.x);
		
		// A zero cross product means the three points are collinear, and the method then returns
		// 0.
		if(result > 0) {
			sign = 1;
		} else if(result < 0) {
			sign = -1;
		}

		return sign;
	}
	
	/**
	 * Edges count as inside, so a point on the border returns true.
	 */
	private static Boolean pointInRect(Rect r, FloatPoint p) {
		Boolean ans = true;
		
		if(p.x < r.left) {
			ans = false;
		} else if(p.x > r.right) {
			ans = false;
		} else if(p.y < r.top){
			ans = false;
		} else if(p.y > r.bottom){
			ans = false;
		}
		return ans;
	}
	
	// True if an end point lies in the rectangle or the segment crosses one of its edges
	public static Boolean lineIntersectsRect(FloatPoint start, FloatPoint end, Rect r) {
		Boolean ans = false;
		
		// An end point inside means overlap at once. Otherwise the edges are tried in turn: left,
		// bottom, right, top.
		if(!pointInRect(r, start) && !pointInRect(r, end)) {
			
			FloatPoint leftTop = new FloatPoint(r.left, r.top);
			FloatPoint leftBottom = new FloatPoint(r.left, r.bottom);
			
			if(segmentsCross(start, end, leftTop, leftBottom)) {
				ans = true;
			} else {
				FloatPoint rightBottom = new FloatPoint(r.right, r.bottom);
				if(segmentsCross(start, end, leftBottom, rightBottom)) {
					ans = true;
				} else {
					FloatPoint rightTop = new FloatPoint(r.right,r.top);
					if(segmentsCross(start, end, rightBottom, rightTop)) {
						ans = true;
					} else {
						if(segmentsCross(start, end, leftTop, rightTop)) {
							ans = true;
						} else {
							ans = false;
						}
					}
				}
			}
		} else {
			ans = true;
		}
		
		return ans;
	}

	// False if both points of one segment lie strictly on the same side of the other segment's line
	public static Boolean segmentsCross(FloatPoint s1, FloatPoint e1, FloatPoint s2, FloatPoint e2) {
		Boolean ans = true;
		
		// Copies are passed because crossSign shifts its arguments in place.
		int c1 = crossSign(s2.copy(), e2.copy(), s1.copy());
		int c2 = crossSign(s2.copy(), e2.copy(), e1.copy());
		// A zero sign, from touching or collinear points, does not rule out crossing, so collinear
		// segments always return true, even when apart.
		if((c1 * c2) > 0) {
			ans = false;
		} else {
			
			c1 = crossSign(s1.copy(), e1.copy(), s2.copy());
			c2 = crossSign(s1.copy(), e1.copy(), e2.copy());
			if((c1 * c2) > 0) {
				ans = false;
			} else {
				ans = true;
			}
		}

		return ans;
	}
}
