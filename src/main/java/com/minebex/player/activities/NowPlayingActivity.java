/*
 * An empty BaseActivity; MainActivityTest opens it by tapping the quick-controls bar.
 */
package com.minebex.player.activities;

public class NowPlayingActivity extends BaseActivity {
}
