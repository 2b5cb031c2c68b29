/*
 * Writes each tracked event to the Android log under the tag EventTracker, as the category and the
 * action joined by one space.
 */
package com.minebex.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: each event is written to the log.
 */
public final class EventTracker {
    public static void track(Context context, String category, String action) {
        Log.i("EventTracker", category + " " + action);
    }
}
