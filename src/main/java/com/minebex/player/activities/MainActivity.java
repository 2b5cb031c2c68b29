/*
 * Sets the main layout and then starts QuickControlsTask with an empty string as its only
 * argument.
 */
package com.minebex.player.activities;

import android.os.Bundle;

import com.minebex.player.R;

/**
 * The launcher screen: shows the quick-controls bar.
 */
public class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new QuickControlsTask().execute("");
    }
}
