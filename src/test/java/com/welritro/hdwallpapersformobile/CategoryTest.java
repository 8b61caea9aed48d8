/*
 * Robolectric tests of the category screens, each starting from the config server and reset state
 * that AppTestBase sets up. The home screen's category list is checked, filtered through its
 * search box and tapped, which starts MainActivity with the category name in the "type" extra.
 * MainActivity is then opened directly with "City" to check the preselected tab, the grid that
 * opens the preview, the banner loader, and the grid's download task with the server down and then
 * up.
 */
package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welritro.hdwallpapersformobile.Adapter.CategoryAdapter;
import com.welritro.hdwallpapersformobile.Adapter.WallAdapter;
import com.welritro.hdwallpapersformobile.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestBase {

    /**
     * Reads a row's TextView through its view holder, so the row must be laid out:
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, and the
     * chain then throws.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper so pending adapter updates are applied, then measures and lays out at
     * an exact 720 by 1280 so the RecyclerView binds holders for the current items.
     */
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void categoryListShowsSearchesAndOpensTheTappedCategory() throws Exception {
        ActivityHomeScreen home = open(ActivityHomeScreen.class, null);
        RecyclerView list = home.findViewById(R.id.rvCategory);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Nature", text(list, 0, R.id.textcat));
        // The number column counts rows from one, not wallpapers: row 2 shows "3", and City shows
        // "1" once it is the only row, though it is the second category and has three wallpapers.
        assertEquals("3", text(list, 2, R.id.number));

        // Android filters on a background thread (Robolectric on the caller's), so the filtering
        // step leaves the shown list to publishResults on the main thread.
        callInstanceMethod(((CategoryAdapter) list.getAdapter()).getFilter(), "performFiltering", from(CharSequence.class, "cIT"));
        assertEquals(3, list.getAdapter().getItemCount());

        EditText search = home.findViewById(R.id.search);
        // "cIT" leaves only City, so the match ignores case; the count changes only after the
        // looper runs publishResults.
        search.setText("cIT");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("City", text(list, 0, R.id.textcat));
        assertEquals("1", text(list, 0, R.id.number));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgShape).performClick();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("City", main.getStringExtra("type"));

        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    static RecyclerView grid(MainActivity main, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // and this fragment's root view is the grid itself; idling first lets pending fragment
        // transactions commit.
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    @Test
    public void tabsShowTheTappedCategoryAndItsGridOpensThePreview() throws Exception {
        open(ActivityHomeScreen.class, null);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", "City"));
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getTabCount());
        // City is the second category, so the "type" extra selects tab and page 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());

        RecyclerView grid = grid(main, 1);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgShape).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ImagePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("pos", -1));
        // assertSame checks identity: the preview will read the very list object of category 1
        // from Constant, not a copy.
        assertSame(Constant.Wallpaperlist.get(1).wallpapers, Constant.getInstance().currentwalllist);

        // The banner slot shows the loader of the network in use, since the stand-ins never fill.
        LinearLayout banner = main.findViewById(R.id.admobBanner);
        // The loader is the banner's last child, and its message is the loader's second child.
        ViewGroup loader = (ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals("Loading ad...", ((TextView) loader.getChildAt(1)).getText().toString());
    }

    @Test
    public void gridDownloadSavesWhereThePreviewLooksAndOpensItOnlyWhenSaved() throws Exception {
        open(ActivityHomeScreen.class, null);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", "City"));
        WallAdapter adapter = (WallAdapter) grid(main, 1).getAdapter();
        String url = Constant.Wallpaperlist.get(1).wallpapers.get(2).imageurl;
        // The file name is the second execute argument plus ".jpg", under "Iphone Wallpaper" in
        // the app's external files dir.
        File saved = new File(main.getExternalFilesDir(""), "Iphone Wallpaper/City_city_3.jpg");
        server.stop(0);
        // First pass with the server stopped: nothing is saved and no preview starts. The second
        // pass calls startServer again, which also resets the app statics and the FileProvider
        // cache; the file is then saved and the preview opens at the third argument, position 2.
        for (boolean up : new boolean[]{false, true}) {
            if (up) {
                startServer();
            }
            // The task signals its end by closing this progress dialog, which is what waitFor
            // watches on both passes.
            Constant.getInstance().showprogress(main);
            adapter.new DownloadFile().execute(url, "City_city_3", "2");
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(up, saved.exists());
            Intent preview = shadowOf(main).getNextStartedActivity();
            assertEquals(up ? 2 : -1, preview == null ? -1 : preview.getIntExtra("pos", -1));
        }
    }
}
