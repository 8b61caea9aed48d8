/*
 * Declares the config server's single call, a GET of getAll with the package name as a query
 * parameter, which returns an AppResponse. It is meant to be used with ApiAdClient's Retrofit.
 */
package com.welritro.hdwallpapersformobile.adsmanager;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAdInterface {

    @GET("getAll")
    Call<AppResponse> getAll(@Query("package") String packageName);
}
