package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a shot fitted to the view and hands touches to the active tool. The tools work on the
 * shown bitmap, a mutable copy at the shown size.
 */
public class ShotEditView extends View {

	static final int MODE_CROP = 0;
	static final int MODE_PEN = 1;
	static final int MODE_MOSAIC = 2;

	int mode = MODE_CROP;
	private Bitmap shot = null;
	Bitmap bitmap = null;
	final Rect shownRect = new Rect();
	CropSelector cropSelector = null;
	DrawingView drawingView = null;
	MosaicEffect mosaicEffect = null;

	public ShotEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows a shot with the tools reset. */
	public void setShot(Bitmap shot) {
		this.shot = shot;
		this.mode = MODE_CROP;
		prepare();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		prepare();
	}

	private void prepare() {
		if (shot == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float scale = Math.min((float) getWidth() / shot.getWidth(), (float) getHeight() / shot.getHeight());
		int w = Math.max(1, Math.round(shot.getWidth() * scale));
		int h = Math.max(1, Math.round(shot.getHeight() * scale));
		int left = (getWidth() - w) / 2;
		int top = (getHeight() - h) / 2;
		shownRect.set(left, top, left + w, top + h);
		bitmap = Bitmap.createScaledBitmap(shot, w, h, true).copy(Bitmap.Config.ARGB_8888, true);

		cropSelector = new CropSelector(getContext());
		cropSelector.setBounds(shownRect);
		cropSelector.setSelection(shownRect.left, shownRect.top, shownRect.right, shownRect.bottom);
		drawingView = new DrawingView(getContext(), bitmap);
		mosaicEffect = new MosaicEffect(getContext(), bitmap);
		invalidate();
	}

	/** The shown bitmap with every pen stroke painted in. */
	Bitmap getEditedBitmap() {
		drawingView.draw(null, shownRect);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		// A mosaic stroke writes its pixels over the whole bitmap, so the pen strokes are
		// painted in again before the bitmap is shown.
		drawingView.draw(canvas, shownRect);
		mosaicEffect.draw(canvas, shownRect);
		cropSelector.draw(canvas, mode == MODE_CROP ? 1 : 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		switch (mode) {
			case MODE_CROP:
				cropSelector.onTouchEvent(event);
				break;
			case MODE_PEN:
				drawingView.onTouchEvent(event, shownRect.left, shownRect.top);
				break;
			case MODE_MOSAIC:
				mosaicEffect.onTouch(event, shownRect.left, shownRect.top);
				break;
		}
		invalidate();
		return true;
	}
}
