package com.screenshot.capturescreen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final BrowseActivity activity;

	GridItemClickListener(BrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In select mode a tap checks or unchecks the item; otherwise it opens the shot.
		if (this.activity.selectMode) {
			this.activity.adapter.toggleItem(position);
		} else {
			Intent intent = new Intent(this.activity, ShotShowActivity.class);
			intent.putExtra("file_path_from_browse", (String) this.activity.adapter.getItem(position));
			this.activity.startActivity(intent);
		}
	}
}
