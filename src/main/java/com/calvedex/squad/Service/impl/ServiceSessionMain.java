package com.calvedex.squad.Service.impl;

import android.content.Context;

import com.calvedex.squad.util.Util;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of SessionServiceImpl: the Retrofit for the session back-end (Util.ABBBC_BASE_URL, read
 * when the service is made).
 */
public class ServiceSessionMain {

    protected Context context;
    private Retrofit retrofit;

    /**
     * context may be null, as MealAnalyseServiceImpl passes it.
     */
    public ServiceSessionMain(Context context) {
        this.context = context;
        // Every instance gets its own client with 60-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // The base URL must end in "/" or Retrofit throws here. The relative "api/..." paths are
        // appended to it.
        retrofit = new Retrofit.Builder()
                .baseUrl(Util.ABBBC_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** A text part (e.g. the "jsonString" of an upload). */
    public RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
