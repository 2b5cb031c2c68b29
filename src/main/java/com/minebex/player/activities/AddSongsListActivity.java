/*
 * Shows the device's songs for the user to pick, leaving out any song whose id came in the
 * launching intent's "songs" extra, and posts the picks as a SongsSelectedEvent on the default
 * EventBus. onCreate wires the views, shows the empty-selection state and starts LoadSongsTask,
 * which loads and filters the songs off the main thread, builds the SongAdapter, and attaches it
 * in onPostExecute. The adapter and the add-all button both report selection changes through
 * selectionListener, which keeps the count title, the add button and the add-all label in step.
 * Until the task has built the adapter, the add-all button does nothing.
 */
package com.minebex.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.minebex.common.BackgroundTask;
import com.minebex.common.EventTracker;
import com.minebex.player.R;
import com.minebex.player.adapters.SongAdapter;
import com.minebex.player.events.SongsSelectedEvent;
import com.minebex.player.loaders.SongListRefresher;
import com.minebex.player.loaders.SongLoader;
import com.minebex.player.models.Song;
import com.minebex.player.utils.PlaylistManager;
import com.minebex.player.widgets.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddSongsListActivity extends BaseThemedActivity {
    private TextView addAllButton;
    private TextView addSongButton;
    /**
     * Null until LoadSongsTask's doInBackground builds it; both button handlers read it, and its
     * selectedSongs list is the one posted when songs are added.
     */
    SongAdapter adapter;
    private int dividerPadding;
    private RecyclerView recyclerView;
    private TextView selectedCountView;
    /**
     * Loaded at most once by LoadSongsTask, then trimmed in place of the caller's ids; the same
     * list goes to the adapter and sets the size that counts as everything selected.
     */
    public List<Song> songs;
    /**
     * Called with the adapter's current selection. A null or empty list falls through to the
     * disabled state; any other list shows the count, enables the add button in white and chooses
     * the add-all label.
     */
    private SelectionListener selectionListener = new SelectionListener() {
        @Override
        public final void onSelectionChanged(List<Song> selectedSongs) {
            if (selectedSongs != null && (selectedSongs.size() > 0)) {
                selectedCountView.setText(getString(R.string.select_songs_count2, selectedSongs.size()));
                addSongButton.setEnabled(true);
                addSongButton.setTextColor(getResources().getColor(R.color.white));
                // Only sizes are compared: with 5 songs, 5 selected shows the cancel label and 4
                // selected shows add all.
                if (songs == null || selectedSongs.size() != songs.size()) {
                    addAllButton.setText(R.string.add_all);
                    return;
                } else {
                    addAllButton.setText(R.string.cancle_add_all);
                    return;
                }
            }
            // Null or empty selection: zero count, disabled add button with its grey color, and
            // the add-all label.
            selectedCountView.setText(getString(R.string.select_songs_count1, 0));
            addSongButton.setEnabled(false);
            addAllButton.setText(R.string.add_all);
            addSongButton.setTextColor(getResources().getColor(R.color.add_song_text_disable_color));
        }
    };
    private PlaylistManager playlistManager;

    private final class LoadSongsTask extends BackgroundTask {
        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // A list already set is reused, so a rerun of the task only filters it again.
            if (songs == null) {
                songs = SongLoader.load(AddSongsListActivity.this);
            }
            Intent intent = getIntent();
            if (intent != null) {
                // Drop songs that the caller already has
                List<String> songIds = intent.getStringArrayListExtra("songs");
                // Matches are gathered first and removed in a second loop, because removing from
                // standard Java lists during a for-each over them fails. With songs [a, b, c] and
                // ids ["b"], added is [b] and songs ends as [a, c].
                List<Song> added = new ArrayList<>();
                if (songIds != null && songIds.size() > 0) {
                    for (Song song : songs) {
                        // contains scans the id list for each song, so the cost grows with songs
                        // times ids.
                        if (songIds.contains(song.id)) {
                            added.add(song);
                        }
                    }
                    for (Song song2 : added) {
                        songs.remove(song2);
                    }
                }
            }
            SongListRefresher.refresh(AddSongsListActivity.this);
            // The adapter is only built here; it is attached to the view in onPostExecute.
            adapter = new SongAdapter(AddSongsListActivity.this, songs, selectionListener);
            return "Executed";
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Runs after doInBackground, so adapter is set and dividerPadding was read in onCreate
            // before the task started.
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(AddSongsListActivity.this, dividerPadding));
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(List<Song> list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_song);
        this.playlistManager = PlaylistManager.getInstance(this);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.addSongButton = findViewById(R.id.btn_add_song);
        // This button is enabled only by selectionListener when at least one song is selected; it
        // tracks the event, closes the screen and posts the adapter's selected list.
        this.addSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EventTracker.track(AddSongsListActivity.this, "NULL", "playlistAdd");
                AddSongsListActivity.this.finish();
                EventBus.getDefault().post(new SongsSelectedEvent(adapter.selectedSongs));
            }
        });
        this.dividerPadding = getResources().getDimensionPixelSize(R.dimen.detail_song_list_divider_padding);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.selectedCountView = findViewById(R.id.add_song_title);
        findViewById(R.id.ic_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AddSongsListActivity.this.finish();
            }
        });
        this.addAllButton = findViewById(R.id.add_all);
        this.addAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Toggles between selecting every song and clearing the selection
                // Songs are still loading: there is nothing to select yet.
                if (adapter == null) {
                    return;
                }
                // Everything counts as selected when the selection is non-empty and as large as
                // the adapter's list: 3 of 3 clears it, while 0 or 2 of 3 becomes all 3.
                if (adapter.selectedSongs.size() > 0 && adapter.songs != null
                        && adapter.selectedSongs.size() == adapter.songs.size()) {
                    adapter.selectedSongs.clear();
                } else {
                    // Clearing before addAll keeps songs that were already selected from appearing
                    // twice.
                    adapter.selectedSongs.clear();
                    adapter.selectedSongs.addAll(adapter.songs);
                }
                // The selection list was changed directly, so rows are redrawn and the listener is
                // called here to update the title and buttons.
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) {
                    adapter.listener.onSelectionChanged(adapter.selectedSongs);
                }
            }
        });
        // Same state as the empty branch of selectionListener, shown until the first selection.
        this.selectedCountView.setText(getString(R.string.select_songs_count1, 0));
        this.addSongButton.setEnabled(false);
        this.addAllButton.setText(R.string.add_all);
        this.addSongButton.setTextColor(getResources().getColor(R.color.add_song_text_disable_color));
        LayoutInflater.from(this).inflate(R.layout.toolbar_add_song, null);
        // Started last, after the views and dividerPadding that onPostExecute needs are in place.
        new LoadSongsTask().execute("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Removing every item leaves this screen with an empty options menu.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
