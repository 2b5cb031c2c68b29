/*
 * Creates one shared instance on the first call and returns it afterwards; the method is
 * synchronized, so two simultaneous first calls cannot each create one.
 */
package com.minebex.player.utils;

import android.content.Context;

/**
 * The app-wide playlist manager.
 */
public final class PlaylistManager {
    private static PlaylistManager instance;

    public static synchronized PlaylistManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistManager();
        }
        return instance;
    }
}
