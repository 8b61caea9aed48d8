/*
 * Robolectric tests of the ad flow, run under two statuses: the Facebook and AdMob network
 * statuses, each either "1" or "2". store writes a minimal ad configuration into
 * WallpaperApplication. The first test checks that the full-screen step calls back exactly once,
 * whether the ad is due or waiting and whichever networks are off. The second test checks that the
 * start screen shows each native slot only when its network is not off.
 */
package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.welritro.hdwallpapersformobile.adsmanager.AppDetailWallpaper;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    /**
     * The JSON sets only the two statuses and a counter of "5". Gson leaves every ad unit ID null.
     */
    static void store(String facebook, String admob) {
        WallpaperApplication.getInstance().setAppDetailWallPaper(new Gson().fromJson(
                "{\"facebookadstatus\":\"" + facebook + "\",\"admobadstatus\":\"" + admob + "\",\"counter\":\"5\"}", AppDetailWallpaper.class));
    }

    @Test
    public void fullScreenAdStepCallsBackExactlyOnce() {
        Activitystart start = open(Activitystart.class, null);
        // Each row is Facebook status, AdMob status, and whether an ad is due. For example,
        // {"2","2","due"} turns off both networks, so the callback must run at once with no ad.
        String[][] cases = {{"1", "1", "due"}, {"1", "1", "waiting"}, {"2", "1", "due"}, {"2", "2", "due"}};
        for (String[] c : cases) {
            store(c[0], c[1]);
            SplashActivity.timerAdWallPaper = c[2].equals("due");
            int[] calls = {0};
            AdmobGeneralWallpaper.getInstance().showfullscreenads(start, () -> calls[0]++);
            // Idling for six seconds lets any delayed callbacks run, so a second, later call would
            // be counted and the test would fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(String.join(",", c), 1, calls[0]);
        }
    }

    @Test
    public void nativeSlotFollowsTheNetworkStatuses() {
        // Each row is Facebook status, AdMob status, expected Facebook slot and expected AdMob
        // slot. For example, "1","2" should show only the Facebook slot.
        String[][] cases = {{"2", "2", "gone", "gone"}, {"2", "1", "gone", "shown"}, {"1", "2", "shown", "gone"}};
        for (String[] c : cases) {
            store(c[0], c[1]);
            Activitystart start = open(Activitystart.class, null);
            assertEquals(String.join(",", c), c[2].equals("shown") ? View.VISIBLE : View.GONE, start.findViewById(R.id.fbNativeLarge).getVisibility());
            assertEquals(String.join(",", c), c[3].equals("shown") ? View.VISIBLE : View.GONE, start.findViewById(R.id.admobNativeLarge).getVisibility());
        }
    }
}
