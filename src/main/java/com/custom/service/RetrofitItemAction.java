/*
 * Base callback for a Retrofit result that only logs; subclasses override onSuccess and onFailure
 * and call super to keep the logging.
 */
package com.custom.service;

import android.util.Log;

public class RetrofitItemAction<T> {

    private static final String TAG = RetrofitItemAction.class.getCanonicalName();

    public void onSuccess( T item) {
        logItem(item);
    }

    public void onFailure(Throwable throwable) {
        Log.e(TAG, "Retrofit onFailure()");
    }

    private void logItem(T item) {
        if(item!=null){
            Log.e(TAG, " Name : "+item.toString());
        }
    }
}
