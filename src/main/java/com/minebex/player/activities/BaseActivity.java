/*
 * Base activity that binds to the music service, turns player broadcasts into PlaybackListener
 * callbacks, and provides the main menu with an optional equalizer entry. onCreate binds the
 * service and creates the receiver; onServiceConnected stores the binder interface in the static
 * MusicUtils.service and triggers onMetaChanged, and onServiceDisconnected clears it. The receiver
 * is registered in onStart and unregistered in onStop, so broadcasts are handled only while the
 * activity is started, and onResume calls onMetaChanged to pick up anything missed. Registered
 * listeners get onMetaChanged, onRefresh and onPlaylistChanged in the order they were added, and
 * onDestroy unbinds and drops them all.
 */
package com.minebex.player.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.minebex.common.BackgroundTask;
import com.minebex.common.EventTracker;
import com.minebex.player.IMusicService.MusicServiceStub;
import com.minebex.player.MusicUtils;
import com.minebex.player.MusicUtils.ServiceToken;
import com.minebex.player.R;
import com.minebex.player.fragments.QuickControlsFragment;
import com.minebex.player.listeners.PlaybackListener;
import com.minebex.player.utils.EqualizerUtils;
import com.minebex.player.utils.NavigationHelper;
import com.fw.basemodules.animal.RecentTasksActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseActivity extends RecentTasksActivity implements ServiceConnection, PlaybackListener {
    /**
     * Filled by addListener and removeListener. Nulls and this activity are kept out, duplicates
     * are not, so a listener added twice is called twice per event.
     */
    private final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    private PlaybackReceiver playbackReceiver;
    private ServiceToken serviceToken;

    /**
     * Places a new QuickControlsFragment in quickcontrols_container, then makes the shared
     * QuickControlsFragment.root view open the now playing screen with that fragment's target.
     */
    public final class QuickControlsTask extends BackgroundTask {
        QuickControlsFragment quickControlsFragment;

        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            this.quickControlsFragment = new QuickControlsFragment();
            BaseActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.quickcontrols_container, quickControlsFragment).commit();
            return "Executed";
        }

        @Override
        protected final void onPostExecute(Object result) {
            QuickControlsFragment.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NavigationHelper.openNowPlaying(BaseActivity.this, quickControlsFragment.target);
                }
            });
        }
    }

    /**
     * Holds the activity weakly so the registered receiver does not keep it in memory; once the
     * activity is collected, broadcasts are ignored.
     */
    private static final class PlaybackReceiver extends BroadcastReceiver {
        private final WeakReference<BaseActivity> activityRef;

        public PlaybackReceiver(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BaseActivity baseActivity = this.activityRef.get();
            if (baseActivity != null) {
                // playstatechanged is registered but matches the empty branch, so it has no
                // effect; trackerror only shows a toast.
                if (action.equals("com.example.musicplayer.metachanged")) {
                    baseActivity.onMetaChanged();
                } else if (action.equals("com.example.musicplayer.playstatechanged")) {
                } else {
                    if (action.equals("com.example.musicplayer.refresh")) {
                        baseActivity.onRefresh();
                    } else if (action.equals("com.example.musicplayer.playlistchanged")) {
                        baseActivity.onPlaylistChanged();
                    } else if (action.equals("com.example.musicplayer.trackerror")) {
                        String errorMsg = context.getString(R.string.error_playing_track);
                        Toast.makeText(baseActivity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Three int constants 1, 2 and 3; values returns a copy so callers cannot change VALUES.
     */
    public static final class PlaybackMode {
        public static final int MODE_ONE = 1;
        public static final int MODE_THREE = 3;
        public static final int MODE_TWO = 2;
        private static final int[] VALUES = new int[]{MODE_ONE, MODE_TWO, MODE_THREE};

        public static int[] values() {
            return VALUES.clone();
        }

        protected PlaybackMode() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is kept so onDestroy can unbind exactly this binding.
        this.serviceToken = MusicUtils.bindToService(this, this);
        this.playbackReceiver = new PlaybackReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The five actions here are the ones PlaybackReceiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.musicplayer.playstatechanged");
        filter.addAction("com.example.musicplayer.metachanged");
        filter.addAction("com.example.musicplayer.refresh");
        filter.addAction("com.example.musicplayer.playlistchanged");
        filter.addAction("com.example.musicplayer.trackerror");
        registerReceiver(this.playbackReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        unregisterReceiver(this.playbackReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        onMetaChanged();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Static, so every part of the app that reads MusicUtils.service sees the newly bound
        // service.
        MusicUtils.service = MusicServiceStub.asInterface(service);
        // Listeners may have updated before the service was bound, so they are told to refresh
        // now.
        onMetaChanged();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MusicUtils.service = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the token after unbinding ensures the unbind happens only once.
        if (this.serviceToken != null) {
            MusicUtils.unbindFromService(this.serviceToken);
            this.serviceToken = null;
        }
        // onStop has normally unregistered the receiver already; unregistering it again throws
        // IllegalArgumentException, which this catch absorbs.
        try {
            unregisterReceiver(this.playbackReceiver);
        } catch (Throwable th) {
        }
        this.listeners.clear();
    }

    @Override
    public void onMetaChanged() {
        for (PlaybackListener listener : this.listeners) {
            if (listener != null) {
                listener.onMetaChanged();
            }
        }
    }

    @Override
    public final void onRefresh() {
        for (PlaybackListener listener : this.listeners) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public final void onPlaylistChanged() {
        for (PlaybackListener listener : this.listeners) {
            if (listener != null) {
                listener.onPlaylistChanged();
            }
        }
    }

    /**
     * Adding this activity is refused because onMetaChanged would then call itself without end.
     */
    public final void addListener(PlaybackListener listener) {
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        } else if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice stays once.
     */
    public final void removeListener(PlaybackListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The equalizer item is shown only when some activity can handle the intent.
        if (getPackageManager().resolveActivity(EqualizerUtils.getEqualizerIntent(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return true;
        }
        // No handler found, so the equalizer item is taken off the menu.
        menu.removeItem(R.id.action_equalizer);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts like the back button.
                super.onBackPressed();
                return true;
            case R.id.action_equalizer:
                try {
                    startActivityForResult(EqualizerUtils.getEqualizerIntent(), 666);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Equalizer not found", Toast.LENGTH_SHORT).show();
                }
                // The event is tracked whether or not an equalizer screen could be started.
                EventTracker.track(this, "NULL", "equalizerOn");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
