/*
 * Builds one Retrofit client with an RxJava 2 call adapter and offers a single request that takes
 * a package name, runs on an IO thread and hands its response or error to a callback on the
 * Android main thread. The first getInstance call creates the client and fills the static service
 * field that checkIfAppIsAvailable reads, so getInstance must run before any request.
 */
package com.custom.service.store;

import com.custom.service.RetrofitItemAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lazily built singleton that wraps one Retrofit service bound to the Play Store host (the
 * "store.url" system property points it elsewhere).
 */
public class AppApi {

    private volatile static AppApi instance;
    /**
     * Static, and set only by the constructor; it holds the Retrofit-generated proxy for API.
     */
    private static API api;

    private AppApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("store.url", "https://play.google.com/"))
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(API.class);
    }

    public static synchronized AppApi getInstance() {

        if (instance == null) {
            synchronized (API.class) {
                if (instance == null)
                    instance = new AppApi();
            }
        }
        return instance;
    }


    /**
     * The caller owns the returned Disposable and must dispose it to drop the callback; onSuccess
     * receives the raw Response, so callers inspect its status code themselves.
     */
    public Disposable checkIfAppIsAvailable(String packageName, RetrofitItemAction<Response<Void>> responseCallBack) {
        return api.getBody(packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responseCallBack::onSuccess,
                        responseCallBack::onFailure);
    }
}
