/*
 * An immutable song with no equals method, so lists find and remove songs by identity, as
 * SongAdapter's selection does.
 */
package com.minebex.player.models;

public class Song {
    public final String id;
    public final String title;
    public final String artist;

    public Song(String id, String title, String artist) {
        this.id = id;
        this.title = title;
        this.artist = artist;
    }
}
