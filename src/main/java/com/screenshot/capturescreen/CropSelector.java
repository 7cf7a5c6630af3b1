package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Draws a rectangular crop selection and lets its corners be dragged
 * within the given bounds.
 */
public class CropSelector {
	/** A flag to show we are dragging a corner. */
	private boolean dragging = false;

  /** Enabled flag; always true. */
  private boolean enabled = true;

  /** Bounds the selection is kept within. */
  private Rect bounds = new Rect();

  /** The selected region. */
  private Rect selection = new Rect();

  /** Whether the selection has been moved since the touch focus */
  private boolean moved = false;

  /** Paint for the selection rectangle. */
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  
  /**
   * Replaced by 8 dp in initDimensions. The drawn circle uses this value, and the touch area uses
   * four times it.
   */
  private int handleRadius = 1;//to intialize at initDimensions();
  
   /** A constant indicating which selector is being dragged. (the top left) */
 private static final int HANDLE_TOP_LEFT = 0;
  /** A constant indicating which selector is being dragged. (the top right) */
   private static final int HANDLE_TOP_RIGHT = 1;
  /** A constant indicating which selector is being dragged. (the bottom left) */
   private static final int HANDLE_BOTTOM_LEFT = 2;
  /** A constant indicating which selector is being dragged. (the bottom right) */
   private static final int HANDLE_BOTTOM_RIGHT = 3;
   
   /**
    * -1 means no handle is active.
    */
   private int activeHandle = -1;
  
  /** The previous x and y touch event positions. */
  private float lastTouchX, lastTouchY;
  
  
  /**
   * The touch radius is four times the drawn one: at density 2 the circle is 16 px and the hit
   * radius 64 px. Corners are tested TL, TR, BR, BL, and the first match wins where hit areas
   * overlap.
   */
  private int hitTestHandle(Rect selection, float x, float y ){
	  
	  float left = selection.left;
	  float top = selection.top;
	  float right = selection.right;
	  float bottom = selection.bottom;
	  float r = handleRadius * 4;
	  
	  if(isWithin(x, y, left, top, r))
		  return HANDLE_TOP_LEFT;
	  
	  if(isWithin(x, y, right, top, r))
		  return HANDLE_TOP_RIGHT;
	  
	  if(isWithin(x, y, right, bottom, r))
		  return HANDLE_BOTTOM_RIGHT;
	  
	  if(isWithin(x, y, left, bottom, r))
		  return HANDLE_BOTTOM_LEFT;	  
	  
	  return -1;
	  
  }
  
  private boolean isWithin(float x, float y, float checkX, float checkY, float r){
	  // Euclidean distance; a point exactly on the radius counts as inside.
	  float d = (float)Math.sqrt((x - checkX)*(x - checkX) + (y - checkY)*(y - checkY));
	  return d <= r;
  }
  
  private void dragActiveHandle(float dx, float dy){
	  
	  switch(this.activeHandle){
	  
	  case HANDLE_TOP_LEFT:
		  this.dragTopLeft(dx, dy);
		  break;
	  case HANDLE_TOP_RIGHT:
		  this.dragTopRight(dx, dy);
		  break;
	  case HANDLE_BOTTOM_LEFT:
		  this.dragBottomLeft(dx, dy);
		  break;
	  case HANDLE_BOTTOM_RIGHT:
		  this.dragBottomRight(dx, dy);
		  break; 
	  default:
		  //do noting
		  break;	  
	  }
  }
  
	/** Stroke width of the selection rectangle. */
	private int strokeWidth = 5;

	/** The minimum size of user adjustable rectangular selection. */
	private int minSize = 0;
	  
	private Context context = null;
	
	/**
	 * 
	 * Creates the selector and sizes it for the display density.
	 * 
	 * @param context
	 */
	public CropSelector(Context context) {
		this.context = context;
		initDimensions(context);
	}

	/**
	* Initialise the class.
	*
	* @param context
	*/
	private void initDimensions(Context context) {

		// Truncated to int, 1 dp: density 1.5 gives 1 px and density 0.75 gives 0, which Android
		// draws as a hairline.
		this.strokeWidth = ((int) (1.0f * context.getResources()
				.getDisplayMetrics().density));

		//Min Size 65 dimension pixels
		this.minSize = ((int) (65 * context.getResources().getDisplayMetrics().density));
		//Make the selection easy to move
		this.handleRadius = ((int) (8 * context.getResources().getDisplayMetrics().density));    
	}

	/**
	 * Returns the selection relative to the bounds, normalized between 0 and 1.
	 */
	public RectF getNormalizedRect() {

		// Example: bounds (100,200)-(1100,2200) and selection.left 350 give x1 = 250/1000 = 0.25.
		// Empty bounds make the float division return infinity or NaN instead of throwing.
		RectF rect = new RectF();

		float boundsWidth = (bounds.right - bounds.left);
		float boundsHeight = (bounds.bottom - bounds.top);

		float x1 = (selection.left - bounds.left);
		float x2 = (selection.right - bounds.left);

		float y1 = (selection.top - bounds.top);
		float y2 = (selection.bottom - bounds.top);

		rect.set(x1/boundsWidth, y1/boundsHeight, x2/boundsWidth, y2/boundsHeight);

		return rect;
	}
  
  /** Sets the selection rectangle. */
  public void setSelection(int x1, int y1, int x2, int y2)
  {
    // Stored as given, with no ordering or clamping. Only the drag methods apply minSize and
    // bounds.
    selection.set(x1, y1, x2, y2);
  }  
    
