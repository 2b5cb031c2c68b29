/*
 * Shows songs as checkbox rows and keeps the chosen ones in selectedSongs. A tap toggles the
 * tapped song in that list, rebinds the row so onBindViewHolder redraws its check from the list,
 * then passes that same list object, not a copy, to the listener. Song has no equals method, so
 * membership is by identity: only the very objects held in songs match.
 */
package com.minebex.player.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minebex.player.R;
import com.minebex.player.activities.AddSongsListActivity.SelectionListener;
import com.minebex.player.models.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists songs, each checked when selected; tapping a row toggles it.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private final Context context;
    public List<Song> songs;
    public List<Song> selectedSongs = new ArrayList<>();
    public SelectionListener listener;

    public SongAdapter(Context context, List<Song> songs, SelectionListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.title);
        holder.title.setChecked(selectedSongs.contains(song));
        holder.artist.setText(song.artist);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any songs are set.
        return songs == null ? 0 : songs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckBox title;
        final TextView artist;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.song_title);
            artist = view.findViewById(R.id.song_artist);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            Song song = songs.get(position);
            // remove reports whether the song was selected: if so, this tap unchecks it; if not,
            // it is added, so one pass toggles it.
            if (!selectedSongs.remove(song)) {
                selectedSongs.add(song);
            }
            // Only onBindViewHolder sets the check from the list, so without this rebind the row
            // would keep showing its old state.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelectionChanged(selectedSongs);
            }
        }
    }
}
