package com.screenshot.capturescreen;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * loading and decode bitmap image task
 */
class BitmapLoadTask extends AsyncTask {
	/**
	 * Only the first path is used. It also finds the target ImageView after decoding.
	 */
	private String currentPath;
	final PhotoAdapter adapter;

	BitmapLoadTask(PhotoAdapter adapter) {

		this.adapter = adapter;
	}

	/**
	 * asyn decode bitmap
	 * 
	 * @param paths
	 * @return
	 */
	protected Bitmap loadBitmap(String... paths) {
		// decode and sampled size
		currentPath = paths[0];
		// Thumbnails are bounded by 160 by 260 pixels. The bitmap is cached before it is shown.
		Bitmap bitmap = adapter.decodeSampled(paths[0], 160,
				260);
		if (bitmap != null) {
			adapter.cacheBitmap(paths[0], bitmap);
		}

		return bitmap;
	}

	/**
	 * apply bitmap to imageView
	 * 
	 * @param bitmap
	 */
	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// apply bitmap to imageView
		if (adapter.gridView != null) {
			// The view is found by tag, so a recycled cell now showing another path is left alone.
			ImageView imageView = (ImageView) adapter.gridView
					.findViewWithTag(currentPath);
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}

			// remove current task
			if (adapter.pendingTasks != null) {
				adapter.pendingTasks.remove(this);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showBitmap((Bitmap) result);
	}
}
