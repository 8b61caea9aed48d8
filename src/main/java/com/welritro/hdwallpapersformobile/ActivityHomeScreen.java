/*
 * Reads the category list from the bundled wallpaper.json into the shared static
 * Constant.Wallpaperlist and shows it in a vertical RecyclerView through CategoryAdapter. onCreate
 * has to fill the list with getwallpaper before it builds the adapter, because the adapter is
 * handed that shared list. After each edit, the search field passes its whole current text to the
 * adapter's filter.
 */
package com.welritro.hdwallpapersformobile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritro.hdwallpapersformobile.Adapter.CategoryAdapter;
import com.welritro.hdwallpapersformobile.Model.wallpaper;
import com.welritro.hdwallpapersformobile.Model.wallpaperitem;
import com.welritro.hdwallpapersformobile.Utils.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Scanner;

/**
 * The category list from assets/wallpaper.json, with a search field that filters it by name.
 */
public class ActivityHomeScreen extends AppCompatActivity {

    RecyclerView rvCategory;
    CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        rvCategory = findViewById(R.id.rvCategory);
        EditText search = findViewById(R.id.search);

        // This must run before the adapter is built. If it ran later, the adapter would start from
        // whatever the shared list held earlier, which is empty on first launch.
        getwallpaper();
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, Constant.Wallpaperlist);
        rvCategory.setAdapter(categoryAdapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the full text, so deleting the text filters by an
                // empty string.
                categoryAdapter.getFilter().filter(s);
            }
        });
    }

    /**
     * Fills Constant.Wallpaperlist anew: a "data" array of categories, each with "category",
     * "category_image" and "wallpapers" items of "imagename", "imageurl" and "thumb".
     */
    public void getwallpaper() {
        // Clearing first means that opening this screen again replaces the categories instead of
        // adding a second copy of each one.
        Constant.Wallpaperlist.clear();
        try (Scanner scanner = new Scanner(getAssets().open("wallpaper.json"), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token. A missing "data" key throws JSONException, which is caught below.
            JSONArray array = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                wallpaper category = new wallpaper();
                category.category = o.getString("category");
                category.category_image = o.getString("category_image");
                JSONArray items = o.getJSONArray("wallpapers");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject w = items.getJSONObject(j);
                    wallpaperitem item = new wallpaperitem();
                    // Each item keeps its category's name, so an item still knows its category
                    // when it is used away from its parent, for example in the preview list.
                    item.catname = category.category;
                    item.imagename = w.getString("imagename");
                    item.imageurl = w.getString("imageurl");
                    item.thumb = w.getString("thumb");
                    category.wallpapers.add(item);
                }
                Constant.Wallpaperlist.add(category);
            }
        } catch (IOException | JSONException e) {
            // The error is only printed. Categories parsed before the failure stay in the list, so
            // the screen can show a partial list, or an empty one.
            e.printStackTrace();
        }
    }
}
