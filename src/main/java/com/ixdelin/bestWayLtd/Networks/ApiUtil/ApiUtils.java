/*
 * Creates an ApiService for a base URL. Each call builds a new Retrofit instance with Gson
 * conversion and callbacks delivered on the main thread.
 */
package com.ixdelin.bestWayLtd.Networks.ApiUtil;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for either server. When the system property "api.host" (host:port)
 * is set, both servers are reached at http://api.host/ instead of the given base URL.
 */
public class ApiUtils {

    public static final String SHOP_URL = "http://shop.example/";

    public static ApiService getApiService(String baseUrl) {
        String host = System.getProperty("api.host");
        // An empty property counts as unset, so the given base URL is kept.
        if (host != null && !host.isEmpty()) {
            baseUrl = "http://" + host + "/";
        }
        // Callbacks run on the main thread, so they may touch the views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit throws unless the base URL ends in a slash, which the override keeps by
        // appending one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }
}
