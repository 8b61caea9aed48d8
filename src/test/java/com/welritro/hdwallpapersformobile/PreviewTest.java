/*
 * Robolectric tests of the full-screen preview, opened on the second City wallpaper after the home
 * screen has started. The preview receives only a "pos" extra, so the setup puts the category list
 * on Constant first, and every save lands in one file named after the server's city_2 image. The
 * tests cover the side-page transform and pinch zoom, a download that writes the server's bytes
 * and refuses a second one, share and set-as that download first and then hand a content URI to a
 * chooser, and failed downloads.
 */
package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.welritro.hdwallpapersformobile.Utils.Constant;
import com.welritro.hdwallpapersformobile.Utils.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ConfigServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AppTestBase {
    Activity_ImagePreview preview;
    File saved;

    @Before
    public void openCityAtSecondWallpaper() {
        open(ActivityHomeScreen.class, null);
        Constant.getInstance().currentwalllist = Constant.Wallpaperlist.get(1).wallpapers;
        preview = open(Activity_ImagePreview.class, new Intent().putExtra("pos", 1));
        saved = new File(preview.getExternalFilesDir(""), "Iphone Wallpaper/City_city_2.jpg");
    }

    /**
     * ViewPager children are not kept in page order, so this finds the child whose left edge,
     * measured from the scroll, lies (position minus current) page widths away: with page 1
     * current in a 720 px pager, page 0 sits at -720. The 100 ms idle lets the pager settle first.
     */
    View page(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = preview.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == (position - pager.getCurrentItem()) * pager.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Builds a two-finger event centred on x 360, y 500 with the fingers span apart, so span 200
     * puts them at x 260 and 460; pointer 1 gets id 1 so the two pointers differ.
     */
    static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 360 - span / 2;
        coords[1].x = 360 + span / 2;
        coords[0].y = coords[1].y = 500;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    void waitForDownload() throws InterruptedException {
        // Waits for both the file and the closed dialog, so the asserts after it see the finished
        // download.
        waitFor(() -> saved.exists() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void previewOpensOnTheTappedWallpaperSwipesAndZooms() {
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        View previous = page(0);
        // The neighbour page is drawn shrunk to 0.65 and faded to 0.3 while the current page stays
        // opaque.
        assertEquals(0.65f, previous.getScaleX(), 0.01f);
        assertEquals(0.3f, previous.getAlpha(), 0.01f);
        assertEquals(1f, page(1).getAlpha(), 0.01f);

        TouchImageView image = page(1).findViewById(R.id.img);
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 200));
        // Second finger down: pointer index 1 goes into the action's pointer-index bits.
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        // Ten moves widen the span from 220 to 400, twice the starting 200, so a scale above 1.5
        // shows the zoom followed the fingers.
        for (int span = 220; span <= 400; span += 20) {
            image.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, span));
        }
        assertTrue(image.getScaleX() > 1.5f);
    }

    @Test
    public void downloadSavesTheServersImageOnceAndShowsTheSavedCopy() throws Exception {
        preview.findViewById(R.id.imgdownload).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForDownload();
        assertEquals("100 %", ((TextView) progress.findViewById(R.id.txtprogress)).getText().toString());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/city_2.png")), Files.readAllBytes(saved.toPath()));
        assertEquals("Image save at:" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Only the saved page hides its download button; page 0 keeps its own, and page 1 then
        // shows the saved copy.
        assertEquals(View.GONE, page(1).findViewById(R.id.imgdownload).getVisibility());
        waitFor(() -> ((ImageView) page(1).findViewById(R.id.img)).getDrawable() != null);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.imgdownload).getVisibility());

        preview.findViewById(R.id.imgdownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the chooser's action and title, and returns the wrapped intent from EXTRA_INTENT.
     */
    static Intent chosen(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareDownloadsFirstThenSendsTheFilesContentUri() throws Exception {
        // The URI uses the package's ".provider" authority with the "saved" path segment before
        // the file name.
        Uri expected = Uri.parse("content://com.welritro.hdwallpapersformobile.provider/saved/City_city_2.jpg");
        preview.findViewById(R.id.imgshare).performClick();
        waitForDownload();
        // The click at the end of the first pass is checked in the second pass with no wait, so
        // with the file already saved the intent starts at once without another download.
        for (int time = 0; time < 2; time++) {
            Intent send = chosen(shadowOf(preview).getNextStartedActivity(), "Share File");
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
            preview.findViewById(R.id.imgshare).performClick();
        }
    }

    @Test
    public void setAsDownloadsFirstThenAttachesTheFileWithReadPermission() throws Exception {
        preview.findViewById(R.id.imgset).performClick();
        waitForDownload();
        for (int time = 0; time < 2; time++) {
            Intent attach = chosen(shadowOf(preview).getNextStartedActivity(), "Set As");
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals("content://com.welritro.hdwallpapersformobile.provider/saved/City_city_2.jpg", attach.getDataString());
            // The read grant lets the receiving app open the content URI.
            assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            preview.findViewById(R.id.imgset).performClick();
        }
    }

    @Test
    public void aDownloadRefusedOrCutOffClosesItsDialogSavesNothingAndSaysSo() throws Exception {
        // First pass: nothing listens on the port, so the connection is refused. Second pass: a
        // server on the same address and port the app's URLs use.
        server.stop(0);
        for (int time = 0; time < 2; time++) {
            if (time == 1) {
                // A server that sends part of the image and drops the connection.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", ConfigServer.PORT), 0);
                server.createContext("/", exchange -> {
                    // Length 0 makes HttpServer send a chunked body, and the exception after 5000
                    // bytes closes the connection before the body ends.
                    exchange.sendResponseHeaders(200, 0);
                    exchange.getResponseBody().write(new byte[5000]);
                    exchange.getResponseBody().flush();
                    throw new IOException("cut off");
                });
                server.start();
            }
            preview.findViewById(R.id.imgdownload).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            // In both passes the dialog closes, no partial file remains, and a failure toast
            // shows.
            assertFalse(saved.exists());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        }
    }
}
