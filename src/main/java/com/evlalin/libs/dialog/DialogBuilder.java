package com.evlalin.libs.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialogs: Android's AlertDialog.Builder.
 */
public class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
