/*
 * Robolectric tests of the start screen and the exit screen that back opens. Activitystart shows
 * the served promoted apps in a grid with one column per app, links to each app's store page, the
 * privacy URL and this app's own page, a native ad slot, and a button to the category screen; back
 * starts AdActivity for a result. AdActivity repeats the apps and closes on either answer.
 */
package com.welritro.hdwallpapersformobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritro.hdwallpapersformobile.adsmanager.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends AppTestBase {

    @Test
    public void startScreenOpensAppsPrivacyRateAndCategories() throws Exception {
        // The splash does not run here, so the privacy URL that @Before blanks is set by hand.
        SplashActivity.privacyWallPaper = "http://127.0.0.1:18765/files/privacy.html";
        Activitystart start = open(Activitystart.class, null);
        ShadowActivity shadow = shadowOf(start);

        RecyclerView apps = start.findViewById(R.id.rvAds);
        assertEquals(3, apps.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        // Tapping the icon in row 1 opens the second app's store details with ACTION_VIEW.
        apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btncallapp).performClick();
        Intent app = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", app.getDataString());

        start.findViewById(R.id.btnrate1).performClick();
        assertEquals(SplashActivity.privacyWallPaper, shadow.getNextStartedActivity().getDataString());
        start.findViewById(R.id.btnrate2).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, shadow.getNextStartedActivity().getDataString());

        // The native slot in use hides its loader once the ad stand-ins answer no fill.
        ViewGroup fbSlot = start.findViewById(R.id.fbNativeLarge);
        FrameLayout admobSlot = start.findViewById(R.id.admobNativeLarge);
        // Which native slot is visible depends on the app's ad settings, so the test takes
        // whichever one is shown.
        ViewGroup slot = fbSlot.getVisibility() == View.VISIBLE ? fbSlot : admobSlot;
        shadowOf(Looper.getMainLooper()).idle();
        // The loader is the slot's last child, with its text as the loader's second child; idling
        // first lets the no-fill answer hide it.
        ViewGroup loader = (ViewGroup) slot.getChildAt(slot.getChildCount() - 1);
        assertEquals("Loading ad...", ((TextView) loader.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, loader.getVisibility());

        start.findViewById(R.id.btnSong).performClick();
        assertEquals(ActivityHomeScreen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        start.onBackPressed();
        ShadowActivity.IntentForResult exit = shadow.getNextStartedActivityForResult();
        assertEquals(AdActivity.class.getName(), exit.intent.getComponent().getClassName());
        // Back does not finish the screen; it starts AdActivity for a result with request code 11.
        assertEquals(11, exit.requestCode);
    }

    @Test
    public void twoPromotedAppsGetTwoColumnsOfLargeIcons() {
        Activitystart start = open(Activitystart.class, null);
        // Dropping the third app from the static list and rebuilding with setads gives two
        // columns, whose rows have no R.id.text label.
        Activitystart.applist.remove(2);
        start.setads();
        RecyclerView apps = start.findViewById(R.id.rvAds);
        assertEquals(2, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        CategoryTest.layout(apps);
        assertNull(apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text));
    }

    @Test
    public void blankPrivacyUrlOnlyToasts() {
        Activitystart start = open(Activitystart.class, null);
        // @Before left the privacy URL blank, so the button only toasts and starts nothing.
        start.findViewById(R.id.btnrate1).performClick();
        assertEquals("URL not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void exitConfirmationShowsTheAppsGoesBackOnNoAndClosesOnYes() throws Exception {
        open(Activitystart.class, null);
        AdActivity no = open(AdActivity.class, null);
        RecyclerView apps = no.findViewById(R.id.rvAds);
        assertEquals(3, apps.getAdapter().getItemCount());
        // The served 64 px icon replaces the 48 px launcher placeholder.
        ImageView icon = apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btncallapp);
        waitFor(() -> icon.getDrawable().getIntrinsicWidth() == 64);
        icon.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", shadowOf(no).getNextStartedActivity().getDataString());
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());

        // Yes is checked on a fresh AdActivity, since No has already finished the first one.
        AdActivity yes = open(AdActivity.class, null);
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
    }
}
