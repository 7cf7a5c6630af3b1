package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Pixelates a bitmap where a finger drags, filling each touched block with that block's
 * precomputed average colour.
 */
public class MosaicEffect {
  /**
   * mosaic image
   */
  Bitmap bitmap;

  /**
   * the mosaic size
   */
  private int blockSize = 40;

  private final int moveThreshold;

  /**
   * bitmap size and block grid
   */
  private int width;
  private int height;
  private int rows;
  private int cols;
  private int[] originalPixels;
  private int[] mosaicPixels;
  private int[] blockColors;

  private Paint paint;

  // last point
  private float lastX;
  private float lastY;

  /**
   * constructor
   */
  public MosaicEffect(Context context, Bitmap orig) {
	  moveThreshold = 2;
	  this.bitmap = orig; 
	  // Above a display width of 500 pixels blocks are 45 wide, otherwise 22.
	  int displayWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	  
	  
	  if(displayWidth > 500) {
		  this.blockSize = 45;
	  }
	  else
	  {
		  this.blockSize = 22;
	  }
	  
	  new MosaicInitializer(this).launch();
  }

  /**
   * average color of the block starting at (startX, startY)
   * @param pixels
   * @param startX
   * @param startY
   * @param blockSize
   * @param maxX
   * @param maxY
   * @return
   */
  private int averageColor(int[] pixels, int startX, int startY , int blockSize, int maxX, int maxY){
    // Blocks on the right and bottom edges are clipped to the bitmap, and total counts only the
    // pixels kept.
    int endX = Math.min( startX + blockSize -1, maxX );
    
    int endY = Math.min( startY + blockSize -1, maxY );
    
    int total = (endX-startX +1) * (endY-startY + 1);
    
    // The int sums cannot overflow: 45 by 45 pixels at 255 is 516375.
    int sumRed = 0, sumGreen = 0, sumBlue = 0;
    for(int x=startX; x<=endX; x++){
      for(int y=startY; y<=endY; y++){
        
        int pos = y*width +x;
        
        sumRed += Color.red(pixels[pos]);
        sumGreen += Color.green(pixels[pos]);
        sumBlue += Color.blue(pixels[pos]);
      }
    }
    return Color.rgb(sumRed/total, sumGreen/total, sumBlue/total);
  }

  /**
   * the last point
   * @param x
   * @param y
   */
  private void setLast(float x, float y) {
    lastX = x;
    lastY = y;
  }

  /**
   * painting block
   * @param s 
   * @param e
   */
  private void paintBlocks(FloatPoint s, FloatPoint e) {
	 float startX = s.x;
	 float startY = s.y;
	 float endX = e.x;
	 float endY = e.y;	  
	  
	float minX = Math.min(startX, endX);
    float maxX = Math.max(startX, endX);
    // The cast binds before the division, so the float is truncated first, e.g. 100.7 with block
    // 45 gives column 2.
    int startBlockCol = (int) minX/blockSize;
    int endBlockCol = (int) maxX/blockSize;

    float minY = Math.min(startY, endY);
    float maxY = Math.max(startY, endY);
    int startBlockRow = (int) minY/blockSize;
    int endBlockRow = (int) maxY/blockSize;
    
    // cover every block in the range that the segment crosses
    int coveredRow;
    for(coveredRow = startBlockRow; coveredRow <= endBlockRow; coveredRow++){
      int coveredColumn;
      for(coveredColumn= startBlockCol; coveredColumn <=  endBlockCol; coveredColumn++){
    	  
    	  Rect rect = new Rect(coveredColumn*blockSize, coveredRow*blockSize, (coveredColumn+1)*blockSize, (coveredRow+1)*blockSize);
    	  
    	  // Only blocks the segment actually crosses are filled, not the whole bounding range.
    	  if( Geometry.lineIntersectsRect(s.copy(), e.copy(), rect) ) {
    		  
              //cover the pixels
              int bottom = Math.min((coveredRow+1)*blockSize, this.height);
              int right = Math.min((coveredColumn+1)*blockSize, this.width);
              
              for(int j = coveredRow*blockSize ; j < bottom ; ++j){
                for(int k = coveredColumn*blockSize ; k < right ; ++k){
                  mosaicPixels[j * this.width +  k] = blockColors[(coveredRow*this.cols) +coveredColumn];
                }
              }
    	  }
      }
    }
    // The whole mosaic array is written back on every stroke step.
    if(!bitmap.isRecycled()) {
		bitmap.setPixels(mosaicPixels, 0, this.width, 0,0, this.width, this.height);
    }
  }

