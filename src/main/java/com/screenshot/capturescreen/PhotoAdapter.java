/*
 * Backs a GridView of image files, where each item is a Pair of a checked flag and a file path.
 * BitmapLoadTask decodes thumbnails off the UI thread through decodeSampled and cacheBitmap, then
 * finds the ImageView by its path tag. getView shows only an already cached bitmap and otherwise a
 * progress bar. The adapter is the grid's scroll listener: the first onScroll with visible items
 * and each return to idle load the visible range, and any other scroll state cancels pending
 * tasks. Checked items can be listed, toggled, cleared or deleted from disk.
 */
package com.screenshot.capturescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Photo template adapter
 */
public class PhotoAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {
	/**
	 * Holds the first visible position from the latest onScroll, together with visibleCount, for
	 * reuse when scrolling goes idle.
	 */
	private int firstVisible;
	/**
	 * True until an onScroll with visible items loads them; setItems sets it again.
	 */
	private boolean loadPending = true;
	private int visibleCount;
	private boolean scrolling = false;
	/**
	 * list data
	 */
	private List items = new ArrayList();

	/**
	 * context
	 */
	private Context context;

	/**
	 * list view
	 */
	GridView gridView;

	/**
	 * image cache
	 */
	private LruCache<String, Bitmap> cache;

	/**
	 * asyn load task
	 */
	Set pendingTasks;

	/**
	 * constructor
	 * 
	 * @param context
	 * @param data
	 * @param view
	 */
	public PhotoAdapter(Context context, List data, GridView view) {
		this.context = context;
		// Every path starts unchecked, and each element of data must be a String or the cast
		// throws.
		Iterator iterator = data.iterator();
		while (iterator.hasNext()) {
			String path = (String) iterator.next();
			items.add(new Pair(Boolean.valueOf(false), path));
		}

		gridView = view;
		pendingTasks = new HashSet();
		// The cache gets an eighth of the heap limit; for example, a limit of 268435456 gives
		// 33554432.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int cacheSize = maxMemory / 8;
		cache = new BitmapLruCache(this, cacheSize);
		// Setting this replaces any scroll listener the grid had, so loading depends on this
		// adapter's callbacks.
		gridView.setOnScrollListener(this);

	}

