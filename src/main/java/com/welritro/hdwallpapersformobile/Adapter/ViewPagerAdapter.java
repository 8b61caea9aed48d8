/*
 * Builds one FragmentWallpaper tab for each entry in wallcat, and titles each tab with that
 * entry's category. Each fragment receives the whole list, its index and the category, and the
 * index also goes into its arguments as "position". getItemPosition returns POSITION_NONE, so
 * every page counts as changed after notifyDataSetChanged.
 */
package com.welritro.hdwallpapersformobile.Adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welritro.hdwallpapersformobile.Fragment.FragmentWallpaper;
import com.welritro.hdwallpapersformobile.Model.wallpaper;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    ArrayList<wallpaper> wallcat = new ArrayList<wallpaper>();


    public ViewPagerAdapter(FragmentManager fm, ArrayList<wallpaper> wallcat) {
        super(fm);
        this.wallcat = wallcat;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list, the index and the category are passed through the constructor, and only the
        // index is also stored in the Bundle.
        Fragment fragment = new FragmentWallpaper(wallcat, position, wallcat.get(position).getCategory());
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getCount() {
        return wallcat.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside wallcat throws IndexOutOfBoundsException here and in getItem.
        return wallcat.get(position).getCategory();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
