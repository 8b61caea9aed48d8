package com.welritro.hdwallpapersformobile.adsmanager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ad shown over the splash. While it shows, adReaderWallpaper is 2 so the splash timeout
 * waits; on dismissal isgotoNextWallPaper lets the splash's onResume move on.
 */
public class AppWallpaperManager {

    public static boolean doNotDisplayWallpaper = false;
    public static SplashActivity splashActivityWallpaper;
    public static String AD_UNIT_IDWallPaper = "";
    public static boolean isOpenAppWallPaper = false;

    /**
     * Set by the splash for its own fetch: the ad is then shown as soon as it loads.
     */
    public boolean isFirstWallpaper = false;
    private final WallpaperApplication myApplication;
    private AppOpenAd appOpenAd;

    public AppWallpaperManager(WallpaperApplication myApplication) {
        this.myApplication = myApplication;
    }

    public void fetchAd() {
        AppOpenAd.load(myApplication, AD_UNIT_IDWallPaper, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                if (isFirstWallpaper) {
                    showAdIfAvailable();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The splash timeout then moves on without an ad.
                WallpaperApplication.adReaderWallpaper = 1;
                isFirstWallpaper = false;
            }
        });
    }

    private void showAdIfAvailable() {
        if (doNotDisplayWallpaper || !isOpenAppWallPaper || splashActivityWallpaper == null) {
            WallpaperApplication.adReaderWallpaper = 1;
            return;
        }
        WallpaperApplication.adReaderWallpaper = 2;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isFirstWallpaper = false;
                WallpaperApplication.adReaderWallpaper = 1;
                SplashActivity.isgotoNextWallPaper = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                WallpaperApplication.adReaderWallpaper = 1;
            }
        });
        appOpenAd.show(splashActivityWallpaper);
    }
}
