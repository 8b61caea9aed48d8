/*
 * Shows wallpaper thumbnails from alWallpaper and hands each tap to the host activity, which must
 * implement AdapterstickerCallback. The constructor checks this once. DownloadFile saves an image
 * into the same "Iphone Wallpaper" folder that onBindViewHolder and the pager check. It shows the
 * percentage done in Constant.getInstance().text and hides the progress when it ends. After a
 * successful save, it rebinds the row and calls the same callback with the downloaded position,
 * just as a tap would.
 */
package com.welritro.hdwallpapersformobile.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welritro.hdwallpapersformobile.Model.wallpaperitem;
import com.welritro.hdwallpapersformobile.R;
import com.welritro.hdwallpapersformobile.Utils.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class WallAdapter extends RecyclerView.Adapter<WallAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private Activity context;
    ArrayList<wallpaperitem> alWallpaper;
    private AdapterstickerCallback mAdapterCallback;
    /**
     * DownloadFile sets this field to the file it is writing, from its background thread. The same
     * file is deleted if the write fails.
     */
    public File sdImageFile;

    public WallAdapter(Activity context, ArrayList<wallpaperitem> alWallpaper) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.alWallpaper = alWallpaper;

        try {
            // The host is cast once here. If the cast fails, it is rethrown with a plainer
            // message, so the adapter cannot be built for an activity that does not implement the
            // callback.
            mAdapterCallback = ((AdapterstickerCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the listitemwall layout and is not attached, since RecyclerView adds it
        // itself.
        View view = layoutInflater.inflate(R.layout.listitemwall, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        try {
            // Saved files are looked for at "<folder>/Iphone Wallpaper/<catname>_<imagename>.jpg",
            // the folder being the app's own external files dir on API 30 and up, as in the
            // preview, and the storage root below that.
            File sdImageFile = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + "/Iphone Wallpaper/" + alWallpaper.get(position).getCatname() + "_" + alWallpaper.get(position).getImagename() + ".jpg");

            if (sdImageFile.exists()) {
                Glide.with(context).load(alWallpaper.get(position).thumb).into(holder.imgShape);
                holder.imgdownload.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(alWallpaper.get(position).thumb).into(holder.imgShape);
                holder.imgdownload.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.imgShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The host gets the whole list and the index captured at bind time.
                    mAdapterCallback.onMethodCallbackforsticker(alWallpaper, position);
                } catch (ClassCastException e) {
                }
            }
        });
    }

    /**
     * The host receives this call after a tap and again after a successful download, each time
     * with the list and an index into it.
     */
    public interface AdapterstickerCallback {
        void onMethodCallbackforsticker(ArrayList<wallpaperitem> alWallpaper, int finalpos);
    }

    @Override
    public int getItemCount() {
        return alWallpaper.size();
    }


    class ReyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgShape, imgdownload;


        private ReyclerViewHolder(View itemView) {
            super(itemView);
            imgShape = itemView.findViewById(R.id.imgShape);
            imgdownload = itemView.findViewById(R.id.imgdownload);

        }
    }

    // Arguments: image URL, file name without extension, list position. Returns the saved file's
    // path, or null after a failure.
    public class DownloadFile extends AsyncTask<String, String, String> {
        /**
         * The index stays 0 when Url[2] cannot be parsed, but then the task returns null and the
         * index is never used.
         */
        int downloadposition = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... Url) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(Url[0]);
                // Url[2] must parse as an int. If it does not, nothing is saved and the download
                // fails.
                downloadposition = Integer.parseInt(Url[2]);

                // The connection is used only to read the content length. The bytes themselves
                // come from a second stream opened by openStream.
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                // The same folder as in onBindViewHolder: the storage root is not writable on API
                // 30 and up.
                File SDCardRoot = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + File.separator + "Iphone Wallpaper" + File.separator);
                // The result of mkdirs is not checked. It returns false when the folder already
                // exists, which is the usual case after the first download.
                SDCardRoot.mkdirs();


                // Url[1] is the name without ".jpg". For onBindViewHolder and the pager to find
                // the file, it must be "<catname>_<imagename>", for example "Nature_12".
                sdImageFile = new File(SDCardRoot, Url[1] + ".jpg");
                output = new FileOutputStream(sdImageFile);
                // Data is copied in chunks of up to 1024 bytes. A read can return fewer, and count
                // says how many to write.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is bytes read so far over the content length, when the server reports
                    // one; for example, 512000 of 1024000 bytes gives "50".
                    if (fileLength > 0) {
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                // The stream is flushed and closed before the path is returned, so the file is
                // complete by the time onPostExecute runs.
                output.flush();
                output.close();
                input.close();
                return sdImageFile.getAbsolutePath();
            } catch (Exception e) {
                // Closes what was opened and removes a part-written file, which would otherwise
                // count as downloaded.
                try {
                    if (output != null) {
                        output.close();
                        // The file is deleted only if its output stream was opened, because that
                        // is when it can exist.
                        sdImageFile.delete();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // After a failure onPostExecute only hides the progress.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // This runs on the main thread. The text view held by Constant must already be set up
            // before the task starts.
            Constant.getInstance().text.setText(String.valueOf(Integer.parseInt(progress[0])) + " %");
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The progress is hidden after a failure as well as after a success.
            Constant.getInstance().hideprogress();
            if (file_url == null) {
                return;
            }

            try {
                // The row is rebound so that its saved-file check runs again. The host is then
                // called as if that row had been tapped.
                notifyItemChanged(downloadposition);
                mAdapterCallback.onMethodCallbackforsticker(alWallpaper, downloadposition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