  /**
   * Draws the view
   * 
   * @param canvas the canvas to draw on.
   * @param mode 0 draws nothing; 1 also draws the corner handles.
   */
  public void draw(Canvas canvas, int mode) {
		if (mode != 0) {
			// On models whose name contains htc, HTC or GT, the shading is skipped and only the
			// outline and handles are drawn.
			if (!Build.MODEL.contains("htc")
					&& !Build.MODEL.contains("HTC")
					&& !Build.MODEL.contains("GT")) {

	            paint.setStyle(Paint.Style.FILL_AND_STROKE);//We only do the shadow
	            paint.setColor(0xFF000000); 
	            // Must follow setColor, because setColor also resets alpha to the color's own
	            // (0xFF).
	            paint.setAlpha(120); 
	            // save/restore keeps the DIFFERENCE clip on the shade only, so the outline and
	            // handles draw unclipped.
	            canvas.save();
	            	//Shaded out placed around the selection
	            	canvas.clipRect(selection, Region.Op.DIFFERENCE);
	            	canvas.drawRect(bounds, paint); 
	            canvas.restore();
			}
	
			paint.setColor(this.context.getResources().getColor(R.color.clip_line_color));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			canvas.drawRect(selection, paint);
		  
			// A mode other than 0 or 1 draws the shade and outline without handles.
			if(mode == 1){//show handles
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(selection.left, selection.top, this.handleRadius, paint);
				canvas.drawCircle(selection.right, selection.top, this.handleRadius, paint);	
				canvas.drawCircle(selection.right, selection.bottom, this.handleRadius, paint);	
				canvas.drawCircle(selection.left, selection.bottom, this.handleRadius, paint);
			}		  
		  
		}
	}

  /**
   * Called whenever the bounds are changed
   * 
   * @param bounds the new bounds.
   */
  public void setBounds(Rect bounds) {
    this.bounds.set(bounds);
  }

  /**
   * On touch event.
   * 
   * @param event the {@link MotionEvent} to process.
   */
  public boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {

    	// on touch down - check if we're near a corner.
          dragging = false;
          float x = event.getX();
          float y = event.getY();
          
          // Only a touch near a corner starts a drag. Touches inside the selection do not move it.
          this.activeHandle = hitTestHandle(this.selection, x, y);
          if(this.activeHandle >= 0){
        	  dragging = true;
      		  lastTouchX = x;
  		      lastTouchY = y;          
          }          
      }
      else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (dragging) {
          
        	moved = true;
          float x = event.getX();
          float y = event.getY();
      	  // Deltas are measured from the last applied point. Rect fields are int, so only whole
      	  // pixels are applied and the rest carries into the next move.
      	  float dx = (int) (x - lastTouchX);
    	  float dy = (int) (y - lastTouchY);
          
    	  dragActiveHandle(dx, dy);
    	  
	      // update last touch position by what was applied
    	  lastTouchX += dx;
	      lastTouchY += dy;     	  
    	  
        }
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
          dragging = false;
      }    
    return true;
  }

  
  /**
   * Deltas come in whole pixels, as Rect fields are int. The min size is applied before the bounds
   * clamp, so the bounds win. For example, with right = bounds.left + 40 and minSize 130, left ends
   * at bounds.left and the width is 40.
   */
  private void dragTopLeft(float dx, float dy){
	  selection.left += dx;
	  selection.top += dy;

       // don't let the rect get too small (horizontal)
       if(selection.right - selection.left < this.minSize){
         selection.left = selection.right - this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.left < bounds.left){
         selection.left = bounds.left;
       }
       // don't let the rect get too small (vertical)
       if(selection.bottom - selection.top < this.minSize){
         selection.top= selection.bottom - this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.top < bounds.top){
         selection.top = bounds.top;
       }      
  }
  
  /**
   * Same order as dragTopLeft: the min size is applied first, then the right and bottom edges are
   * clamped to bounds, which can leave the selection below minSize.
   */
  private void dragBottomRight(float dx, float dy){
	  selection.right += dx;
	  selection.bottom += dy;

       // don't let the rect get too small (horizontal)
       if(selection.right - selection.left < this.minSize){
         selection.right = selection.left + this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.right > bounds.right){
         selection.right= bounds.right;
       }
       // don't let the rect get too small (vertical)
       if(selection.bottom - selection.top < this.minSize){
         selection.bottom= selection.top + this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.bottom > bounds.bottom){
         selection.bottom = bounds.bottom;
       }      
  }
  
  /**
   * Moves left and bottom, with the min size applied before the bounds clamp, as in the other
   * corners.
   */
  private void dragBottomLeft(float dx, float dy){
	  selection.left += dx;
	  selection.bottom += dy;

       // don't let the rect get too small (horizontal)
       if(selection.right - selection.left < this.minSize){
         selection.left = selection.right - this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.left < bounds.left){
         selection.left= bounds.left; 
       }
       // don't let the rect get too small (vertical)
       if(selection.bottom - selection.top < this.minSize){
         selection.bottom = selection.top + this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.bottom > bounds.bottom){
         selection.bottom = bounds.bottom;
       }         
  }

  /**
   * Moves right and top, with the min size applied before the bounds clamp, as in the other
   * corners.
   */
  private void dragTopRight(float dx, float dy){
	  selection.right += dx;
	  selection.top += dy;

       // don't let the rect get too small (horizontal)
       if(selection.right - selection.left < this.minSize){
         selection.right = selection.left + this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.right > bounds.right){
         selection.right = bounds.right;
       }
       // don't let the rect get too small (vertical)
       if(selection.bottom - selection.top < this.minSize){
         selection.top = selection.bottom - this.minSize; 
       }
       // don't let the rect leave the canvas
       if(selection.top < bounds.top){
         selection.top = bounds.top; 
       }       
  }  
 
}
