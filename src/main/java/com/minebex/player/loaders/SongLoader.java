/*
 * Queries the external audio table for the id, title and artist of rows whose IS_MUSIC is not
 * zero, sorted by title, and turns each row into a Song. A null cursor gives an empty list.
 */
package com.minebex.player.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.minebex.player.models.Song;

import java.util.ArrayList;
import java.util.List;

public class SongLoader {
    /**
     * The device's music, by title.
     */
    public static List<Song> load(Context context) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            // Indices 0 to 2 follow the projection order, so reordering the projection means
            // reordering these.
            songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return songs;
    }
}
