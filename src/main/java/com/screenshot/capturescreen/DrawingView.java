package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;


 /**
 * Freehand drawing layer that paints strokes onto a bitmap.
 */
 public class DrawingView implements PenCallback {

	/** Canvas backed by the bitmap being drawn on. */
	private Canvas     canvas = null;
	 
	private Bitmap bitmap = null;
	 
	private Path path = null;

  /** Paint for the brush */
  private Paint broadPaint = null;
  
  private Context context = null;
  
  /**
   * Moves shorter than 4 px on both axes are dropped, so the path is not built from many tiny
   * segments while the finger barely moves.
   */
  static final float TOLERENCE = 4;
  
  private List strokes = null;//of StrokeItems
  
	private float lastX, lastY;

	
	/**
	 * The single working path is reset here, so the previous stroke must already have been copied
	 * into strokes by endStroke.
	 */
	private void startStroke(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}
	
	private void endStroke() {
		path.lineTo(lastX, lastY);
		// Path and paint are copied into a new item, so later color or width changes leave
		// finished strokes as they were drawn.
		StrokeItem item = new StrokeItem(this);
		item.path.set(path);
		item.paint.set(broadPaint); 
		
		strokes.add(item);
		path.reset();
	}
	
	private void moveStroke(float x, float y) {

		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);

		if (dx >= TOLERENCE || dy >= TOLERENCE) {
			// The last point is the control point and the midpoint is the end, which smooths
			// corners. Example: last (0,0), touch (10,4) gives an end at (5,2).
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
		}
	 
	}
	
	public void showColorDialog(){
		// The dialog opens with the current brush color.
		PenWidthDialog dialog = new PenWidthDialog(this.context, this, this.broadPaint.getColor());
		// The title flag has to be requested before show().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
	
	 
	@Override
	public void onPenColorChanged(int color) {
		this.broadPaint.setColor(color);
	}

	/** Creates a drawing layer that paints onto the given bitmap. */
	public DrawingView(final Context context, Bitmap bitmap) {
		this.context = context;
		  
		path = new Path();
		  
	    this.bitmap = bitmap;
	    canvas = new Canvas(this.bitmap);
	    
		broadPaint = new Paint(); 
		broadPaint.setAntiAlias(true);
		broadPaint.setDither(true);
		broadPaint.setColor(0xFFFF0000);
		broadPaint.setStyle(Paint.Style.STROKE);
		broadPaint.setStrokeJoin(Paint.Join.ROUND);
		broadPaint.setStrokeCap(Paint.Cap.ROUND);
		broadPaint.setStrokeWidth(12.0F);
		  
		 strokes = new ArrayList();
	}

  /**
   * Draws the current path and all finished strokes onto the bitmap.
   * @param canvas not used; drawing goes to the bitmap's canvas.
   * @param screenBounds not used.
   */
  public void draw(Canvas canvas, Rect screenBounds) {

    // Everything is painted onto the bitmap's own canvas, so the passed canvas is ignored and each
    // call redraws the live path and every finished stroke.
    this.canvas.drawPath(path, broadPaint);
	
	for (int i = 0; i < this.strokes.size(); ++i) {
		StrokeItem item = (StrokeItem) this.strokes.get(i);
		this.canvas.drawPath(item.path, item.paint);
	}	
  
  }
  
  
  /**
   * Called on touch event
   * @param event
   * @param centreX @param centreY the offset subtracted from the touch position.
   */

	public boolean onTouchEvent(MotionEvent event, float centreX, float centreY) {

		// Touch positions are shifted by the given offset before they reach the path.
		float posX = event.getX() - centreX;
		float posY = event.getY() - centreY;
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.startStroke(posX, posY);
				break;
			case MotionEvent.ACTION_MOVE:
				this.moveStroke(posX, posY);
				break;
			case MotionEvent.ACTION_UP:
				this.endStroke();
				break;
			default:
				break;

		}
		// Every action is consumed, including the ones the switch ignores.
		return true;
		
		
	}

	@Override
	public void onPenWidthChanged(int width) {
		this.broadPaint.setStrokeWidth(width);
	}
	 
}
