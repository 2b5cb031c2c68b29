/*
 * Callbacks that MainActivityTest expects for meta, refresh and playlist broadcasts.
 */
package com.minebex.player.listeners;

public interface PlaybackListener {
    void onMetaChanged();

    void onRefresh();

    void onPlaylistChanged();
}
