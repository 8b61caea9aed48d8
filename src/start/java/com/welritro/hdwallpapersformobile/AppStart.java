package com.welritro.hdwallpapersformobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start on this machine, where Robolectric is its host: launches the manifest's
 * launcher activity, lets each screen run on the app's clock and follows it to the next one until
 * the start screen, and writes a PNG of each screen to the folder named by -Dshots. The config
 * server must be running (build/start.sh starts it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        File shots = new File(System.getProperty("shots", "shots"));
        shots.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int n = 1; ; n++) {
            Intent next = null;
            // Up to 20 s of the app's clock, in steps that also give the network real time.
            for (int step = 0; step < 200 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                next = shadowOf(screen).getNextStartedActivity();
            }
            shoot(screen, new File(shots, n + "-" + screen.getClass().getSimpleName() + ".png"));
            if (screen instanceof Activitystart || next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("reached " + screen.getClass().getSimpleName() + "; privacy URL from the config server: " + SplashActivity.privacyWallPaper);
        System.out.println("screenshots in " + shots.getAbsolutePath());
    }

    static void shoot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
