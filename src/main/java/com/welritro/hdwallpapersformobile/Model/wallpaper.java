package com.welritro.hdwallpapersformobile.Model;

import java.util.ArrayList;

/**
 * A category of the wallpaper data file, with its image and its wallpapers.
 */
public class wallpaper {
    public String category;
    public String category_image;
    public ArrayList<wallpaperitem> wallpapers = new ArrayList<>();

    public String getCategory() {
        return category;
    }
}
