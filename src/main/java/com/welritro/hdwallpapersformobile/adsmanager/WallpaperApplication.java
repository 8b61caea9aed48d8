/*
 * Holds process-wide ad state: a singleton reference, the current app-open ad manager, the
 * adReaderWallpaper and isSplashFinishWallpaper flags, and the app details stored as JSON in
 * "MyAdsPrefs". At start-up it registers itself for activity lifecycle callbacks, sets up
 * OneSignal when an id is present, and initialises AdMob and Audience Network. SplashActivity
 * saves fetched details through setAppDetailWallPaper and reads them back with
 * getAppDetailWallPaper. onActivityStopped is the only lifecycle callback with a body, and it
 * clears "Appooen".
 */
package com.welritro.hdwallpapersformobile.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.welritro.hdwallpapersformobile.R;

public class WallpaperApplication extends Application implements Application.ActivityLifecycleCallbacks
{

    /**
     * Assigned in the constructor, so it is available as soon as the framework builds the
     * Application, before onCreate; SplashActivity's field initializer depends on this.
     */
    private static WallpaperApplication Instance;
    public static AppWallpaperManager appOpenManagerWallpaper;
    public SharedPreferences preferences;

    public static final String splashscreennameWallpaper = "SplashActivity";
    private AppDetailWallpaper appDetail;
    private static Context context;

    /**
     * Written by SplashActivity and read by its timeout.
     */
    public static int adReaderWallpaper = 0;

    public static boolean isSplashFinishWallpaper = false;

    private static final String PREF_APP_DETAILS = "app_details";
    private static final String PREF_ADS_DETAILS = "ads_details";
    public static final String MyPREFERENCES = "MyAdsPrefs";

    /**
     * Copied once at class initialization from whatever SplashActivity.onesignalIdWallPaper holds
     * then; later changes to that field do not reach it.
     */
    private static final String ONESIGNAL_APP_IDWallPaper = SplashActivity.onesignalIdWallPaper;

    Bitmap image;

    public static WallpaperApplication getInstance() {
        synchronized (WallpaperApplication.class) {
            return Instance;
        }
    }

    public WallpaperApplication() {
        Instance = this;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, this object receives the lifecycle callbacks of every activity in the app.
        registerActivityLifecycleCallbacks(this);
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // OneSignal Initialization
        if((ONESIGNAL_APP_IDWallPaper.trim().length()==0 || ONESIGNAL_APP_IDWallPaper == null)) {


        }
        else{
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.setAppId(ONESIGNAL_APP_IDWallPaper);
        }
        // Set true again at every process start.
        preferences.edit().putBoolean("isFbFirstAd", true).apply();
        //////   Admob  Initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        ////Facebook Initialization
        AudienceNetworkAds.initialize(this);

    }


    /**
     * Replaces appOpenManagerWallpaper without any condition.
     */
    public void initializeonly_fb_Wallpaper() {
        appOpenManagerWallpaper = new AppWallpaperManager(this);
    }

    public void initializeOpenAd_Wallpaper()  {
        // With an empty unit id, the previous manager, which may be null, is kept.
        if (AppWallpaperManager.AD_UNIT_IDWallPaper.length() > 0) {
            appOpenManagerWallpaper = new AppWallpaperManager(this);
        }
    }

    public AppDetailWallpaper getAppDetailWallPaper() {
        Gson gson = new Gson();
        // Falls back to the bundled R.string.app_details JSON until details have been saved. Each
        // call parses the JSON afresh, so edits to a returned object are lost unless they are
        // passed to setAppDetailWallPaper.
        return gson.fromJson(preferences.getString(PREF_APP_DETAILS, getString(R.string.app_details)), AppDetailWallpaper.class);
    }

    public void setAppDetailWallPaper(AppDetailWallpaper appDetail) {
        // save in preferences
        Gson gson = new Gson();
        // apply updates the in-memory preferences at once, so a getAppDetailWallPaper call right
        // afterwards already sees the new JSON.
        preferences.edit().putString(PREF_APP_DETAILS, gson.toJson(appDetail)).apply();
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // Any activity stopping clears "Appooen", so the next SplashActivity takes the
        // first-launch path unless something sets the flag true again.
        preferences.edit().putBoolean("Appooen", false).apply();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }
}
