package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;
import com.welritro.hdwallpapersformobile.adsmanager.WallpaperApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ConfigServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the config server from stubs/ on its port for each test, and resets the app's static state.
 */
public abstract class AppTestBase {
    static final Path SERVER = Paths.get("stubs/server");
    static final String PACKAGE = "com.welritro.hdwallpapersformobile";
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start(ConfigServer.PORT, SERVER);
        SplashActivity.timerAdWallPaper = true;
        SplashActivity.mCountDownAdsTimerWallpaper = null;
        SplashActivity.privacyWallPaper = "";
        WallpaperApplication.appOpenManagerWallpaper = null;
        // FileProvider keeps each authority's roots, and each test has its own files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Serves the given ad record for this app instead of the stored one, and no other file.
     */
    void serveRecord(String appdetail) throws IOException {
        Path folder = Files.createTempDirectory("server");
        Files.createDirectories(folder.resolve("data"));
        Files.write(folder.resolve("data").resolve(PACKAGE + ".json"), ("{\"appdetail\":" + appdetail + "}").getBytes());
        serve(folder);
    }

    void serve(Path folder) throws IOException {
        server.stop(0);
        server = ConfigServer.start(ConfigServer.PORT, folder);
    }

    /**
     * Runs the main looper, and waits for the network and background threads, until it holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
