/*
 * Holds state shared across screens. The static category list is filled by ActivityHomeScreen. The
 * singleton instance holds the list the preview pages through and the download progress dialog.
 * showprogress keeps the dialog's percent TextView in text so that download code can update it,
 * and hideprogress closes the dialog.
 */
package com.welritro.hdwallpapersformobile.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.welritro.hdwallpapersformobile.Model.wallpaper;
import com.welritro.hdwallpapersformobile.Model.wallpaperitem;
import com.welritro.hdwallpapersformobile.R;
import com.welritro.hdwallpapersformobile.databinding.DialogSaveMemesBinding;

import java.util.ArrayList;

/**
 * Shared state: the categories, the list the preview pages through, and the download dialog.
 */
public class Constant {
    private static Constant mInstance;
    public static String appversion = "";
    public static String versionapp = "";
    /**
     * This list is static and shared. getwallpaper clears and refills it, and the home adapter and
     * the fragments read it.
     */
    public static ArrayList<wallpaper> Wallpaperlist = new ArrayList<>();
    /**
     * This is an instance field, so it must be reached through getInstance to get the same list on
     * every screen.
     */
    public ArrayList<wallpaperitem> currentwalllist = new ArrayList<>();
    /**
     * The percent line of the download dialog.
     */
    public TextView text;
    Dialog dialog;

    public static Constant getInstance() {
        if (mInstance == null) {
            mInstance = new Constant();
        }
        return mInstance;
    }

    /**
     * Saving outside the app's own folder needs the storage permission below API 30.
     */
    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The user's answer arrives in the activity's
            // onRequestPermissionsResult, and this method does not wait for it.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public void showprogress(Activity activity) {
        DialogSaveMemesBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_save_memes, null, false);
        // The field is replaced on every call, so it points at the percent line of the most recent
        // dialog.
        text = binding.txtprogress;
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideprogress() {
        // The dialog reference is kept after dismissal, and a later showprogress overwrites it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
