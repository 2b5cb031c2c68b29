/*
 * Carries picked songs; AddSongsListActivityTest expects one on EventBus after Add is tapped.
 */
package com.minebex.player.events;

import com.minebex.player.models.Song;

import java.util.List;

public class SongsSelectedEvent {
    public final List<Song> songs;

    public SongsSelectedEvent(List<Song> songs) {
        this.songs = songs;
    }
}