  /**
   * draw mosaic line
   * @param x
   * @param y
   */
  private void onMove(float x, float y) {
    // Moves under 2 pixels on both axes paint nothing, and the last point stays, so slow moves
    // add up to a segment.
    if (Math.abs( x - lastX ) >= moveThreshold
    		|| Math.abs( y - lastY ) >= moveThreshold ) {
      // painting block
      paintBlocks(new FloatPoint(lastX, lastY), new FloatPoint(x, y));
      lastX = x;
      lastY = y;
    }
  }

  /**
   * set mosaic background image
   *
   * @param bitmap
   */
  public void setBitmap(Bitmap bitmap) {
    if (bitmap==null || bitmap.getWidth()==0 || bitmap.getHeight()==0 || bitmap.isRecycled())
      throw new RuntimeException("bad bitmap to add mosaic");

    this.width = bitmap.getWidth();
    this.height  = bitmap.getHeight();
    // Rows and columns round up so that partial edge blocks get a colour, e.g. 1080 by 1920 with
    // block 45 gives 24 columns and 43 rows.
    this.rows = (int)Math.ceil(1.0*this.height/blockSize);
    this.cols = (int)Math.ceil(1.0*this.width/blockSize);
    
    // average rgb value in block
    this.blockColors = new int[this.rows*this.cols];
    
    int maxPixelColumn = this.width-1;
    int maxPixelRow = this.height-1;

    // original pixel
    originalPixels = new int[this.width * this.height];
    // mosaic pixel
    mosaicPixels = new int[this.width * this.height];
    bitmap.getPixels(originalPixels, 0, this.width, 0, 0, this.width, this.height);
    bitmap.getPixels(mosaicPixels, 0, this.width, 0, 0, this.width, this.height);
    // Averages come from the original pixels once, so repainting a block always gives the same
    // colour.
    int row;
    for (row = 0; row < rows; row ++){
    	int left;
    	for (int col = 0 ; col < cols ; col ++){
    	  left = col*blockSize;
    	  int top = row*blockSize;
        int pos = row * cols +col;
        blockColors[pos] = averageColor(originalPixels, left, top, blockSize, maxPixelColumn, maxPixelRow);
      }
    }
    
    // Writes the original pixels back, so the bitmap starts without any mosaic.
    if(!bitmap.isRecycled()) {
		bitmap.setPixels(originalPixels, 0, this.width, 0,0, this.width, this.height);
    }
  
  }

  /**
   * Paint mosaic layer onto the canvas
   * @param canvas
   * @param tempRect
   */
  public void draw(Canvas canvas, Rect tempRect) {
    canvas.drawBitmap(bitmap, null, tempRect, paint);
  }


  public boolean onTouch(MotionEvent event, float handX, float handY) {
	    // Points are taken relative to the hand offset and then made absolute, so offsets on
	    // either side map to the same point.
	    float x = event.getX() - handX;
	    float y = event.getY() - handY;
	    float absX = Math.abs(x);
	    float absY = Math.abs(y);
	  
	    switch (event.getAction()) {
	      case MotionEvent.ACTION_DOWN: {
	        // the base point
	        setLast(absX, absY);
	        break;
	      }
	      case MotionEvent.ACTION_MOVE:{
	        onMove(absX, absY);
	        break;
	      }
	      case MotionEvent.ACTION_UP:
	      default:
	      break;
	    }
	    // Always true, so every event counts as handled.
	    return true;
	  }

}
