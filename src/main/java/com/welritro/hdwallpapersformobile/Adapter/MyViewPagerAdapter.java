/*
 * Pages through Constant.getInstance().currentwalllist with one zoomable image per page, and reads
 * the shared list each time it counts or builds a page. Each page looks for the wallpaper as a
 * saved file under "Iphone Wallpaper". If the file exists, the page loads it through a
 * FileProvider URI and hides the download button. Otherwise it loads the thumb URL and shows the
 * button, and a tap on that button is passed on to the hosting Activity_ImagePreview.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.welritro.hdwallpapersformobile.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welritro.hdwallpapersformobile.Activity_ImagePreview;
import com.welritro.hdwallpapersformobile.R;
import com.welritro.hdwallpapersformobile.Utils.Constant;
import com.welritro.hdwallpapersformobile.Utils.TouchImageView;

import java.io.File;

// Adapter for view pager scrolling
public class MyViewPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * The context must be an Activity_ImagePreview. With any other context, tapping the page's
     * download button throws ClassCastException.
     */
    public MyViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without attaching it, and it is added to the container once its
        // image and button are set up.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.viewpageritem, container, false);
        TouchImageView myImage = layout.findViewById(R.id.img);
        ImageView imgdownload = layout.findViewById(R.id.imgdownload);

        try {
            File sdImageFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The file name joins catname and imagename with an underscore. For example,
                // catname "Nature" and imagename "12" give "Iphone Wallpaper/Nature_12.jpg".
                sdImageFile = new File(context.getExternalFilesDir("") + "/Iphone Wallpaper/" + Constant.getInstance().currentwalllist.get(position).getCatname() + "_" + Constant.getInstance().currentwalllist.get(position).getImagename() + ".jpg");
            } else {
                sdImageFile = new File(Environment.getExternalStorageDirectory() + "/Iphone Wallpaper/" + Constant.getInstance().currentwalllist.get(position).getCatname() + "_" + Constant.getInstance().currentwalllist.get(position).getImagename() + ".jpg");

            }
            if (sdImageFile.exists()) {
                Log.e("TAG===", "instantiateItem: ");
                imgdownload.setVisibility(View.GONE);
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException unless a provider with that authority covers this
                // folder, and that exception is caught below.
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", sdImageFile);

                Glide.with(context)
                        .load(imageUri).into(myImage);

            } else {
                Log.e("TAG===", "instantiateItem:===== " + Constant.getInstance().currentwalllist.get(position).thumb);
                imgdownload.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(Constant.getInstance().currentwalllist.get(position).thumb).into(myImage);
            }
        } catch (Exception e) {
            // On any failure, including a position outside the list, the page is still added. It
            // then has no image loaded and the button keeps its inflated visibility.
            Log.e("TAG===", "cahc: ");
            e.printStackTrace();
        }

        imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This forwards the tap to the preview's imgdownload, which must be set before any
                // page is tapped.
                ((Activity_ImagePreview) context).imgdownload.performClick();
            }
        });


        // The returned layout is the page's key, which is why isViewFromObject can compare by
        // identity.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The object is the layout that instantiateItem returned, so removing it removes the whole
        // page.
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return Constant.getInstance().currentwalllist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page is reported as moved away, so the pager destroys and re-creates each
        // page after a data change.
        return POSITION_NONE;
    }

}