	/**
	 * asyn load image
	 * 
	 */
	private void loadVisible(int first, int count) {
		// Any failure is printed and stops the rest of the loop, for example a range that runs
		// past the end of items after setItems shrank the list.
		try {
			String tag = null;
			for (int i = first; i < first + count; i++) {
				tag = (String) ((Pair) items.get(i)).second;
				Bitmap bitmap = getCachedBitmap(tag);

				// On a cache miss, the task is added to pendingTasks so cancelPending can reach
				// it, and it runs on the shared thread pool so several thumbnails decode in
				// parallel.
				if (bitmap == null) {
					// not cached yet, load it in the background
					BitmapLoadTask task = new BitmapLoadTask(this);
					pendingTasks.add(task);
					task.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new String[] { tag });
				} else {
					// On a cache hit, the bitmap is applied at once to the view tagged with this
					// path, if that view is on screen.
					ImageView imageView = (ImageView) gridView
							.findViewWithTag(tag);
					if (imageView != null && bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}



	/**
	 * get cached bitmap
	 * 
	 * @param tag
	 * @return
	 */
	public Bitmap getCachedBitmap(String tag) {
		return cache.get(tag);
	}

	/**
	 * decode bitmap and scal down it
	 * 
	 * @param path
	 * @param reqWidth
	 * @param reqHeight
	 * @return the sampled bitmap, or null
	 */
	public Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		// An empty path, a size below 1 or a missing file returns null without reading anything.
		if (!TextUtils.isEmpty(path) && reqWidth >= 1 && reqHeight >= 1) {
			File file = new File(path);
			if (file.exists()) {
				try {
					// only decode the image bounds
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the dimensions, so no pixel memory is allocated.
					options.inJustDecodeBounds = true;
					FileInputStream is = new FileInputStream(file);
					BitmapFactory.decodeStream(is, null, options);
					is.close();

					// calculate sampleSize
					int widthRatio = (int) Math
							.ceil(options.outWidth / reqWidth);
					// Both ratios use integer division; for example, a 1080x1920 file with a
					// 160x260 request gives 6 and 7.
					int heightRatio = (int) Math.ceil(options.outHeight
							/ reqHeight);
					// Keeps the smaller ratio, 6 in that example, so the lighter downsampling
					// wins.
					if (widthRatio >= heightRatio) {
						widthRatio = heightRatio;
					}

					// A file smaller than the request gives 0, which is raised to 1 for full size.
					if (widthRatio < 1) {
						widthRatio = 1;
					}

					// sampled image
					options.inSampleSize = widthRatio;
					options.inJustDecodeBounds = false;
					// RGB_565 uses two bytes per pixel and has no alpha.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					options.inPurgeable = true;
					options.inInputShareable = true;
					is = new FileInputStream(file);
					// A new stream is needed because the bounds pass consumed the first one.
					bitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		}

		return bitmap;
	}

	/**
	 * obtain selected item list
	 * 
	 * @return
	 */
	public List getCheckedPositions() {
		// Indices of checked items in ascending order.
		List positions = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			if (((Boolean) ((Pair) items.get(i)).first).booleanValue()) {
				positions.add(Integer.valueOf(i));
			}

		}

		return positions;
	}

	/**
	 * toggle the checked state of one item
	 * 
	 * @param position
	 */
	public void toggleItem(int position) {
		// The Pair is replaced at the same index with its flag flipped, and notifyDataSetChanged
		// redraws the check overlay.
		Pair pair = (Pair) items.get(position);
		items.remove(position);
		if (((Boolean) pair.first).booleanValue()) {

			items.add(position, new Pair(new Boolean(false), pair.second));
		} else {

			items.add(position, new Pair(new Boolean(true), pair.second));
		}
		notifyDataSetChanged();
	}

	/**
	 * cache image
	 * 
	 * @param tag
	 * @param bitmap
	 */
	public void cacheBitmap(String tag, Bitmap bitmap) {
		// Only the first bitmap stored for a path is kept; later ones for the same path are
		// dropped.
		if (getCachedBitmap(tag) == null) {
			cache.put(tag, bitmap);
		}

	}

	/**
	 * set data list
	 * 
	 * @param data
	 */
	public void setItems(List data) {
		// Replaces every item with an unchecked one and re-arms the first-load flag; the grid is
		// not notified here.
		items.clear();
		Iterator iterator = data.iterator();
		while (iterator.hasNext()) {
			String path = (String) iterator.next();
			items.add(new Pair(Boolean.valueOf(false), path));
		}
		loadPending = true;
	}

	@Override
	public int getCount() {
		return items != null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null, while a negative position reaches items.get and
		// throws.
		return items != null && position <= items.size() - 1?((Pair) items
				.get(position)).second:null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Pair pair = (Pair) items.get(position);
		String tag = (String) pair.second;
		View view = convertView;
		// A recycled row is reused as is; only a null convertView inflates a new layout.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.photo_item,
					null);
		}

		ImageView imageView = (ImageView) view
				.findViewById(R.id.photo_image);
		View focusImage = view
				.findViewById(R.id.focus_image);
		if (((Boolean) pair.first).booleanValue()) {
			focusImage.setVisibility(View.VISIBLE);
		} else {
			focusImage.setVisibility(View.INVISIBLE);
		}
		
		// The path tag lets loadVisible and BitmapLoadTask find this view later. A recycled row
		// takes the new path, so a late load for its old path finds no view.
		imageView.setTag(tag);
		ProgressBar progressBar=(ProgressBar) view.findViewById(R.id.rotate_progress_small);
		Bitmap bitmap = getCachedBitmap(tag);
		// BitmapLoadTask sets only the image, so the progress bar stays visible until getView runs
		// again for this item.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int count,
			int totalCount) {
		firstVisible = firstVisibleItem;
		visibleCount = count;
		// Only the first call that sees visible items loads them; later loads wait for the idle
		// state.
		if (loadPending && count > 0) {
			loadVisible(firstVisibleItem, count);
			loadPending = false;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When idle, visible items are loaded. Any other state cancels pending loads.
		if (scrollState == SCROLL_STATE_IDLE) {
			// Reloads the range saved by the latest onScroll; entries already cached are applied
			// without starting a task.
			loadVisible(firstVisible, visibleCount);
		} else {
			cancelPending();
		}
	}

	public void cancelPending() {
		if (pendingTasks != null) {
			Iterator ite = pendingTasks.iterator();

			while (ite.hasNext()) {
				BitmapLoadTask task = (BitmapLoadTask) ite.next();
				// cancel(false) lets a running decode finish and cache its bitmap, but
				// onPostExecute is skipped, so the bitmap is not shown until a later load.
				task.cancel(false);
			}
		}
	}

	/**
	 * Paths of checked items, in the same order as getCheckedPositions.
	 */
	public ArrayList getCheckedPaths() {
		ArrayList paths = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			Pair pair = (Pair)items.get(i);
			if (((Boolean) pair.first).booleanValue()) {
				paths.add(pair.second);
			}

		}

		return paths;
	}

	public void deleteChecked() {
		// Walks backwards so each removal does not shift items not yet visited.
		for (int i = items.size() - 1; i >= 0; i--) {
			Pair pair = (Pair) items.get(i);
			if (((Boolean) pair.first).booleanValue()) {
				items.remove(i);
				File file = new File((String) pair.second);
				if (file.exists()) {
					// Deletes the file from disk; any cached bitmap for that path stays in the
					// cache.
					file.delete();
				}
			}
		}
		notifyDataSetChanged();
	}

	public void clearChecked() {
		for (int i = 0; i < items.size(); i++) {
			Pair pair = (Pair) items.get(i);
			// set replaces the item in place, so positions and paths stay the same.
			items.set(i, new Pair(new Boolean(false), pair.second));
		}
		notifyDataSetChanged();
	}
}
