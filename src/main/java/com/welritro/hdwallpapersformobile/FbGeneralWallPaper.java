/*
 * Loads and shows Facebook SDK ads for the wallpaper screens through one shared instance: an
 * interstitial, a large native ad and a 50dp banner, with unit ids read from
 * WallpaperApplication's AppDetailWallpaper. loadFBInterstitialWallPaper must run before
 * displayFBInterstitialWallPaper, which otherwise only runs the caller's callback. The display
 * path stores one pending callback and runs it once, either at once when no ad is ready or from
 * the listener after dismissal or failure. That listener also restarts SplashActivity's countdown
 * timer. The native and banner loaders share the linearLayoutLoader field for their spinner views.
 */
package com.welritro.hdwallpapersformobile;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.welritro.hdwallpapersformobile.Utils.AdLoaderUtilsWallPaper;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import java.util.ArrayList;
import java.util.List;

public class FbGeneralWallPaper {
    /**
     * Created lazily by getInstance and kept in a static field afterwards.
     */
    private static FbGeneralWallPaper mInstance;
    public InterstitialAd interstitialWallPaper;
    /**
     * Pending continuation for the current display request. Every path that runs it sets it to
     * null, so it fires at most once per request.
     */
    FbCallbackWallPaper myCallbackWallPaper;
    /**
     * True from a load request until onAdLoaded or onError. The display method uses it to avoid
     * starting a second load.
     */
    boolean isloading = false;
    boolean isshow = true;
    private LinearLayout adView;
    private NativeAd fbnativeAd;
    LinearLayout linearLayoutLoader;

    public static FbGeneralWallPaper getInstance() {
        if (mInstance == null) {
            mInstance = new FbGeneralWallPaper();
        }
        return mInstance;
    }

