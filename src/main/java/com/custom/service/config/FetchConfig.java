/*
 * Downloads the remote Config from a fixed link and retries when connectivity returns after a
 * network failure. The constructor subscribes to internet connectivity changes. requestData builds
 * a RetrofitClient for the link's protocol and host and reports the result to a FetchConfigAction
 * on the main thread. The isRequested flag ties the two together: an IOException failure sets it,
 * the next connected event repeats the request, and success clears it. safelyDispose ends both the
 * connectivity watch and any pending request.
 */
package com.custom.service.config;

import com.custom.model.Config;
import com.custom.service.RetrofitItemAction;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class FetchConfig {
    private  Disposable internetDisposable;
    /**
     * Starts false, so connectivity events alone never fetch; the first request has to come from a
     * call to requestData.
     */
    private  Boolean isRequested = false;
    private  CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String downloadLink;


    public FetchConfig(String downloadLink, FetchConfigAction fetchConfigAction) {
        this.downloadLink = downloadLink;
        // The subscription lives until safelyDispose; it holds fetchConfigAction, so callers must
        // dispose to release it.
        // The "connectivity.url" system property points the connectivity check elsewhere.
        InternetObservingSettings.Builder settings = InternetObservingSettings.builder();
        String host = System.getProperty("connectivity.url");
        if (host != null) {
            settings.host(host);
        }
        this.internetDisposable = ReactiveNetwork
                .observeInternetConnectivity(settings.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        try {
                            // This override declares no checked exceptions, so any exception
                            // onInternetChanged throws is wrapped.
                            onInternetChanged(fetchConfigAction, (Boolean)obj);
                        } catch (Exception exception) {
                            throw new RuntimeException(exception);
                        }

                    }
                });
    }

    public void onInternetChanged(FetchConfigAction fetchConfigAction, Boolean isConnected)
            throws Exception {
        if (isConnected && isRequested) {
            this.requestData(fetchConfigAction);
        }
    }


    public void requestData(FetchConfigAction fetchConfigAction) {
        try {
            // Only the protocol and host form the base URL given to RetrofitClient, while the full
            // link is still passed as the request URL. A malformed link is caught below and no
            // callback reaches fetchConfigAction.
            URL url =new URL(this.downloadLink);
            RetrofitClient.getInstance(url.getProtocol()+"://"+url.getHost()).fetchConfig(downloadLink, this.compositeDisposable, new RetrofitItemAction<Config>() {

                @Override
                public void onSuccess(Config config) {
                    super.onSuccess(config);
                    fetchConfigAction.onSuccess(config);
                    isRequested = false;
                }

                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    fetchConfigAction.onFailed();
                    // Only I/O errors arm a retry on the next connected event; other error types
                    // leave the flag as it was.
                    if (throwable instanceof IOException) {
                        isRequested = true;
                    }


                }
            });
        } catch (MalformedURLException malformedURLException) {
        }
    }


    public void safelyDispose() {
        this.safelyDispose(this.internetDisposable, this.compositeDisposable);
    }

    private  void safelyDispose(Disposable ...disposableArray) {
        for (Disposable disposable : disposableArray) {
            // Skips nulls and items that are already disposed, so calling safelyDispose a second
            // time does nothing more.
            if (disposable == null || disposable.isDisposed()) continue;
            disposable.dispose();
        }
    }

    public interface FetchConfigAction {
        void onSuccess(Config config);
        void onFailed();
    }
}
