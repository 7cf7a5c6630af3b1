/*
 * Subclasses ProgressDialog without adding behaviour; the constructor only passes the context up.
 */
package com.evlalin.libs.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
