/*
 * Runs the app's launch screen: it checks that a host name resolves, fetches the app's ad settings
 * from the server, and readies ads before opening Activitystart. When the saved "Appooen" flag is
 * true, it only waits 2 s and opens Activitystart. Otherwise startProcessWallPaper arms a 10 s
 * timeout (runnableMain) and getdataWallPaper starts the fetch. Every outcome of the fetch reaches
 * openMainActivityWallPaper, which either asks for an app-open ad or calls openNextWallPaper.
 * State is shared through static fields here, in WallpaperApplication and in AppWallpaperManager,
 * and the timeout reads adReaderWallpaper, isResumedWallPaper and isTimeOver to decide whether to
 * move on. With no connection, a blocking dialog offers exit or retry.
 */
package com.welritro.hdwallpapersformobile.adsmanager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.welritro.hdwallpapersformobile.Activitystart;
import com.welritro.hdwallpapersformobile.AdmobGeneralWallpaper;
import com.welritro.hdwallpapersformobile.FbGeneralWallPaper;
import com.welritro.hdwallpapersformobile.R;
import com.welritro.hdwallpapersformobile.Utils.Constant;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set only on the first-launch path of onCreate, so getInstance returns whatever an earlier
     * launch stored when the "Appooen" path is taken.
     */
    public static SplashActivity splashWallpaperActivity;
    public static final String MyPREFERENCES = "MyAdsPrefs";
    public SharedPreferences preferences;
    public Dialog dialogWallPaper;
    /**
     * Loaded from the "Appooen" preference in onCreate; true selects the short 2 s path in both
     * onCreate and onResume.
     */
    Boolean appWallPaper;
    public WallpaperApplication myAppWallpaper = WallpaperApplication.getInstance();
    public static Boolean ads_fb_banner_Wallpaper = false;
    public static Boolean ads_fb_native_Wall = false;
    Context contextWallpaper;
    /**
     * Starts true and is set true again when mCountDownAdsTimerWallpaper finishes.
     */
    public static boolean timerAdWallPaper = true;
    /**
     * Counts down the server-given counter, which is in seconds, after a successful fetch.
     */
    public static CountDownTimer mCountDownAdsTimerWallpaper;
    /**
     * Checked in onResume to open Activitystart after 3 s; onCreate and onPause both clear it.
     */
    public static boolean isgotoNextWallPaper = false;
    /**
     * Gates the delayed launch in onResume; the "Appooen" path sets it true.
     */
    public static Boolean appopencheckWallpaper = true;
    /**
     * Filled from the fetched details; onesignalIdWallPaper takes the details' banner URL field.
     */
    public static String privacyWallPaper = "";
    public static String onesignalIdWallPaper = "";

    public static SplashActivity getInstance() {
        return splashWallpaperActivity;
    }

    /**
     * Runs alongside the timeout with empty callbacks; it is cancelled wherever runnableMain is
     * removed.
     */
    public CountDownTimer yourCountDownTimerWallPaper;

    public Handler handlerMainWallpaper;
    /**
     * Built fresh by each startProcessWallPaper call; it is the 10 s timeout that decides whether
     * to leave the splash.
     */
    public Runnable runnableMain;
    /**
     * Shared length in ms of runnableMain's delay and of yourCountDownTimerWallPaper.
     */
    int totalMillisWallpaper = 10000;

    /**
     * Cleared in onPause and set in onResume, so runnableMain never starts an activity while this
     * screen is paused.
     */
    boolean isResumedWallPaper = true;
    boolean isTimeOver = false;
 public Boolean inapp= false;
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Same file name as WallpaperApplication.MyPREFERENCES, so the "Appooen" value that its
        // onActivityStopped writes is read here.
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        appWallPaper = preferences.getBoolean("Appooen", false);
        inapp = preferences.getBoolean("inapp", false);

        AudienceNetworkAds.initialize(this);

        if (!appWallPaper)
        {
            contextWallpaper = this;
            // Resets the shared flags so that a new launch does not inherit navigation state from
            // a previous one, and registers this activity with AppWallpaperManager.
            WallpaperApplication.isSplashFinishWallpaper = false;
            isgotoNextWallPaper = false;
            AppWallpaperManager.doNotDisplayWallpaper = false;
            AppWallpaperManager.splashActivityWallpaper = SplashActivity.this;
            splashWallpaperActivity = SplashActivity.this;
            handlerMainWallpaper = new Handler();
            handlerMainWallpaper.postDelayed(runnableMain, totalMillisWallpaper);

            // Blocks this thread for up to 2.5 s while a DNS lookup runs; an unresolved or slow
            // lookup counts as offline.
            if (internetConnectionAvailableWallPaper(2500)) //if internet connection is available then proceed
            {
                try {
                    // Closes a no-internet dialog left over from an earlier check, if one is
                    // showing.
                    if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                        dialogWallPaper.dismiss();
                    }
                } catch (Exception e) {
                }

                // The timeout goes first because startProcessWallPaper resets adReaderWallpaper to
                // 0; the asynchronous fetch can only set it to 1 afterwards, through
                // openNextWallPaper.
                startProcessWallPaper();
               getdataWallPaper();
            }
            else
            {
                InternetDialogWallPaper();
            }
        }
        else
        {
            // True on this path and false on the first-launch path.
            AppWallpaperManager.doNotDisplayWallpaper = true;
            handlerMainWallpaper = new Handler();
            handlerMainWallpaper.postDelayed(new Runnable() {
                @Override
                public void run() {

                    startActivity(new Intent(SplashActivity.this, Activitystart.class));
                    finish();
                }
            }, 2000);
            // Set true so that the delayed launch in onResume is not blocked on later returns.
            appopencheckWallpaper = true;

        }
    }

    /**
     * Resumes navigation that was put off: isgotoNextWallPaper set elsewhere leads to
     * Activitystart after 3 s, and a timeout that fired while paused (isTimeOver) finishes at
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!appWallPaper)
        {
            isResumedWallPaper = true;
            try {
                // Re-checked on every resume, so returning to the app offline replaces the flow
                // with the no-internet dialog.
                if (internetConnectionAvailableWallPaper(2500)) {
                    try {
                        if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                            dialogWallPaper.dismiss();
                        }
                    } catch (Exception e) {
                    }

                    if (isgotoNextWallPaper)
                    {
                        // Cleared before the delayed start so that a second resume within the 3 s
                        // does not queue another launch.
                        isgotoNextWallPaper = false;
                        if (appopencheckWallpaper) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    startActivity(new Intent(SplashActivity.this, Activitystart.class));
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            }, 3000);
                        }
                    }
                    else if (isTimeOver)
                    {
                        // The timeout fired while paused and skipped its launch, so the launch is
                        // done here at once instead.
                        isTimeOver = false;
                        WallpaperApplication.isSplashFinishWallpaper=true;
                        startActivity(new Intent(SplashActivity.this, Activitystart.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
                else
                {
                    // Marks the splash as finished before the dialog takes over, the same as the
                    // timeout does when it finds no connection.
                    WallpaperApplication.isSplashFinishWallpaper=true;
                    try {
                        if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                            dialogWallPaper.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    InternetDialogWallPaper();
                }
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            // Mirrors the returning-app branch of onCreate, replacing the launch it (or an
            // earlier resume) queued, so one start screen opens.
            AppWallpaperManager.doNotDisplayWallpaper = true;
            handlerMainWallpaper.removeCallbacksAndMessages(null);
            handlerMainWallpaper.postDelayed(new Runnable() {
                @Override
                public void run() {

                    startActivity(new Intent(SplashActivity.this, Activitystart.class));
                    finish();
                }
            }, 2000);
            appopencheckWallpaper = true;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!appWallPaper) {
            // runnableMain reads this to avoid starting an activity while paused; onResume then
            // finishes via isTimeOver.
            isResumedWallPaper = false;
            // A pending go-to-next request made before the pause is dropped and is not replayed on
            // resume.
            if (isgotoNextWallPaper) {
                isgotoNextWallPaper = false;
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and stops the timeout so that nothing launches
     * behind it. The exit button closes the task. The retry button re-runs startProcessWallPaper
     * and getdataWallPaper only when both connectivity checks pass.
     */
    public void InternetDialogWallPaper()
    {
        dialogWallPaper = new Dialog(SplashActivity.this);
        dialogWallPaper.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWallPaper.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWallPaper.setContentView(R.layout.app_dialog);
        dialogWallPaper.setCancelable(false);
        RelativeLayout yesLayout = dialogWallPaper.findViewById(R.id.yes);
        RelativeLayout retryLayout = dialogWallPaper.findViewById(R.id.r_retry);
        TextView txt = dialogWallPaper.findViewById(R.id.txt);
        txt.setText("Internet is not working.\nStart your Internet and restart app.");
        // If startProcessWallPaper has not run yet, the timer is null; the catch absorbs that
        // case.
        try {

            yourCountDownTimerWallPaper.cancel();
            handlerMainWallpaper.removeCallbacks(runnableMain);
        }
        catch (Exception e)
        {

        }
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                finishAffinity();
                dialogWallPaper.dismiss();
            }
        });

        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {

                    yourCountDownTimerWallPaper.cancel();
                    handlerMainWallpaper.removeCallbacks(runnableMain);
                }
                catch (Exception e)
                {

                }
                // A retry needs the host lookup to finish within 1.5 s and an active or connecting
                // network; failing either one only shows a toast.
                if (internetConnectionAvailableWallPaper(1500) && isNetworkAvailable()) {
                    myAppWallpaper.isSplashFinishWallpaper = false;
                    try {
                        if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                            dialogWallPaper.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    startProcessWallPaper();
                    getdataWallPaper();
                } else {

                    Toast.makeText(SplashActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is shown only while the activity is not finishing, so it does not attach to a
        // window that is going away.
        if(!isFinishing()) {
            dialogWallPaper.show();
        }

    }

    @Override
    protected void onDestroy()
    {
        // Removes the pending timeout so that it cannot start Activitystart or show a dialog after
        // this activity is destroyed.
        try
        {
            if (handlerMainWallpaper != null) {
                handlerMainWallpaper.removeCallbacks(runnableMain);
            }
        }
        catch (Exception e)
        {

        }
        try
        {
            if (yourCountDownTimerWallPaper != null) {
                yourCountDownTimerWallPaper.cancel();
            }
        }
        catch (Exception e)
        {

        }
        super.onDestroy();
    }

    /**
     * Resets adReaderWallpaper to 0 and arms a 10 s timeout. When it fires, 1 (set by
     * openNextWallPaper) moves on to Activitystart, 2 keeps the splash open and only clears
     * isSplashFinishWallpaper, and any other value also moves on.
     */
    public void startProcessWallPaper()
    {
        // Resets the counter so that a value of 1 left from an earlier run cannot make this run's
        // timeout move on early.
        WallpaperApplication.adReaderWallpaper =0;
        isTimeOver = false;
        runnableMain= new Runnable() {
            @Override
            public void run()
            {
                // Set before the checks so that, if the branches below skip the launch because the
                // screen is paused, onResume finishes the job.
                isTimeOver = true;
                if (internetConnectionAvailableWallPaper(2500))
                {
                    try {
                        if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                            dialogWallPaper.dismiss();
                        }
                    } catch (Exception e) {
                    }

                    // Each firing replaces WallpaperApplication.appOpenManagerWallpaper with a new
                    // AppWallpaperManager.
                    myAppWallpaper.initializeonly_fb_Wallpaper();
                    if (WallpaperApplication.adReaderWallpaper==1)
                    {
                        // The launch happens only while resumed; otherwise isTimeOver carries it
                        // over to onResume.
                        if (isResumedWallPaper)
                        {
                            myAppWallpaper.isSplashFinishWallpaper=true;
                            startActivity(new Intent(SplashActivity.this, Activitystart.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                    else if (WallpaperApplication.adReaderWallpaper == 2)
                    {
                        // The splash stays open here: no activity is started and no finish is
                        // called.
                        myAppWallpaper.isSplashFinishWallpaper=false;
                    }
                    else
                    {
                        if (isResumedWallPaper)
                        {
                            myAppWallpaper.isSplashFinishWallpaper=true;
                            startActivity(new Intent(SplashActivity.this, Activitystart.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                }
                else
                {
                    // Offline when the timeout fires: the splash is marked finished and the retry
                    // dialog takes over.
                    myAppWallpaper.isSplashFinishWallpaper=true;
                    try {
                        if (dialogWallPaper != null && dialogWallPaper.isShowing()) {
                            dialogWallPaper.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    InternetDialogWallPaper();
                }
            }
        };

        try {
            if (handlerMainWallpaper != null) {
                handlerMainWallpaper.removeCallbacks(runnableMain);
            }
        }
        catch (Exception e)
        {

        }
        // Stops the previous 10 s timer so that a retry does not leave two running.
        try {
            if (yourCountDownTimerWallPaper != null) {
                yourCountDownTimerWallPaper.cancel();
            }
        }
        catch (Exception e)
        {

        }
        // A new Handler holds this run's timeout, and it also becomes the handler used in
        // onDestroy.
        handlerMainWallpaper = new Handler();
        handlerMainWallpaper.postDelayed(runnableMain,totalMillisWallpaper );

        yourCountDownTimerWallPaper = new CountDownTimer(totalMillisWallpaper, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Runs the lookup on a single-thread executor and waits at most timeOut ms. A timeout, an
     * interruption or an execution failure leaves inetAddress null, and the method returns false.
     */
    private boolean internetConnectionAvailableWallPaper(int timeOut) {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        // An unresolvable name returns null, which the method reports as no
                        // connection.
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }
        // Lets the executor's thread end once the lookup is done.
        executor.shutdown();
        return inetAddress != null && !inetAddress.equals("");
    }

    private boolean isNetworkAvailable() {
        // Reports only the device's active network state; it does not check that the internet can
        // be reached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Preloads AdMob and Facebook interstitials and records the version code. It then branches on
     * the two ad status strings, and every branch ends in either an app-open ad fetch or
     * openNextWallPaper.
     */
    private void openMainActivityWallPaper()
    {
        AdmobGeneralWallpaper.getInstance().loadAdmobInterstitialadsWallpaper(SplashActivity.this);
        FbGeneralWallPaper.getInstance().loadFBInterstitialWallPaper(SplashActivity.this);

        try {
            PackageInfo pInfo1 = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The integer version code is stored as text in both constants; for example, 12
            // becomes "12".
            Constant.appversion = String.valueOf(pInfo1.versionCode);
            Constant.versionapp = String.valueOf(pInfo1.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When both statuses are "2", no app-open ad is requested.
        if( myAppWallpaper.getAppDetailWallPaper().getFacebookadstatusWallpaper().equalsIgnoreCase("2") && myAppWallpaper.getAppDetailWallPaper().getAdmobadstatusWallpaper().equalsIgnoreCase("2"))
        {
            openNextWallPaper();
        }
        else if(myAppWallpaper.getAppDetailWallPaper().getFacebookadstatusWallpaper().equalsIgnoreCase("2"))
        {
            // This case and the final else run the same app-open setup; they need a non-empty
            // admobnew unit id and fall back to openNextWallPaper without one.
            AppWallpaperManager.isOpenAppWallPaper=true;
            if (myAppWallpaper.getAppDetailWallPaper() != null && myAppWallpaper.getAppDetailWallPaper().getAdmobnew() != null && !TextUtils.isEmpty(myAppWallpaper.getAppDetailWallPaper().getAdmobnew()))
            {
                AppWallpaperManager.AD_UNIT_IDWallPaper= myAppWallpaper.getAppDetailWallPaper().getAdmobnew();
                // initializeOpenAd_Wallpaper creates a manager only for a non-empty unit id, which
                // was just set above; isFirstWallpaper is raised before fetchAd.
                myAppWallpaper.initializeOpenAd_Wallpaper();

                if (WallpaperApplication.appOpenManagerWallpaper != null) {
                    WallpaperApplication.appOpenManagerWallpaper.isFirstWallpaper = true;
                    WallpaperApplication.appOpenManagerWallpaper.fetchAd();
                }
                else
                {
                    openNextWallPaper();
                }
            }
            else
            {
                openNextWallPaper();
            }
        }
        else if(myAppWallpaper.getAppDetailWallPaper().getAdmobadstatusWallpaper().equalsIgnoreCase("2"))
        {
            // Only the AdMob status is "2": app-open ads are switched off and the flow goes
            // straight to the next step.
            AppWallpaperManager.isOpenAppWallPaper=false;
            openNextWallPaper();
        }
        else
        {
            AppWallpaperManager.isOpenAppWallPaper=true;
            if (myAppWallpaper.getAppDetailWallPaper() != null && myAppWallpaper.getAppDetailWallPaper().getAdmobnew() != null && !TextUtils.isEmpty(myAppWallpaper.getAppDetailWallPaper().getAdmobnew()))
            {
                AppWallpaperManager.AD_UNIT_IDWallPaper= myAppWallpaper.getAppDetailWallPaper().getAdmobnew();
                myAppWallpaper.initializeOpenAd_Wallpaper();

                if (WallpaperApplication.appOpenManagerWallpaper != null) {
                    WallpaperApplication.appOpenManagerWallpaper.isFirstWallpaper = true;
                    WallpaperApplication.appOpenManagerWallpaper.fetchAd();
                }
                else
                {
                    openNextWallPaper();
                }
            }
            else
            {
                openNextWallPaper();
            }
        }
    }

    /**
     * Setting the counter to 1 makes the pending timeout move on to Activitystart.
     * isFirstWallpaper is also cleared on any existing app-open manager.
     */
    private void openNextWallPaper()
    {
        WallpaperApplication.adReaderWallpaper =1;

        if (WallpaperApplication.appOpenManagerWallpaper != null) {
            WallpaperApplication.appOpenManagerWallpaper.isFirstWallpaper = false;
        }
    }

    /**
     * Sends an asynchronous request keyed by the package name. Success, HTTP error and network
     * failure all end in openMainActivityWallPaper; on the two failures it works from whatever
     * details are already stored or the bundled default.
     */
    void getdataWallPaper()
    {
        ApiAdInterface api = ApiAdClient.getClient().create(ApiAdInterface.class);
        Call call = api.getAll(getPackageName());
        call.enqueue(new Callback<AppResponse>() {
            @Override
            public void onResponse(Call<AppResponse> call, Response<AppResponse> response) {
                if (response.isSuccessful()) {
                    // A successful response sets the application's "isFirstTime" preference.
                    myAppWallpaper.preferences.edit().putBoolean("isFirstTime", true).apply();
                    // The body's details are saved as JSON first, so the counter, privacy and
                    // bannerurl reads that follow see the new values.
                    myAppWallpaper.setAppDetailWallPaper(response.body().getAppdetail());
                    // The counter comes from the details just stored. It is in seconds, so "30"
                    // becomes 30000 ms; a non-numeric value throws NumberFormatException.
                    long milis = Long.parseLong(myAppWallpaper.getAppDetailWallPaper().getCounter()) * 1000;
                    privacyWallPaper = response.body().getAppdetail().getPrivacy();
                    onesignalIdWallPaper = response.body().getAppdetail().getBannerurl();


                    // The 1 s ticks do nothing; only the finish matters, and it sets
                    // timerAdWallPaper true.
                    mCountDownAdsTimerWallpaper = new CountDownTimer(milis, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            timerAdWallPaper = true;
                        }
                    }.start();
                    openMainActivityWallPaper();
                } else {
                    openMainActivityWallPaper();
                }
            }

            @Override
            public void onFailure(Call<AppResponse> call, Throwable t) {
                openMainActivityWallPaper();
            }
        });
    }
}
