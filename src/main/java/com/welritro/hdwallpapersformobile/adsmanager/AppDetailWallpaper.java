package com.welritro.hdwallpapersformobile.adsmanager;

/**
 * The app's ad configuration, as the config server sends it and as WallpaperApplication stores
 * it. A status of "2" turns that network off; counter is in seconds.
 */
public class AppDetailWallpaper {

    String facebookadstatus;
    String admobadstatus;
    String fbinter;
    String fbnative;
    String fbbanner;
    String admobnew;
    String admobinter;
    String admobbanner;
    String admobnative;
    String counter;
    String privacy;
    String bannerurl;

    public String getFacebookadstatusWallpaper() {
        return facebookadstatus;
    }

    public String getAdmobadstatusWallpaper() {
        return admobadstatus;
    }

    public String getFbinter() {
        return fbinter;
    }

    public String getFbnative() {
        return fbnative;
    }

    public String getFbbanner() {
        return fbbanner;
    }

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getAdmobbanner() {
        return admobbanner;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getCounter() {
        return counter;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getBannerurl() {
        return bannerurl;
    }
}
