/*
 * Shows the image files from the screenshot folder in a grid and lets the user enter a select mode
 * to share or delete checked images, while filling banner and native ad slots. onCreate lists the
 * folder once into photoList, which PhotoAdapter shares and redisplays through refreshAdapter. The
 * select-mode toggle shows or hides the share and discard buttons and clears the adapter's checks
 * on exit. Sharing and deletion both act on what the adapter reports as checked. Ad objects
 * created in onCreate are paused, resumed and destroyed along with the activity.
 */
package com.screenshot.capturescreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalin.libs.dialog.DialogBuilder;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrowseActivity extends Activity implements View.OnClickListener {
    /**
     * Holds absolute image paths; the same instance goes to PhotoAdapter and to setItems, so edits
     * to it appear after notifyDataSetChanged.
     */
    private List photoList;
    /**
     * Read once when the activity is constructed; a null or empty value makes listImages return
     * null and leaves the grid empty.
     */
    private String folderPath = ScreenshotDirs.getScreenshotDir();

    GridView gridView;
    PhotoAdapter adapter;
    private ProgressDialog progressDialog = null;
    private boolean loading = false;
    /**
     * Toggled only by the browse_select_all button in onClick.
     */
    boolean selectMode = false;
    private ImageView discardButton = null;
    private ImageView shareButton = null;
    private ImageView iconView = null;
    private TextView titleText = null;

    // ad
    private Handler handler = new Handler();
    NativeAd nativeAd;
    boolean nativeAdLoaded = false;
    AdView adView = null;
    LinearLayout nativeAdContainer;
    LinearLayout miniAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        photoList = new ArrayList();
        gridView = (GridView) findViewById(R.id.browse_grid);
        photoList.clear();
        adapter = new PhotoAdapter(this, photoList, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        shareButton = (ImageView) findViewById(R.id.browse_share);
        shareButton.setOnClickListener(this);
        findViewById(R.id.browse_select_all).setOnClickListener(this);
        discardButton = (ImageView) findViewById(R.id.browse_discard);
        discardButton.setOnClickListener(this);
        // selectMode is always false on a fresh instance, so both buttons start hidden.
        // INVISIBLE keeps their layout space.
        if (selectMode) {
            shareButton.setVisibility(View.VISIBLE);
            discardButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
            discardButton.setVisibility(View.INVISIBLE);
        }
        this.titleText = ((TextView) findViewById(R.id.browse_title_text));

        // listImages returns null when the folder is missing or cannot be listed, so only a
        // non-null result is added; an existing empty folder gives an empty list.
        List images = listImages(this.folderPath);
        if (images != null) {
            this.photoList.addAll(images);
        }
        refreshAdapter();

        // Ad
        nativeAdLoaded = false;
        nativeAdContainer = ((LinearLayout) findViewById(R.id.main_nativeAdContainer));
        // With a non-null root, inflate attaches the layout to that root and returns the root, so
        // miniAdContainer refers to nativeAdContainer itself.
        miniAdContainer = ((LinearLayout) getLayoutInflater().inflate(R.layout.ad_unit_facebook_mini, nativeAdContainer));
        loadFacebookAd();
        loadAdMobBanner();

        // check the ads again 7 seconds later
        this.handler.postDelayed(new BrowseUpdateRunnable(this), 7000L);
    }

    @Override
    protected void onPause() {
        // adView may be null if the banner lookup failed or after onDestroy, so every use checks
        // it first.
        if (this.adView != null)
            this.adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adView != null)
            this.adView.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects and nulls the fields so the null checks in onPause and onResume
        // skip them afterward.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        this.nativeAdContainer = null;

        super.onDestroy();
    }

    // Load admob
    private void loadAdMobBanner() {
        // The banner starts GONE. Any exception from the lookup or the load is dropped, so a
        // banner failure never stops onCreate.
        try {
            adView = (AdView)findViewById(R.id.browse_admob_adView);
            adView.setVisibility(View.GONE); // default

            AdRequest adsRequest = new AdRequest.Builder().build();
            adView.loadAd(adsRequest);
        } catch (Exception e) {

        }
    }

    // Btn click events
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_share:
                shareImages(this);
                break;

            // Acts as a toggle: leaving select mode clears every check and hides share and
            // discard, while entering it only shows them.
            case R.id.browse_select_all: {
                if (selectMode) { // -- done
                    selectMode = false;
                    titleText.setText(getResources().getString(R.string.common_lang_edit));
                    adapter.clearChecked();
                    shareButton.setVisibility(View.INVISIBLE);
                    discardButton.setVisibility(View.INVISIBLE);
                } else {
                    selectMode = true;
                    titleText.setText(getResources().getString(R.string.multi_select));
                    shareButton.setVisibility(View.VISIBLE);
                    discardButton.setVisibility(View.VISIBLE);
                }

            }
            break;

            case R.id.browse_discard: {
                // The confirm dialog opens only when at least one item is checked; the deletion
                // itself runs in DeleteCheckedListener.
                List checkedPositions = adapter.getCheckedPositions();
                if (checkedPositions.size() > 0) {
                    DialogBuilder deletePicturesDialog = new DialogBuilder(this);
                    deletePicturesDialog
                            .setMessage(R.string.delete_picture_confirm_msg)
                            .setIcon(0)
                            .setNegativeButton(R.string.common_lang_cancel, null)
                            .setPositiveButton(R.string.common_lang_delete,
                                    new DeleteCheckedListener(this))
                            .create().show();

                }

            }
            break;
        }
    }


    private void loadFacebookAd() {
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setMediaViewAutoplay(false);
        // Load events go to AdEventListener, which is given this activity.
        nativeAd.setAdListener(new AdEventListener(this));
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Looks up the icon, title, body, call-to-action and AdChoices container by id inside adView,
     * so the layout must contain all five. Each call adds a new AdChoicesView to the container,
     * and registering adView lets the ad handle clicks on it.
     */
    public static void bindNativeAd(NativeAd nativeAd, View adView, Context context) {
        ImageView imageIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView titleText = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView bodyText = (TextView) adView.findViewById(R.id.nativeAdBody);
        Button actionButton = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        LinearLayout adChoiceView = (LinearLayout) adView.findViewById(R.id.adChoicesView);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);
        adChoiceView.addView(adChoicesView);

        actionButton.setText(nativeAd.getAdCallToAction());
        actionButton.setVisibility(View.VISIBLE);
        titleText.setText(nativeAd.getAdTitle());
        bodyText.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), imageIcon);
        nativeAd.registerViewForInteraction(adView);
    }

    // list snapshots
    public List listImages(String folderPath) {
        List images = null;
        if (folderPath != null) {
            if (!TextUtils.isEmpty(folderPath)) {
                File folderFile = new File(folderPath);
                if (folderFile.exists()) {
                    File[] files = folderFile.listFiles();
                    if (files != null) {
                        images = new ArrayList();
                        for (File file : files) {
                            if (file.isFile()
                                    && (file.getName().endsWith(".png")
                                    || file.getName().endsWith(".jpg")
                                    || file.getName().endsWith(".jpeg") || file
                                    .getName().endsWith(".bmp"))) {
                                images.add(file.getAbsolutePath());
                            }

                        }
                    }
                }
            }
        }

        return images;
    }

    /**
     * Re-passes photoList to the adapter and asks the grid to redraw; call it after any change to
     * the list.
     */
    private void refreshAdapter() {
        adapter.setItems(photoList);
        adapter.notifyDataSetChanged();
    }

    public void shareImages(Context context) {
        boolean multiple = false;
        ArrayList<String> checkedPaths = this.adapter.getCheckedPaths();
        // With nothing checked, nothing is shared and no chooser opens.
        if (checkedPaths.size() == 0)
            return;
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        int item = 0;
        // Converts each checked path to a file URI, then picks the action once all are converted.
        // For example, three checked paths give three URIs and ACTION_SEND_MULTIPLE with the whole
        // list, while one path gives ACTION_SEND with a single stream.
        for (; ; ) {
            if (item >= checkedPaths.size()) {
                if (imageUris.size() > 1) {
                    multiple = true;
                }
                String action = Intent.ACTION_SEND;
                if (multiple) {
                    action = Intent.ACTION_SEND_MULTIPLE;
                }
                Intent shareIntent = new Intent(action);
                if (multiple) {
                    shareIntent.setType("image/*");
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                } else {
                    shareIntent.setType("image/*");
                    // get(0) cannot fail here, because the early return guarantees at least one
                    // URI.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                }
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(shareIntent, "Share"));
                return;
            }
            File file = new File(checkedPaths.get(item));
            imageUris.add(Uri.fromFile(file));
            item++;
        }
    }
}
