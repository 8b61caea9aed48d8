/*
 * Shows an exit screen with a three-column grid built from Activitystart.applist and one large
 * native ad, whose source is picked from the AppDetailWallpaper settings. The yes button finishes
 * the whole task stack and the no button goes back. When neither ad status is "2", the ad
 * alternates between AdmobGeneralWallpaper and FbGeneralWallPaper on each creation. The static
 * SplashActivity.ads_fb_native_Wall flag carries that choice from one visit to the next.
 */
package com.welritro.hdwallpapersformobile;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAdLayout;
import com.welritro.hdwallpapersformobile.Adapter.AdapterAdsRecycler;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.AppWallpaperManager;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

public class AdActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.rvAds)
    RecyclerView rvAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Binding must come before setads, because setads dereferences rvAds.
        ButterKnife.bind(this);
        setads();
        NativeAdLayout nativeAdLayout = findViewById(R.id.fbNativeLarge);
        FrameLayout admobLayout = findViewById(R.id.admobNativeLarge);
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();

        // A status of "2" leaves that source's ad out. With both at "2", both containers are
        // hidden and nothing is loaded.
        if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2") && appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            admobLayout.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
        } else if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2")) {
            admobLayout.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            AdmobGeneralWallpaper.getInstance().loadAdMobNativeWithLoader(this, admobLayout);
        } else if (appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            admobLayout.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            FbGeneralWallPaper.getInstance().loadFbAdNativeWithLoaderWallPaper(this, nativeAdLayout);

        } else {
            // Both sources are allowed here, so the shared flag flips on every pass. If it starts
            // true, the first visit loads AdmobGeneralWallpaper and sets it false, and the next
            // visit loads the Facebook native ad and sets it true.
            if (SplashActivity.ads_fb_native_Wall) {
                admobLayout.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
                AdmobGeneralWallpaper.getInstance().loadAdMobNativeWithLoader(this, admobLayout);
                SplashActivity.ads_fb_native_Wall = false;
            } else {
                admobLayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
                FbGeneralWallPaper.getInstance().loadFbAdNativeWithLoaderWallPaper(this, nativeAdLayout);
                SplashActivity.ads_fb_native_Wall = true;
            }
        }
    }

    void setads() {
        rvAds.setLayoutManager(new GridLayoutManager(this, 3));
        rvAds.setAdapter(new AdapterAdsRecycler(this, Activitystart.applist));
    }

    @OnClick(R.id.no)
    void callonback() {
        onBackPressed();
    }

    @OnClick(R.id.yes)
    void callexit() {
        // finishAffinity finishes this activity and every activity beneath it in the same task, so
        // the app closes instead of returning to the gallery.
        AppWallpaperManager.doNotDisplayWallpaper = true;
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every return to the foreground, not only on first creation.
        AppWallpaperManager.doNotDisplayWallpaper = true;
    }
}
