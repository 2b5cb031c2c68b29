/*
 * Starts NowPlayingActivity with an explicit intent built from the given activity.
 */
package com.minebex.player.utils;

import android.app.Activity;
import android.content.Intent;

import com.minebex.player.activities.NowPlayingActivity;

public class NavigationHelper {
    public static void openNowPlaying(Activity context, Object target) {
        context.startActivity(new Intent(context, NowPlayingActivity.class));
    }
}
