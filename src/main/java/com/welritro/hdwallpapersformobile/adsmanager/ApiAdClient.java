package com.welritro.hdwallpapersformobile.adsmanager;

import android.os.Handler;
import android.os.Looper;

import com.welritro.hdwallpapersformobile.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the config server, whose address is the base_url setting. Answers come on the
 * main thread.
 */
public class ApiAdClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WallpaperApplication.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
