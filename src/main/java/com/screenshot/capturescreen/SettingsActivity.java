/*
 * Builds the settings screen, whose capture toggle picture follows the notification preference,
 * and gives each row its own click listener constructed with this activity. Help, about and
 * feedback are dialogs built on demand by onCreateDialog under ids 1, 2 and 3.
 */
package com.screenshot.capturescreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.evlalin.libs.dialog.DialogBuilder;

/**
 * Capture on and off, browse, share the app, help, about and feedback.
 */
public class SettingsActivity extends Activity {

    ImageView toggleImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.settings_back).setOnClickListener(new FinishClickListener(this));
        toggleImage = (ImageView) findViewById(R.id.settings_capture_image);
        // Chosen once from the stored setting: on shows ic_setting_on, off shows ic_setting_off.
        toggleImage.setImageResource(PrefUtils.getShowNotification(this) ? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
        findViewById(R.id.settings_capture).setOnClickListener(new ToggleCaptureListener(this));
        findViewById(R.id.settings_browse).setOnClickListener(new OpenBrowseListener(this));
        findViewById(R.id.settings_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.settings_help).setOnClickListener(new ShowFirstDialogListener(this));
        findViewById(R.id.settings_about).setOnClickListener(new ShowSecondDialogListener(this));
        findViewById(R.id.settings_feedback).setOnClickListener(new ShowThirdDialogListener(this));
    }

    /**
     * Android's managed dialogs call this once per id and reuse the result, so each dialog,
     * including its version text, is built on its first showing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DialogBuilder(this)
                        .setTitle(R.string.settings_help)
                        .setMessage(R.string.help_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
            case 2:
                String version = "";
                try {
                    // If the package lookup fails, version stays empty and the about text shows no
                    // version.
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                return new DialogBuilder(this)
                        .setTitle(R.string.settings_about)
                        .setMessage(getString(R.string.about_message, getString(R.string.app_name), version))
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
            case 3:
                return new DialogBuilder(this)
                        .setTitle(R.string.settings_feedback)
                        .setMessage(R.string.feedback_message)
                        .setNegativeButton(R.string.common_lang_cancel, null)
                        .setPositiveButton(R.string.feedback_send, new SendFeedbackListener(this))
                        .create();
        }
        // Any other id falls to the platform default, which builds no dialog.
        return super.onCreateDialog(id);
    }
}
