/*
 * Builds a Retrofit API on request and runs the config request on an I/O thread, delivering the
 * result or error to a RetrofitItemAction on the main thread. The request is added to the caller's
 * CompositeDisposable so the caller can cancel it.
 */
package com.custom.service.config;

import com.custom.model.Config;
import com.custom.service.RetrofitItemAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Shared by all instances. Each getInstance call replaces it, so fetchConfig uses the API from
     * the latest getInstance call, whatever base URL that call used.
     */
    private static API api;

    private RetrofitClient() {
    }


    public static synchronized RetrofitClient getInstance(String baseUrl) {

        // Every call makes a fresh client, Retrofit and OkHttpClient; none of them is cached.
        RetrofitClient client = new RetrofitClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();

        api = retrofit.create(API.class);

        return client;
    }

    public void fetchConfig(String url, CompositeDisposable compositeDisposable, final RetrofitItemAction<Config> retrofitItemAction) {
        compositeDisposable.add(api.getConfig(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(retrofitItemAction::onSuccess,
                        throwable -> retrofitItemAction.onFailure(throwable)));
    }



}
