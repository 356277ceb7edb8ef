package com.custom.model;

/**
 * One entry of the games list. Entries are equal by name, so a remote game whose download is
 * already listed under the same name is not listed twice.
 */
public class DataModel {

    private final String name;
    private final String image;
    private String game_link;

    public DataModel(String name, String image, String game_link) {
        this.name = name;
        this.image = image;
        this.game_link = game_link;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getGame_link() {
        return game_link;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataModel)) return false;
        return name != null ? name.equals(((DataModel) o).name) : ((DataModel) o).name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
