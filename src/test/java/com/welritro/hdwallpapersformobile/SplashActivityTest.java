/*
 * Robolectric tests of the splash screen's start-up. A launch fetches the app's record from the
 * config server, sets WallpaperApplication.adReaderWallpaper to 1 once the reply is handled, and
 * after its timers opens Activitystart and finishes. The tests vary the served record, serve none,
 * mark the app as returning through a shared preference, and cut the internet to reach the retry
 * dialog.
 */
package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    /**
     * Waits for the config reply, then moves the clock 10 s so the splash's delayed steps run.
     */
    static SplashActivity launchAndWaitForConfig() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> WallpaperApplication.adReaderWallpaper == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return splash;
    }

    static void assertOpenedStartScreen(SplashActivity splash) {
        assertEquals(Activitystart.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchStoresTheServersDetailsAndOpensTheStartScreen() throws Exception {
        SplashActivity splash = launchAndWaitForConfig();
        // The privacy URL and the counter "20" come from the stored record; SplashActivity keeps
        // the URL in a static field.
        assertEquals("http://127.0.0.1:18765/files/privacy.html", SplashActivity.privacyWallPaper);
        assertEquals("20", WallpaperApplication.getInstance().getAppDetailWallPaper().getCounter());
        assertOpenedStartScreen(splash);
    }

    @Test
    public void networksTurnedOffStillOpenTheStartScreen() throws Exception {
        // Facebook ad status "1" and "2", with the AdMob status at "2", must each still reach the
        // start screen. @Before runs once per test, so the app-open manager is reset by hand
        // before each launch.
        for (String facebook : new String[]{"1", "2"}) {
            serveRecord("{\"facebookadstatus\":\"" + facebook + "\",\"admobadstatus\":\"2\",\"counter\":\"5\",\"privacy\":\"\"}");
            WallpaperApplication.appOpenManagerWallpaper = null;
            SplashActivity splash = launchAndWaitForConfig();
            assertEquals("2", WallpaperApplication.getInstance().getAppDetailWallPaper().getAdmobadstatusWallpaper());
            assertOpenedStartScreen(splash);
        }
    }

    @Test
    public void anUnknownPackageKeepsTheDefaultDetails() throws Exception {
        // An empty folder serves no record for the package, so the defaults stay: counter "30" and
        // a blank privacy URL.
        serve(Files.createTempDirectory("empty"));
        SplashActivity splash = launchAndWaitForConfig();
        assertEquals("30", WallpaperApplication.getInstance().getAppDetailWallPaper().getCounter());
        assertEquals("", SplashActivity.privacyWallPaper);
        assertOpenedStartScreen(splash);
    }

    @Test
    public void aReturningAppOpensOneStartScreen() {
        // With the "Appooen" preference set, 3 s of clock is enough without waiting for the
        // config, and the null after the first start shows only one screen opened.
        RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("Appooen", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpenedStartScreen(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutInternetTheSplashAsksToRetry() throws Exception {
        Path hosts = Paths.get("target/hosts");
        // The splash reports no internet while target/hosts is empty; the old bytes are written
        // back in finally so later tests keep them.
        byte[] saved = Files.readAllBytes(hosts);
        Files.write(hosts, new byte[0]);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(R.id.txt)).getText().toString().startsWith("Internet is not working."));
            // Retry while still offline only toasts and keeps the dialog open, and 10 s later
            // nothing has started.
            dialog.findViewById(R.id.r_retry).performClick();
            assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            Files.write(hosts, saved);
        }
    }
}
