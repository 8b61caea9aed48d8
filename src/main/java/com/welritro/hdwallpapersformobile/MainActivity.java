/*
 * Shows the main gallery: a ViewPager with tabs over the categories in Constant.Wallpaperlist,
 * opened on the tab named by the launching intent's "type" extra. A banner's source is chosen by
 * the same rules as AdActivity's native ad, alternating through
 * SplashActivity.ads_fb_banner_Wallpaper. A wallpaper tap arrives through WallAdapter's callback.
 * It first passes through a full-screen ad and then opens Activity_ImagePreview.
 */
package com.welritro.hdwallpapersformobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welritro.hdwallpapersformobile.Adapter.ViewPagerAdapter;
import com.welritro.hdwallpapersformobile.Adapter.WallAdapter;
import com.welritro.hdwallpapersformobile.Model.wallpaperitem;
import com.welritro.hdwallpapersformobile.Utils.Constant;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.AppWallpaperManager;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements WallAdapter.AdapterstickerCallback {

    ViewPagerAdapter viewPagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Index of the last category tab that matched the intent's type. It stays 0 when none matches.
     */
    Integer position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        Constant.requestPermission(this);
        setimg();
        LinearLayout admobAdLayout = findViewById(R.id.admobBanner);
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // A status of "2" skips that source, and both at "2" hides the banner container. Otherwise
        // the flag alternates sources on each creation. The Facebook banner also goes into the
        // container named admobBanner.
        if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2") && appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            admobAdLayout.setVisibility(View.GONE);
        } else if (appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2")) {
            AdmobGeneralWallpaper.getInstance().loadAdmobbannerWithLoaderWallpaper(this, admobAdLayout);
        } else if (appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2")) {
            FbGeneralWallPaper.getInstance().loadFbbannerWithLoader(this, admobAdLayout);
        } else {
            if (SplashActivity.ads_fb_banner_Wallpaper) {
                AdmobGeneralWallpaper.getInstance().loadAdmobbannerWithLoaderWallpaper(this, admobAdLayout);
                SplashActivity.ads_fb_banner_Wallpaper = false;
            } else {
                FbGeneralWallPaper.getInstance().loadFbbannerWithLoader(this, admobAdLayout);
                SplashActivity.ads_fb_banner_Wallpaper = true;
            }
        }
    }

    public void setimg() {

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), Constant.Wallpaperlist);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Every tab is checked with no break, so with duplicate categories the last match wins.
        // For categories [A, B, C] and type "B", the pager opens at 1. The intent must carry
        // "type", since equals is called on it for each tab.
        for (int i = 0; i < Constant.Wallpaperlist.size(); i++) {
            if (getIntent().getStringExtra("type").equals(Constant.Wallpaperlist.get(i).category)) {
                viewPager.setCurrentItem(i);
                position = i;
            }
        }
    }

    @Override
    public void onMethodCallbackforsticker(final ArrayList<wallpaperitem> alWallpaper, final int pos) {
        AdmobGeneralWallpaper.getInstance().showfullscreenads(this, new AdmobGeneralWallpaper.MyCallbackreturnWallPaper() {
            @Override
            public void callbackCallreturnWallpaper() {
                // The tapped list is placed in the shared Constant instance before the activity
                // starts, and only the position travels in the intent.
                Constant.getInstance().currentwalllist = alWallpaper;
                Intent intent = new Intent(MainActivity.this, Activity_ImagePreview.class);
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the pages and rebuilds the tabs on each return. Any exception here is
            // printed and swallowed, so resuming continues.
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.setupWithViewPager(viewPager);
            AppWallpaperManager.doNotDisplayWallpaper = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
