package com.welritro.hdwallpapersformobile.adsmanager;

/**
 * The config server's answer to getAll: the app's stored ad configuration.
 */
public class AppResponse {

    AppDetailWallpaper appdetail;

    public AppDetailWallpaper getAppdetail() {
        return appdetail;
    }
}
