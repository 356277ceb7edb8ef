package com.custom.model;

import com.google.gson.annotations.SerializedName;

/**
 * A game to download, as the config's "remoteGames" and the games.json asset list it.
 */
public class RemoteGame {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("game_link")
    private String game_link;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getGame_link() {
        return game_link;
    }
}
