/*
 * Builds the system audio-effect panel intent for music, with a fixed package name rather than one
 * read from a Context; MainActivityTest registers a resolver for it.
 */
package com.minebex.player.utils;

import android.content.Intent;
import android.media.audiofx.AudioEffect;

public class EqualizerUtils {
    /**
     * The system audio-effect control panel, for music.
     */
    public static Intent getEqualizerIntent() {
        return new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
                .putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, "com.minebex.player");
    }
}
