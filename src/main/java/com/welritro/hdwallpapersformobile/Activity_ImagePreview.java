/*
 * Shows the wallpapers of a shared list in a swipeable pager and lets the user save, share or set
 * the current one as wallpaper. Each button records its step in action and then builds the image's
 * local path from the current item's category and image name. If that file exists the step runs at
 * once; otherwise DownloadFile streams the image to the same path on a background thread and keeps
 * the file in sdImageFile. Its onPostExecute then reads action to finish the requested step, so
 * every handler and DownloadFile must build the path the same way.
 */
package com.welritro.hdwallpapersformobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.thekhaeng.pushdownanim.PushDownAnim;
import com.welritro.hdwallpapersformobile.Adapter.MyViewPagerAdapter;
import com.welritro.hdwallpapersformobile.Utils.Constant;
import com.welritro.hdwallpapersformobile.Utils.ZoomOutTransformation;
import com.welritro.hdwallpapersformobile.adsmanager.AppWallpaperManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Activity_ImagePreview extends AppCompatActivity {
    ViewPager viewPager;

    public ImageView imgset,imgshare,imgdownload;

    /**
     * Selects the step a finished download goes on to: 0 shows a save toast, 1 opens the share
     * chooser, and any other value (the set button uses 2) opens the set-as chooser. The click
     * handlers write it before calling Downloadimage, and onPostExecute reads it only when the
     * download ends, so the value current at that moment decides what happens.
     */
    int action=0;
    ZoomOutTransformation  zoomOutTransformation=new ZoomOutTransformation();
    boolean isshow=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullwall);
        viewPager = findViewById(R.id.viewpager);
        MyViewPagerAdapter myViewPagerAdapter=new MyViewPagerAdapter(this);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setPageTransformer(true,zoomOutTransformation);


        // Opens at the position given in the "pos" extra, or at the first page when the extra is
        // absent. The handlers below use getCurrentItem as an index into Constant's
        // currentwalllist, so each page position is read as a position in that list.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos",0));
        imgdownload = findViewById(R.id.imgdownload);
        PushDownAnim.setPushDownAnimTo(imgdownload)
                .setScale(PushDownAnim.MODE_STATIC_DP, 5)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isshow)
                        {
                            action=0;
                            File sd=null;
                            // From API 30 (R) the file goes under the app's own external files
                            // directory, and on older versions under the root of shared external
                            // storage. Example: category "nature" and image "lake" give
                            // <base>/Iphone Wallpaper/nature_lake.jpg, the same name DownloadFile
                            // writes.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            {
                                sd = new File(getExternalFilesDir("") + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            else
                            {
                                sd = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");

                            }
                            // An existing file counts as already saved, so no download starts.
                            // This relies on DownloadFile deleting a part-written file after a
                            // failure.
                            if (sd.exists()) {
                                Toast.makeText(Activity_ImagePreview.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                Downloadimage();
                            }
                        }
                        else
                        {
                            action=0;
                            File sd=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            {
                                sd = new File(getExternalFilesDir("") + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            else
                            {
                                sd = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            if (sd.exists()) {
                                Toast.makeText(Activity_ImagePreview.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                Downloadimage();
                            }
                        }



                    }
                });

        imgshare = findViewById(R.id.imgshare);
        PushDownAnim.setPushDownAnimTo(imgshare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 5)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isshow)
                        {
                            // Marks this as a share, so that if a download is needed,
                            // onPostExecute opens the share chooser once the file has been
                            // written.
                            action=1;
                            File sd=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            {
                                sd = new File(getExternalFilesDir("") + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            else
                            {
                                sd = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            if (sd.exists()) {
                                // The file is offered as a FileProvider content Uri whose
                                // authority is the package name plus ".provider". getUriForFile
                                // throws if no provider with that authority covers the path. The
                                // chooser is started with request code 33.
                                Uri bmpUri = FileProvider.getUriForFile(Activity_ImagePreview.this, getPackageName() + ".provider", sd);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                shareIntent.setType("image/png");
                                startActivityForResult(Intent.createChooser(shareIntent, "Share File"),33);
                            } else {
                                Downloadimage();
                            }
                        }
                        else
                        {
                            action=1;
                            File sd=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            {
                                sd = new File(getExternalFilesDir("") + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            else
                            {
                                sd = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                            }
                            if (sd.exists()) {
                                Uri bmpUri = FileProvider.getUriForFile(Activity_ImagePreview.this, getPackageName() + ".provider", sd);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                shareIntent.setType("image/png");
                                startActivityForResult(Intent.createChooser(shareIntent, "Share File"),33);
                            } else {
                                Downloadimage();
                            }
                        }
                    }
                });

        imgset = findViewById(R.id.imgset);
        PushDownAnim.setPushDownAnimTo(imgset)
                .setScale(PushDownAnim.MODE_STATIC_DP, 5)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        // Set before the existence check, so onPostExecute opens the set-as
                        // chooser if a download is needed first.
                        action=2;
                        File sd=null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        {
                            sd = new File(getExternalFilesDir("") + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                        }
                        else
                        {
                            sd = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" +Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename+".jpg");
                        }
                        if (sd.exists()) {

                            if(getDeviceName().equals("Realme RMX2185"))
                            {
                                Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                                wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                Uri fileuri=Uri.fromFile(sd);

                                wallpaperIntent.setDataAndType(fileuri, "image/*");
                                wallpaperIntent.putExtra("mimeType", "image/*");
                                wallpaperIntent.putExtra("save_path",fileuri);
                                startActivity(Intent.createChooser(wallpaperIntent, "Select service:"));
                            }
                            else
                            {
                                Uri bmpUri = FileProvider.getUriForFile(Activity_ImagePreview.this, getPackageName() + ".provider", sd);
                                Log.e("TAG", "onClick: "+bmpUri+"=="+getDeviceName());
                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                intent.setDataAndType(bmpUri, "image/jpg");
                                intent.putExtra("mimeType", "image/jpg");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "Set As"));
                            }
                        } else {
                            Downloadimage();
                        }
                    }
                });


    }
    /**
     * Prints the model alone when it already begins with the manufacturer, and otherwise joins the
     * two with a space. The comparison is case-sensitive. Example: manufacturer "abc" and model
     * "abc X1" give "Abc X1", while "abc" and "Z5" give "Abc Z5".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Uppercases the first letter at the start of the string and the first letter after each
     * whitespace character. Non-letters are copied unchanged and do not end the wait for a letter.
     * Example: "one two" becomes "One Two", and "x-ray" becomes "X-ray". Null or empty input is
     * returned as it is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared flag each time this screen returns to the foreground, including after
        // coming back from the share or set-as chooser.
        AppWallpaperManager.doNotDisplayWallpaper = true;
    }

    /**
     * Shows the progress display held by Constant, which onProgressUpdate fills and onPostExecute
     * hides. It then starts DownloadFile with the current item's image URL and its
     * "catname_imagename" base name; DownloadFile adds ".jpg", which gives the same file the click
     * handlers test for.
     */
    void Downloadimage()
    {
        Constant.getInstance().showprogress(this);
        new DownloadFile().execute(Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imageurl,Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).catname+"_"+Constant.getInstance().currentwalllist.get(viewPager.getCurrentItem()).imagename);
    }


    /**
     * Parameters: [0] image URL, [1] file base name. Returns the saved file's path, or null after a
     * failure, which is logged and leaves no part-written file behind.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... string) {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                Log.e("TAG", "doInBackground: "+string[0]);
                URL url = new URL(string[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length, and the progress
                // check below allows for that. The bytes themselves are read from a second stream
                // opened by url.openStream.
                int lengthOfFile = connection.getContentLength();

                inputStream = new BufferedInputStream(url.openStream());

                File sd=null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    sd = new File(getExternalFilesDir("")+ File.separator + "Iphone Wallpaper" + File.separator);
                }
                else
                {
                    sd = new File(Environment.getExternalStorageDirectory()+ File.separator + "Iphone Wallpaper" + File.separator);
                }
                // Creates the folder and any missing parents when absent. If that fails, opening
                // the output stream below throws and the catch block returns null.
                sd.mkdirs();

                // Kept in the outer field rather than a local so that onPostExecute can scan,
                // share or set this same file. It is assigned before the stream opens, so the
                // catch block deletes the file this run created.
                sdImageFile = new File(sd, string[1] + ".jpg");
                outputStream = new FileOutputStream(sdImageFile);

                // Copies in 1024-byte chunks. A read may return fewer bytes than that, so only
                // count bytes are written each time.
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;

                    // progress is only known when the server reports a length
                    if (lengthOfFile > 0) {
                        // Example: 512 bytes read of a 2048-byte image give 512*100/2048 = 25.
                        // total is a long, so the product does not overflow for large files before
                        // the division.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }
                    outputStream.write(data, 0, count);
                }

                // writing data to file
                outputStream.flush();

                // closing streams
                outputStream.close();
                inputStream.close();

                return sdImageFile.getAbsolutePath();
            } catch (Exception e) {
                Log.e("TAG", "doInBackground: "+e.getLocalizedMessage());
                // Closes what was opened and removes a part-written file, which would otherwise
                // count as downloaded.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                        sdImageFile.delete();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Runs on the main thread with the percentage string from publishProgress and writes
            // it, followed by " %", into the text view held by Constant.
            Constant.getInstance().text.setText(String.valueOf(Integer.parseInt(values[0]))+" %");
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Constant.getInstance().hideprogress();
            // A failed download has nothing to show, share or set.
            if (file_url == null) {
                Toast.makeText(Activity_ImagePreview.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Rebuilds the pager's pages now that a new file exists on disk.
                viewPager.getAdapter().notifyDataSetChanged();

                // Asks the media scanner to index the new file so gallery apps can list it. The
                // completion callback does nothing.
                MediaScannerConnection.scanFile(Activity_ImagePreview.this, new String[]{sdImageFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                // Finishes whichever step the button recorded in action: 0 only reports the saved
                // path, 1 shares the file, and any other value opens the set-as chooser.
                if(action==0)
                {
                    Toast.makeText(Activity_ImagePreview.this, "Image save at:" + sdImageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
                else if(action==1)
                {
                    Uri sdImageFileUri = FileProvider.getUriForFile(Activity_ImagePreview.this, getPackageName() + ".provider", sdImageFile);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, sdImageFileUri);
                    shareIntent.setType("image/png");
                    startActivityForResult(Intent.createChooser(shareIntent, "Share File"),33);
                }
                else
                {
                    // This inner try keeps a failure to build the Uri or start the chooser inside
                    // this branch. The outer catch covers the refresh, the scan and the other
                    // branches.
                    try {
                        Uri sdImageFileUri = FileProvider.getUriForFile(Activity_ImagePreview.this, getPackageName() + ".provider", sdImageFile);
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(sdImageFileUri, "image/jpg");
                        intent.putExtra("mimeType", "image/jpg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Set As"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    /**
     * The last file DownloadFile started writing. It is written on the background thread, read in
     * onPostExecute, and null until the first download.
     */
    File sdImageFile;
    /**
     * Opens a stream from a URL on a background thread and decodes it into a bitmap. It returns
     * null if opening or decoding throws, and its onPostExecute does nothing with the result.
     */
    private class DownloadImage1 extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap b = null;
            try
            {
                b = BitmapFactory.decodeStream(new URL("").openStream());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return b;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {


        }
    }
}
