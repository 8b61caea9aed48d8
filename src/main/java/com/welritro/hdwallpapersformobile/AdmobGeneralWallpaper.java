/*
 * Holds at most one loaded AdMob interstitial in a lazy singleton and decides, on each screen
 * change, whether to show it, hand off to FbGeneralWallPaper, or go straight on. The ad unit IDs
 * and the network statuses come from the AppDetailWallpaper stored in WallpaperApplication, and a
 * status of "2" turns that network off. Whether an ad is due is read from the shared
 * SplashActivity.timerAdWallPaper flag, and showing an AdMob ad clears that flag and restarts the
 * splash countdown. The banner and native loaders each add a spinner view that is hidden once the
 * ad arrives.
 */
package com.welritro.hdwallpapersformobile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welritro.hdwallpapersformobile.Utils.AdLoaderUtilsWallPaper;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

/**
 * Lazy singleton for the AdMob interstitial, banner and native ads, and the full-screen ad step
 * that every screen change goes through.
 */
public class AdmobGeneralWallpaper {
    private static AdmobGeneralWallpaper mInstance;
    /**
     * Null means no interstitial is ready. The field is set by the load callback and cleared on
     * dismissal, on a failed show and on a failed load.
     */
    InterstitialAd mInterstitialAdWallpaper;

    public static AdmobGeneralWallpaper getInstance() {
        if (mInstance == null) {
            mInstance = new AdmobGeneralWallpaper();
        }
        return mInstance;
    }

    /**
     * Each successful load replaces the stored ad, and a failed load clears it. So the last
     * callback to arrive decides whether an ad is ready.
     */
    public void loadAdmobInterstitialadsWallpaper(final Activity context) {
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        InterstitialAd.load(context, appDetailWallPaper.getAdmobinter(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAdWallpaper = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAdWallpaper = null;
            }
        });
    }

    /**
     * Calls the callback exactly once: after an AdMob interstitial is dismissed, through
     * FbGeneralWallPaper for Facebook, or at once when no ad is due or none is enabled.
     */
    public void showfullscreenads(final Activity context, final MyCallbackreturnWallPaper myCallback) {
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // When no ad is due, the callback runs at once and the stored ad is kept for the next
        // call.
        if (!SplashActivity.timerAdWallPaper) {
            myCallback.callbackCallreturnWallpaper();
        } else if (!appDetailWallPaper.getAdmobadstatusWallpaper().equalsIgnoreCase("2") && mInterstitialAdWallpaper != null) {
            mInterstitialAdWallpaper.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is cleared before the callback so that a second call cannot
                    // show it again. The reload afterwards readies the next one.
                    mInterstitialAdWallpaper = null;
                    restartAdTimer();
                    myCallback.callbackCallreturnWallpaper();
                    loadAdmobInterstitialadsWallpaper(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // A failed show does not restart the timer, so the ad stays due. The next
                    // call, with no stored ad, goes to the Facebook branch.
                    mInterstitialAdWallpaper = null;
                    myCallback.callbackCallreturnWallpaper();
                }
            });
            mInterstitialAdWallpaper.show(context);
        } else if (!appDetailWallPaper.getFacebookadstatusWallpaper().equalsIgnoreCase("2")) {
            FbGeneralWallPaper.getInstance().displayFBInterstitialWallPaper(context, new FbGeneralWallPaper.FbCallbackWallPaper() {
                @Override
                public void callbackCallWallPaper() {
                    myCallback.callbackCallreturnWallpaper();
                }
            });
        } else {
            myCallback.callbackCallreturnWallpaper();
        }
    }

    /**
     * After an ad, the next one waits for the splash countdown to run out again.
     */
    void restartAdTimer() {
        // The countdown can be null, for example when the splash never created it. In that case
        // only the flag below is reset.
        if (SplashActivity.mCountDownAdsTimerWallpaper != null) {
            SplashActivity.mCountDownAdsTimerWallpaper.cancel();
            SplashActivity.mCountDownAdsTimerWallpaper.start();
        }
        SplashActivity.timerAdWallPaper = false;
    }

    /**
     * The loader is added after the banner, as FbGeneralWallPaper does, and hidden once it loads.
     */
    public void loadAdmobbannerWithLoaderWallpaper(final Activity context, final LinearLayout bannerLayout) {
        // The spinner is inflated without attaching so that it can be added after the AdView,
        // below the banner in the layout.
        final View loader = LayoutInflater.from(context).inflate(R.layout.loaderbanner_dialog, bannerLayout, false);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(WallpaperApplication.getInstance().getAppDetailWallPaper().getAdmobbanner());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loader.setVisibility(View.GONE);
            }
        });
        bannerLayout.addView(adView);
        bannerLayout.addView(loader);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadAdMobNativeWithLoader(final Activity context, final FrameLayout frameLayout) {
        final View loader = LayoutInflater.from(context).inflate(R.layout.loadernative_dialog, frameLayout, false);
        // The spinner is added before the request so it shows while the ad loads. The ad view is
        // added after it, so both stay in the frame and the spinner is only hidden.
        frameLayout.addView(loader);
        AdLoader adLoader = new AdLoader.Builder(context, WallpaperApplication.getInstance().getAppDetailWallPaper().getAdmobnative())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        loader.setVisibility(View.GONE);
                        // The view is built in code and registers only the headline, so no other
                        // native asset is shown.
                        NativeAdView adView = new NativeAdView(context);
                        TextView headline = new TextView(context);
                        headline.setText(nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(nativeAd);
                        frameLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // As in FbGeneralWallPaper, no spinner stays after a failed request.
                        loader.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public interface MyCallbackreturnWallPaper {
        void callbackCallreturnWallpaper();
    }
}
