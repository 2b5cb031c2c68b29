/*
 * Inflates the quick-controls layout and keeps its root in a static field, so the view from the
 * most recent onCreateView is reachable without a fragment reference; each new onCreateView
 * overwrites it.
 */
package com.minebex.player.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minebex.player.R;

/**
 * The quick-controls bar at the bottom of the app's screens.
 */
public class QuickControlsFragment extends Fragment {
    public static View root;
    public Object target;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_quick_controls, container, false);
        return root;
    }
}
