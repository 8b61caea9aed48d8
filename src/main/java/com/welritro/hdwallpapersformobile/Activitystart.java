/*
 * Home menu that fills a grid with app entries from the bundled ads.json, shows one native ad from
 * Facebook or AdMob, and wires buttons to the wallpaper screen, the privacy page and the app's
 * store page. onCreate calls getapp, which parses the asset into the static applist and then calls
 * setads to attach the grid adapter. Back presses open AdActivity, and this screen closes only
 * when that activity returns RESULT_OK for request 11.
 */
package com.welritro.hdwallpapersformobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.welritro.hdwallpapersformobile.Adapter.AdsRecyclerAdapter;
import com.welritro.hdwallpapersformobile.Model.Modelother;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.AppWallpaperManager;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activitystart extends AppCompatActivity {

    FrameLayout frameLayout;
    RecyclerView rvAds;
    /**
     * Static, so it outlives this activity and is shared by every instance; getapp clears it
     * before refilling.
     */
    static ArrayList<Modelother> applist=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainhome);

        rvAds=findViewById(R.id.rvAds);
        RelativeLayout songs= findViewById(R.id.btnSong);

        getapp();

        NativeAdLayout fbNativeLarge = findViewById(R.id.fbNativeLarge);
        FrameLayout admobNativeLarge = findViewById(R.id.admobNativeLarge);
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // A status of "2" for both networks hides both ad slots. "2" for one network alone shows
        // the other network's slot and loads its ad. Any other combination falls through to the
        // alternation below.
        if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2") && appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            admobNativeLarge.setVisibility(View.GONE);
            fbNativeLarge.setVisibility(View.GONE);
        } else if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2")) {
            admobNativeLarge.setVisibility(View.VISIBLE);
            fbNativeLarge.setVisibility(View.GONE);
            AdmobGeneralWallpaper.getInstance().loadAdMobNativeWithLoader(this,admobNativeLarge);
        } else if (appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            admobNativeLarge.setVisibility(View.GONE);
            fbNativeLarge.setVisibility(View.VISIBLE);
            FbGeneralWallPaper.getInstance().loadFbAdNativeWithLoaderWallPaper(this,fbNativeLarge);
        } else {
            // Alternates between networks using a static flag: when it is true, AdMob is shown and
            // the flag set false, so the next creation shows Facebook and sets it back to true.
            if (SplashActivity.ads_fb_native_Wall) {
                admobNativeLarge.setVisibility(View.VISIBLE);
                fbNativeLarge.setVisibility(View.GONE);
                AdmobGeneralWallpaper.getInstance().loadAdMobNativeWithLoader(this,admobNativeLarge);
                SplashActivity.ads_fb_native_Wall = false;
            } else {
                admobNativeLarge.setVisibility(View.GONE);
                fbNativeLarge.setVisibility(View.VISIBLE);
                FbGeneralWallPaper.getInstance().loadFbAdNativeWithLoaderWallPaper(this,fbNativeLarge);
                SplashActivity.ads_fb_native_Wall = true;
            }
        }

        CardView btnrate1= findViewById(R.id.btnrate1);
        CardView btnrate2= findViewById(R.id.btnrate2);


        songs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The home screen is opened from the callback passed to showfullscreenads, not
                // directly after the call.
                AdmobGeneralWallpaper.getInstance().showfullscreenads(Activitystart.this, new AdmobGeneralWallpaper.MyCallbackreturnWallPaper() {
                    @Override
                    public void callbackCallreturnWallpaper() {
                        Intent i=new Intent(Activitystart.this,ActivityHomeScreen.class);
                        startActivity(i);
                    }
                });


            }

        });
        btnrate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 {

                    // A null, empty or whitespace-only privacy URL shows a toast and opens
                    // nothing.
                    if (SplashActivity.privacyWallPaper == null || SplashActivity.privacyWallPaper.trim().length() == 0) {
                        Toast.makeText(Activitystart.this, "URL not found", Toast.LENGTH_LONG).show();
                        return;
                    }

                    String url2 = SplashActivity.privacyWallPaper;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url2));
                    startActivity(i);
                }

            }

        });

        btnrate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Builds the store page address from this app's own package name.
                    String url2 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url2));
                    startActivity(i);
                }

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared flag on every return to the foreground.
        AppWallpaperManager.doNotDisplayWallpaper = true;

    }

    /**
     * Reads the whole ads.json asset as UTF-8, sizing the buffer from available() and filling it
     * with a single read. Returns null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("ads.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public void getapp() {
        String json = null;
        // the list is static, so drop entries from an earlier onCreate
        applist.clear();
        try {
            json = loadJSONFromAsset();
            // Expects an object whose "data" array holds entries with "imageurl" and
            // "playstorelink". A missing key throws JSONException, which stops the loop but keeps
            // the entries already added, and setads still runs.
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {

                JSONObject o = array.getJSONObject(i);

                Modelother applist_model = new Modelother();

                // The image URL is stored through setName and the store link through setAppurl.
                applist_model.setName(o.getString("imageurl"));
                applist_model.setAppurl(o.getString("playstorelink"));

                applist.add(applist_model);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        setads();

    }

    void setads()
    {
        try {
            // Exactly two entries get two columns. Any other count, including zero or one, gets
            // three.
            if(applist.size()==2)
            {
                rvAds.setLayoutManager(new GridLayoutManager(this, 2));

            }
            else {
                rvAds.setLayoutManager(new GridLayoutManager(this, 3));

            }

            rvAds.setHasFixedSize(true);
            AdsRecyclerAdapter appadapter=new AdsRecyclerAdapter(this, applist);
            rvAds.setAdapter(appadapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when AdActivity, started from onBackPressed with request code
        // 11, returns RESULT_OK. Any other result keeps it open.
        if(requestCode==11 && resultCode ==RESULT_OK)
        {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back never closes this screen directly and
        // always goes through AdActivity first.
        startActivityForResult(new Intent(Activitystart.this, AdActivity.class),11);
    }
}
