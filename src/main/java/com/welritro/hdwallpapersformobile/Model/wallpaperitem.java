package com.welritro.hdwallpapersformobile.Model;

/**
 * One wallpaper: its category's name, its own name, the full image and the thumbnail URLs.
 */
public class wallpaperitem {
    public String catname;
    public String imagename;
    public String imageurl;
    public String thumb;

    public String getCatname() {
        return catname;
    }

    public String getImagename() {
        return imagename;
    }
}
