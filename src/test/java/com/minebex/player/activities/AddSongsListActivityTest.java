/*
 * Drives AddSongsListActivity through its views against a fake media store, with AsyncTask work
 * run inline. It reads selections back from the count label, the checkboxes and the Add button,
 * and it catches the posted SongsSelectedEvent by registering the test on the default EventBus.
 */
package com.minebex.player.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minebex.player.R;
import com.minebex.player.events.SongsSelectedEvent;
import com.minebex.player.models.Song;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddSongsListActivityTest {
    private final List<SongsSelectedEvent> received = new ArrayList<>();

    /**
     * EventBus delivers to public onEvent methods by event type; it runs them inside post on the
     * posting thread, so received is filled before the posting click returns.
     */
    public void onEvent(SongsSelectedEvent event) {
        received.add(event);
    }

    /**
     * Songs Delta, Alpha, Charlie and Bravo get ids 1 to 4; a ringtone, not music, gets 5.
     */
    @Before
    public void fillMediaStore() {
        // Tasks run at once on the caller's thread, so background loading finishes inside start; a
        // test may replace this executor afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        for (String title : new String[]{"Delta", "Alpha", "Charlie", "Bravo", "Ringtone"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, title);
            values.put(MediaStore.Audio.Media.ARTIST, "Band");
            // No expected list contains the ringtone, in line with SongLoader's non-zero IS_MUSIC
            // filter.
            values.put(MediaStore.Audio.Media.IS_MUSIC, title.equals("Ringtone") ? 0 : 1);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private AddSongsListActivity start(Intent intent) {
        AddSongsListActivity activity = Robolectric.buildActivity(AddSongsListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // Laying the list out at 480 by 800 makes RecyclerView bind rows and apply updates from
        // earlier clicks; a row with no holder would give null here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    @Test
    public void picksSongsAndPostsThem() {
        EventBus.getDefault().register(this);
        // Alpha, whose id is 2, is expected to be left out, and 9 matches no song, so three songs
        // remain in title order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSongsListActivity.class)
                .putStringArrayListExtra("songs", new ArrayList<>(Arrays.asList("2", "9")));
        AddSongsListActivity activity = start(intent);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TextView count = activity.findViewById(R.id.add_song_title);
        TextView add = activity.findViewById(R.id.btn_add_song);
        TextView addAll = activity.findViewById(R.id.add_all);
        assertEquals(Arrays.asList("Bravo", "Charlie", "Delta"), titles(activity.songs));
        assertEquals(1, list.getItemDecorationCount());
        assertEquals("Select songs (0)", count.getText().toString());
        assertFalse(add.isEnabled());

        // Rows 0, 1, 0 are Bravo, Charlie, Bravo: Bravo toggles on and off, which leaves only
        // Charlie and hence "1 selected".
        row(list, 0).performClick();
        row(list, 1).performClick();
        row(list, 0).performClick();
        assertEquals("1 selected", count.getText().toString());
        CheckBox charlie = row(list, 1).findViewById(R.id.song_title);
        assertEquals("Charlie", charlie.getText().toString());
        assertTrue(charlie.isChecked());
        assertTrue(add.isEnabled());

        // Add all picks all three and becomes Cancel; a second tap clears the picks and restores
        // the first label, the button text and the disabled Add.
        addAll.performClick();
        assertEquals("3 selected", count.getText().toString());
        assertEquals("Cancel", addAll.getText().toString());
        addAll.performClick();
        assertEquals("Select songs (0)", count.getText().toString());
        assertEquals("Add all", addAll.getText().toString());
        assertFalse(add.isEnabled());

        row(list, 2).performClick();
        add.performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("Delta"), titles(received.get(0).songs));
    }

    @Test
    public void withoutExtraListsAllMusicWithNoMenuAndBackCloses() {
        // With no songs extra, all four music rows are expected, and onCreateOptionsMenu must
        // leave the menu empty, dropping the item added beforehand.
        AddSongsListActivity activity = start(null);
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta"), titles(activity.songs));
        RoboMenu menu = new RoboMenu(activity);
        menu.add("item");
        activity.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());

        activity.findViewById(R.id.ic_action_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addAllWhileSongsLoadDoesNotCrash() {
        // Dropping every task means the songs never load, and Add all must then neither throw nor
        // change its text.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        TextView addAll = start(null).findViewById(R.id.add_all);
        addAll.performClick();
        assertEquals("Add all", addAll.getText().toString());
    }
}
