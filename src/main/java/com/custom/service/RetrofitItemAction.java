package com.custom.service;

import android.util.Log;

/**
 * Base callback for one Retrofit result; subclasses override and call super to keep the logging.
 */
public class RetrofitItemAction<T> {

    private static final String TAG = RetrofitItemAction.class.getCanonicalName();

    public void onSuccess( T config) {
        logList(config);
    }

    public void onFailure(Throwable throwable) {
        Log.e(TAG, "Retrofit onFailure()");
    }

    private void logList(T config) {
        // A null result is accepted and simply not logged.
        if(config!=null){
            Log.e(TAG, " Name : "+config.toString());
        }
    }
}
