package com.db.nascorp.sash.RestAPI;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /**
     * The school's server: by default this machine, at the server stand-in's default port.
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * Answers are handed on on the main thread, where the screens that wait for them run.
     */
    public static Retrofit getRetrofitInstanceForAfterLogin() {
        return new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
