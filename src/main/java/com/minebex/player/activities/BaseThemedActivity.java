/*
 * Empty AppCompatActivity subclass that AddSongsListActivity builds on.
 */
package com.minebex.player.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseThemedActivity extends AppCompatActivity {
}
