package com.custom.data;

import com.custom.model.DataModel;
import com.custom.model.RemoteGame;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RemoteGames {
    /**
     * Builds one entry for each remote game in the JSON list. An empty value, or the "null" that
     * a missing list is stored as, gives an empty list.
     */
    public static List<DataModel> get(String json) {
        List<DataModel> data = new ArrayList<>();
        if (json != null && !json.isEmpty()) {
            Type type = new TypeToken<List<RemoteGame>>(){}.getType();
            List<RemoteGame> remoteGames = new Gson().fromJson(json, type);
            if (remoteGames != null) {
                data.addAll(remoteGames);
            }
        }
        return data;
    }
}