    public void loadFBInterstitialWallPaper(final Activity context) {
        final AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // Each call replaces the previous interstitial object.
        interstitialWallPaper = new InterstitialAd(context, appDetailWallPaper.getFbinter());
        interstitialWallPaper.loadAd();
        isloading = true;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                isloading = false;
                // On failure the splash countdown restarts from the beginning and timerAdWallPaper
                // is cleared, the same as after a dismissal.
                if (SplashActivity.mCountDownAdsTimerWallpaper != null) {
                    SplashActivity.mCountDownAdsTimerWallpaper.cancel();
                    SplashActivity.mCountDownAdsTimerWallpaper.start();
                }
                SplashActivity.timerAdWallPaper = false;
                // A display request waiting on this ad is released, so the caller's next step
                // still happens.
                if (myCallbackWallPaper != null) {
                    myCallbackWallPaper.callbackCallWallPaper();
                    myCallbackWallPaper = null;

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isloading = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    // The caller's next step runs only once the user closes the ad. A fresh ad is
                    // then requested so the next display can show without waiting.
                    if (myCallbackWallPaper != null) {
                        myCallbackWallPaper.callbackCallWallPaper();
                        myCallbackWallPaper = null;

                    }
                    interstitialWallPaper.loadAd();
                    if (SplashActivity.mCountDownAdsTimerWallpaper != null) {
                        SplashActivity.mCountDownAdsTimerWallpaper.cancel();
                        SplashActivity.mCountDownAdsTimerWallpaper.start();
                    }
                    SplashActivity.timerAdWallPaper = false;
                    isloading = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        interstitialWallPaper.loadAd(
                interstitialWallPaper.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    public void displayFBInterstitialWallPaper(final Activity context, FbCallbackWallPaper myCallback) {
        try {
            // Stored before any branch so the listener can run it later if an ad is shown.
            myCallbackWallPaper = myCallback;
            if (interstitialWallPaper != null) {
                // With a ready ad, a loader shows for 1000 ms before the ad appears, and the
                // callback waits for onInterstitialDismissed.
                if (interstitialWallPaper.isAdLoaded()) {
                    AdLoaderUtilsWallPaper.getInstance().showLoader(context);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdLoaderUtilsWallPaper.getInstance().dismissLoader();
                            interstitialWallPaper.show();
                        }
                    }, 1000);
                } else {
                    // When no ad is ready and none is loading, a new load starts and the loader
                    // stays for 5000 ms. The callback runs right away, so a missing ad never holds
                    // the user back.
                    if (!isloading) {
                        AdLoaderUtilsWallPaper.getInstance().showLoader(context);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdLoaderUtilsWallPaper.getInstance().dismissLoader();

                            }
                        }, 5000);
                        interstitialWallPaper.loadAd();
                        isloading = true;
                        if (myCallbackWallPaper != null) {
                            myCallbackWallPaper.callbackCallWallPaper();
                            myCallbackWallPaper = null;
                        }
                    } else {
                        // A load is already in progress, so nothing new is requested and the
                        // callback runs now.
                        if (myCallbackWallPaper != null) {
                            myCallbackWallPaper.callbackCallWallPaper();
                            myCallbackWallPaper = null;
                        }
                    }
                }
            } else {
                // No interstitial was ever loaded, so the callback runs immediately.
                if (myCallbackWallPaper != null) {
                    myCallbackWallPaper.callbackCallWallPaper();
                    myCallbackWallPaper = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFbAdNativeWithLoaderWallPaper(final Activity context, final FrameLayout frameLayout) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The loader must be inflated before the load starts, because loadFbNativeLargeWallPaper
        // copies linearLayoutLoader into its listener when called. The loader is attached to the
        // frame afterwards.
        linearLayoutLoader = (LinearLayout) inflater.inflate(R.layout.loadernative_dialog, frameLayout, false);
        // The frame passed in must really be a NativeAdLayout, or this cast throws
        // ClassCastException.
        loadFbNativeLargeWallPaper(context, (NativeAdLayout) frameLayout);
        frameLayout.addView(linearLayoutLoader);
    }

    public void loadFbNativeLargeWallPaper(final Activity activity, final NativeAdLayout nativeLayout) {
        AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // The loader of this request, which a later banner or native load must not replace.
        final LinearLayout loader = linearLayoutLoader;
        // Without app details nothing is requested, and the loader is left showing.
        if (appDetailWallPaper != null) {
            // Replacing the field makes any ad from an earlier request stale, which onAdLoaded
            // checks for.
            fbnativeAd = new NativeAd(activity, appDetailWallPaper.getFbnative());
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                // On failure the loader is hidden, so no spinner stays on screen.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    loader.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore a callback for an ad other than the one currently requested
                    if (fbnativeAd == null || fbnativeAd != ad) {
                        return;
                    }

                    // Builds the ad view inside the layout, then hides this request's own loader
                    // rather than whichever loader the field now holds.
                    inflateAd(fbnativeAd, activity, nativeLayout);
                    loader.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            fbnativeAd.loadAd(
                    fbnativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }


    private void inflateAd(NativeAd fbnativeAd, Activity activity, NativeAdLayout nativeLayout) {
        // Detaches the ad from any views it was registered on before, so the registration below
        // applies only to the new layout.
        fbnativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        adView = (LinearLayout) inflater.inflate(R.layout.fbnativelarge, nativeLayout, false);
        // The ad view is added alongside the hidden loader rather than replacing it.
        nativeLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, fbnativeAd, nativeLayout);
        // Cleared before inserting, so the container holds exactly one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbnativeAd.getAdvertiserName());
        nativeAdBody.setText(fbnativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbnativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(fbnativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbnativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbnativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are clickable. The media and icon views are passed
        // separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbnativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    public void loadFbbannerWithLoader(final Activity context, final LinearLayout bannerLayout) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Overwrites the shared linearLayoutLoader. Native requests already started are
        // unaffected, because each captured its own loader.
        linearLayoutLoader = (LinearLayout) inflater.inflate(R.layout.loaderbanner_dialog, bannerLayout, false);
        loadFbBannerWallPaper(context, bannerLayout);
        // Added after the banner, so the loader follows the AdView in the LinearLayout's child
        // order.
        bannerLayout.addView(linearLayoutLoader);
    }

    public void loadFbBannerWallPaper(final Activity context, LinearLayout bannerLayout) {
        final AppDetailWallpaper appDetailWallPaper = WallpaperApplication.getInstance().getAppDetailWallPaper();
        // Uses the fixed 50dp banner size. The view is attached immediately while its ad loads in
        // the background.
        AdView adView = new AdView(context, appDetailWallPaper.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        bannerLayout.addView(adView);
    }

    /**
     * Implemented by callers of displayFBInterstitialWallPaper to continue once the interstitial
     * step is finished.
     */
    public interface FbCallbackWallPaper {
        void callbackCallWallPaper();
    }
}
