package com.screenshot.capturescreen;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnail cache of PhotoAdapter, sized in bytes: an entry weighs its bitmap's byte count.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final PhotoAdapter adapter;

	BitmapLruCache(PhotoAdapter adapter, int maxBytes) {
		super(maxBytes);
		this.adapter = adapter;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}
}
