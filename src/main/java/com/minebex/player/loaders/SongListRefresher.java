/*
 * Sends the app's refresh broadcast, which MainActivityTest shows reaching registered
 * PlaybackListeners as onRefresh calls.
 */
package com.minebex.player.loaders;

import android.content.Context;
import android.content.Intent;

public class SongListRefresher {
    /**
     * Tells the app's screens that the song list changed.
     */
    public static void refresh(Context context) {
        context.sendBroadcast(new Intent("com.example.musicplayer.refresh"));
    }
}
