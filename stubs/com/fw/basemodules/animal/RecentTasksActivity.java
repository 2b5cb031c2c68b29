package com.fw.basemodules.animal;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the ad SDK's base activity, which can't be had here: a plain AppCompatActivity.
 */
public class RecentTasksActivity extends AppCompatActivity {
}
