/*
 * Shows one category's wallpapers in a three-column grid. It is given the shared category list and
 * an index into it, and hands that category's wallpaper list to WallAdapter.
 */
package com.welritro.hdwallpapersformobile.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritro.hdwallpapersformobile.Adapter.WallAdapter;
import com.welritro.hdwallpapersformobile.Model.wallpaper;
import com.welritro.hdwallpapersformobile.R;

import java.util.ArrayList;

/**
 * One category's wallpapers as a grid; its activity takes the taps (WallAdapter's callback).
 */
public class FragmentWallpaper extends Fragment {

    ArrayList<wallpaper> wallcat;
    int position;
    String catname;

    /**
     * position indexes into wallcat. An out-of-range index throws IndexOutOfBoundsException when
     * onCreateView calls get.
     */
    public FragmentWallpaper(ArrayList<wallpaper> wallcat, int position, String catname) {
        this.wallcat = wallcat;
        this.position = position;
        this.catname = catname;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvWallpaper = (RecyclerView) inflater.inflate(R.layout.fragment_wallpaper, container, false);
        rvWallpaper.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is handed the category's own wallpapers list.
        rvWallpaper.setAdapter(new WallAdapter(getActivity(), wallcat.get(position).wallpapers));
        return rvWallpaper;
    }
}
