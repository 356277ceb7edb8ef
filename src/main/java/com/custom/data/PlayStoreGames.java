/*
 * Turns the JSON list stored in the "storeApps" preference into DataModel rows that link to Play
 * Store detail pages. Packages already installed on the device are left out.
 */
package com.custom.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.custom.model.DataModel;
import com.custom.model.StoreApp;
import com.custom.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayStoreGames {
    public static List<DataModel> get(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The empty default means an unset preference yields an empty list.
        String json = preferences.getString("storeApps", "");
        Log.e("PlayStoreGames", json);
        List<DataModel> data = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<StoreApp> type at runtime so
            // Gson can build StoreApp elements.
            Type type = new TypeToken<List<StoreApp>>(){}.getType();
            Gson gson = new Gson();
            // Gson returns null for JSON text such as "null", hence the check below.
            List<StoreApp> storeApps = gson.fromJson(json, type);
            if(storeApps != null) {
                // Fetched once before the loop, and each package is then checked against it.
                List<String> installedApps = Utils.getInstalledApps(ctx, false);
                for (StoreApp storeApp : storeApps) {
                    String appName = storeApp.getName();
                    String appImage = storeApp.getImage();
                    String webpage = "https://play.google.com/store/apps/details?id=";
                    String appPkg = storeApp.getPkg();
                    // For example, pkg "com.example.game" yields
                    // ".../details?id=com.example.game".
                    String output = webpage + appPkg;
                    if(!installedApps.contains(appPkg)) {
                        DataModel model = new DataModel(appName, appImage, output);
                        data.add(model);
                    }
                }
            }
        }
        return data;
    }
}
