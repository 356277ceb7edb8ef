package com.custom.model;

import com.google.gson.annotations.SerializedName;

/**
 * An app of the store, as the config lists it under "storeApps".
 */
public class StoreApp {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("pkg")
    private String pkg;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPkg() {
        return pkg;
    }
}
