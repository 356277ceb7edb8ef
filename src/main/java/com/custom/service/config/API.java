package com.custom.service.config;

import com.custom.model.Config;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface API {

    @GET
    Observable<Config> getConfig(@Url String url);
}
