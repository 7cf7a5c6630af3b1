/*
 * Loads the shot from the path in the intent, lets the toolbar switch ShotEditView between crop,
 * pen and mosaic, and starts a ShotShowTask for saving unless one is already running. Deleting
 * asks first and hands confirmation to DeleteConfirmListener; info reads the file's size and
 * dimensions without decoding its pixels. buildResultMessage is the save step: it crops the edited
 * bitmap, writes it as a PNG and returns the message to show.
 */
package com.screenshot.capturescreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalin.libs.dialog.DialogBuilder;
import com.evlalin.libs.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one shot for editing: crop, pen and mosaic; saves the edit as a new PNG, deletes the
 * shot, or shows its info.
 */
public class ShotShowActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance; while it is true, save clicks are ignored.
	 */
	static boolean taskRunning = false;

	String filePath = null;
	boolean fromBrowse = false;
	Dialog infoDialog = null;
	LoadingDialog progressDialog = null;
	String resultMessage = null;
	boolean cancelled = false;
	boolean retry = false;
	private ShotEditView shotView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_show);

		filePath = getIntent().getStringExtra("file_path_from_service");
		if (filePath == null) {
			filePath = getIntent().getStringExtra("file_path_from_browse");
			// fromBrowse is true only when the browse extra supplied the path.
			fromBrowse = filePath != null;
		}

		shotView = (ShotEditView) findViewById(R.id.shot_view);
		int[] buttons = { R.id.shot_crop, R.id.shot_pen, R.id.shot_pen_color, R.id.shot_mosaic,
				R.id.shot_save, R.id.shot_delete, R.id.shot_info };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		restartShot();
	}

	/** Loads the shot again, with the tools reset. */
	void restartShot() {
		// If the view has no size yet, setShot only stores the bitmap and the tools are built
		// later in onSizeChanged.
		shotView.setShot(BitmapFactory.decodeFile(filePath));
	}

	void setResultCode(int code) {
		setResult(code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shot_crop:
				shotView.mode = ShotEditView.MODE_CROP;
				break;
			case R.id.shot_pen:
				shotView.mode = ShotEditView.MODE_PEN;
				break;
			case R.id.shot_mosaic:
				shotView.mode = ShotEditView.MODE_MOSAIC;
				break;
			case R.id.shot_pen_color:
				if (shotView.drawingView != null) {
					shotView.drawingView.showColorDialog();
				}
				break;
			case R.id.shot_save:
				if (!taskRunning && shotView.bitmap != null) {
					new ShotShowTask(this).execute();
				}
				break;
			case R.id.shot_delete:
				new DialogBuilder(this)
						.setMessage(R.string.delete_picture_confirm_msg)
						.setNegativeButton(R.string.common_lang_cancel, null)
						.setPositiveButton(R.string.common_lang_delete, new DeleteConfirmListener(this))
						.create().show();
				break;
			case R.id.shot_info:
				showInfo();
				break;
		}
		// ShotEditView draws the crop selector differently in crop mode than in the other modes,
		// so every click redraws.
		shotView.invalidate();
	}

	private void showInfo() {
		File file = new File(filePath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only width and height are read; decodeFile then returns no bitmap, and a missing file
		// gives a length of 0.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		infoDialog = new Dialog(this);
		infoDialog.setContentView(R.layout.dialog_info);
		((TextView) infoDialog.findViewById(R.id.info_text)).setText(getString(R.string.info_message,
				file.getName(), file.length(), options.outWidth, options.outHeight));
		infoDialog.findViewById(R.id.info_ok).setOnClickListener(new DismissDialogListener(this));
		infoDialog.show();
	}

	/**
	 * Writes the edited shot, cut to the crop selection, as a new PNG in the screenshot folder.
	 * Runs off the main thread. On failure it sets retry.
	 */
	String buildResultMessage() {
		// Paints the pen strokes into the shown bitmap before it is cut.
		Bitmap edited = shotView.getEditedBitmap();
		// Example: a 400 by 300 bitmap with crop 0.25, 0.1, 0.75, 0.5 gives left 100, top 30,
		// width 300 - 100 = 200, height 150 - 30 = 120.
		RectF crop = shotView.cropSelector.getNormalizedRect();
		int left = Math.round(crop.left * edited.getWidth());
		int top = Math.round(crop.top * edited.getHeight());
		// Max keeps width and height at least 1 when the selection rounds to nothing.
		int width = Math.max(1, Math.round(crop.right * edited.getWidth()) - left);
		int height = Math.max(1, Math.round(crop.bottom * edited.getHeight()) - top);
		Bitmap out = Bitmap.createBitmap(edited, left, top, width, height);

		// The time in milliseconds makes each save a new file rather than overwriting the shot.
		File file = new File(ScreenshotDirs.getScreenshotDir(), "Screenshot_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream stream = new FileOutputStream(file);
			try {
				out.compress(Bitmap.CompressFormat.PNG, 100, stream);
			} finally {
				// Closed even when compress throws; an IOException from opening or closing the
				// file sets retry and returns the failure message.
				stream.close();
			}
			return getString(R.string.save_done, file.getAbsolutePath());
		} catch (IOException e) {
			retry = true;
			return getString(R.string.save_failed);
		}
	}

	@Override
	protected void onDestroy() {
		cancelled = true;
		super.onDestroy();
	}
}
