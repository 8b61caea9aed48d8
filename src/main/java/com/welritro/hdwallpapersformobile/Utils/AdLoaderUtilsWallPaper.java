/*
 * Keeps one non-cancelable progress dialog in a lazy singleton. Each show replaces the previous
 * dialog, and dismissLoader clears the reference.
 */
package com.welritro.hdwallpapersformobile.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The short loading dialog shown before an interstitial.
 */
public class AdLoaderUtilsWallPaper {
    private static AdLoaderUtilsWallPaper mInstance;
    private Dialog dialog;

    public static AdLoaderUtilsWallPaper getInstance() {
        if (mInstance == null) {
            mInstance = new AdLoaderUtilsWallPaper();
        }
        return mInstance;
    }

    public void showLoader(Activity activity) {
        // The old dialog is dismissed first, so there is never more than one dialog open.
        dismissLoader();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        // The dialog is not shown on a finishing activity, since the activity is being torn down.
        // It is still stored and can be dismissed later.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismissLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
