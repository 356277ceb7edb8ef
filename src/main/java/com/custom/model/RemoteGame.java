package com.custom.model;

/**
 * A game to download, as the config's "remoteGames" and the games.json asset list it: Gson fills
 * the name, image and game_link of the list entry.
 */
public class RemoteGame extends DataModel {

    public RemoteGame(String name, String image, String game_link) {
        super(name, image, game_link);
    }
}
