/*
 * Dialog for choosing a pen width, with an embedded color picker that receives the same callback
 * and the starting color in onCreate. Seek bar progress is mapped to a width from 1 to 10 and
 * shown in the size label. The width times three goes to the PenCallback each time the user
 * releases the seek bar, and again when OK is pressed. The picker's bitmap is recycled through
 * DismissListener when the dialog closes.
 */
package com.screenshot.capturescreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class PenWidthDialog  extends Dialog implements SeekBar.OnSeekBarChangeListener {
	
	private Button okButton = null;
	private SeekBar widthSeekBar = null;
	private TextView sizeText = null;
	private Context context = null;
	int penWidth;
	PenCallback callback;
	private int color;
	ColorPickerView colorPicker = null;

	public PenWidthDialog(Context context, PenCallback cb, int color) {
		super(context);
		
		// Starting width before the seek bar moves; pressing OK untouched reports 18.
		penWidth = 6;

		this.context = context;
		this.callback = cb;
		this.color = color;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.color_picker_dialog);

		colorPicker = (ColorPickerView) findViewById(R.id.color_picker_view);
		colorPicker.init(this.callback, this.color);

		this.sizeText = (TextView) findViewById(R.id.pen_width_text);
		
		widthSeekBar = (SeekBar) findViewById(R.id.pen_width_seekbar);
		widthSeekBar.setOnSeekBarChangeListener(this);

		okButton = (Button) findViewById(R.id.input_text_ok);
		okButton.setOnClickListener(new OkClickListener(this));

		setOnDismissListener(new DismissListener(this));

		String output = "" + penWidth;
		String sizeFormat = context.getResources().getString(R.string.input_text_size);
		this.sizeText.setText(String.format(sizeFormat, output));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		penWidth = progress;
		// Progress under 10 gives 1, over 99 gives 10, and anything else gives its tens digit; for
		// example, 57 gives 5.
		if (progress < 10) {
			penWidth = 1;
		} else if (progress > 99) {
			penWidth = 10;
		} else {
			penWidth = penWidth / 10;
		}
		
		String output = "" + penWidth;
		String sizeFormat = context.getResources().getString(R.string.input_text_size);
		this.sizeText.setText(String.format(sizeFormat, output));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		callback.onPenWidthChanged(penWidth*3);
	}
}
