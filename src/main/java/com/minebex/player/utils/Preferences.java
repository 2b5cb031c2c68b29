/*
 * Wraps the private "preferences" file; each getInstance builds a new wrapper over the same data.
 * saveServerSource uses apply, which updates memory at once and writes to disk later, so an
 * immediate read sees the value.
 */
package com.minebex.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public final class Preferences {
    public final SharedPreferences prefs;

    private Preferences(Context context) {
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * The system keeps one SharedPreferences per name, so every instance shares it.
     */
    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public void saveServerSource(String source) {
        prefs.edit().putString("SOURCE_RETURN_FROM_SERVER", source).apply();
    }
}
