package com.custom.service.store;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.HEAD;
import retrofit2.http.Query;

public interface API {

    /**
     * HEAD of the store's details page of the package: 200 when the app is listed.
     */
    @HEAD("store/apps/details")
    Observable<Response<Void>> getBody(@Query("id") String packageName);
}
