/*
 * Draws a hue ring filled by a sweep gradient, with a swatch of the current pen color and a pen
 * icon beside it, and reports the chosen color to a PenCallback when the finger lifts. init must
 * run before the view draws or is touched, because it creates the paints, the bitmap and its
 * bounds and sets the density-scaled sizes. Touches on the ring set the swatch color through
 * colorAt from the touch angle around the center. recycleBitmap frees the icon's bitmap.
 */
package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

	private Paint ringPaint;
	private Paint indicatorPaint;
	private PenCallback listener;
	private int[] ringColors;
	/**
	 * Default ring radius in pixels; init sets it and centerY to the same 60dp value above density
	 * 1, and the touch math relies on the two being equal.
	 */
	private int radius = 100;
	private int ringWidth = 32;
	private Context context = null;

	private int centerY = 100;
	private Bitmap penBitmap = null;
	private Rect bitmapBounds = null;

	public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ColorPickerView(Context context) {
		super(context);
		this.context = context;
	}

	private int interpolate(int a, int b, float proportion) {
		return Math.round((b - a) * proportion) + a;
	}

	private int colorAt(int[] palette, float p) {
		int c, len = (palette.length - 1);

		if (p <= 0) {
			c = palette[0];
		} else if (p >= 1) {
			c = palette[len];
		} else {
			p *= len;
			int index = (int) p;
			float fraction = p - index;
			int a = palette[index];
			int b = palette[index + 1];

			int aA = Color.alpha(a);
			int bA = Color.alpha(b);
			int aR = Color.red(a);
			int aG = Color.green(a);
			int aB = Color.blue(a);
			int bR = Color.red(b);
			int bG = Color.green(b);
			int bB = Color.blue(b);
			int r = interpolate(aR, bR, fraction);
			int g = interpolate(aG, bG, fraction);
			int blue = interpolate(aB, bB, fraction);
			int alpha = interpolate(aA, bA, fraction);

			c = Color.argb(alpha, r, g, blue);
		}

		return c;
	}

	/**
	 * Frees the pen icon's pixels and clears the reference; init decodes the icon again.
	 */
	public void recycleBitmap() {
		if (penBitmap != null) {
			penBitmap.recycle();
			penBitmap = null;
		}
	}

	/**
	 * Stores the callback, builds the ring and swatch paints and loads the pen icon. color is the
	 * swatch's starting color, which a release reports if no ring touch happened.
	 */
	public void init(PenCallback eventListener, int color) {
		listener = eventListener;

		float strokeSize = 32;

		ringColors = new int[] {
				0xFFFF0000,
				0xFFFF00FF,
				0xFF0000FF,
				0xFF00FFFF,
				0xFF00FF00,
				0xFFFFFF00, 
				0xFFFF0000
		};
		// Centered at the origin; onDraw translates the canvas to the ring's center first, so the
		// sweep starts at the three o'clock direction around the ring.
		SweepGradient s = new SweepGradient(0, 0, ringColors, null);

		float density = context.getResources().getDisplayMetrics().density;
		// Density 2 gives radius 120, a stroke of 64 and a measured size of 420 by 240 pixels.
		if (density > 1) {
			radius = (int) (60 * density);
			centerY = radius;
			ringWidth = (int) (16 * density);
			strokeSize *= density;

		}

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setShader(s);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStrokeWidth(strokeSize);

		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(color);
		indicatorPaint.setStyle(Paint.Style.FILL );
		penBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pen_color);
		bitmapBounds = new Rect();
	}

	protected void onDraw(Canvas canvas) {
		// The paint fills, so the stroke width only pulls the circle in by half its size: radius
		// 120 and stroke 64 give r=88.
		int r = (int) (radius - ringPaint.getStrokeWidth() * 0.5f);

		canvas.translate(radius, radius);
		canvas.drawCircle(0, 0, r, ringPaint);

		// draw indicator
		int offset = radius /4;
		// The swatch sits right of the ring in translated coordinates, from 2r to 3r across and
		// radius/4 to radius/2 down; r 88 and radius 120 give x 176 to 264 and y 30 to 60.
		canvas.drawRect(r*2, offset, r*3, offset+radius/4, indicatorPaint);
		
		// The pen icon is scaled into the same horizontal span and ends 5 pixels above the
		// swatch's top.
		bitmapBounds.set(r*2, offset-r, r*3, offset-5);
		canvas.drawBitmap(penBitmap, null, bitmapBounds, null);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fixed size that ignores the specs: 3.5 radii wide and a full diameter tall.
		setMeasuredDimension(radius*7/2, centerY*2);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates relative to the ring's center, matching onDraw's translate.
		float x = event.getX() - radius;
		float y = event.getY() - centerY;

		int r = (int) (radius - ringPaint.getStrokeWidth() * 0.5);

		// Touches outside the ring's disk are consumed but change nothing, except a release, which
		// still reports the color the swatch shows.
		if (x * x + y * y> r * r && event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Angle as a fraction of a full turn, atan2 divided by 2π. Screen y grows downward, so
			// the angle grows clockwise like the sweep, and the negative values from the upper
			// half move into 0 to 1. A touch straight below the center gives 0.25, which is 1.5
			// segments, halfway between the second and third colors: argb(255, 128, 0, 255).
			float p = (float) Math.atan2(y, x) / 6.283185f;

			if (p < 0) {
				p += 1;
			}

			indicatorPaint.setColor(colorAt(ringColors, p));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Only a release notifies the listener, so dragging updates the swatch silently; the
			// listener comes from init.
			listener.onPenColorChanged( indicatorPaint.getColor());
			invalidate();

		}

		return true;
	}

}
