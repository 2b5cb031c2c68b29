/*
 * Starts MainActivity with AsyncTask work run inline and the main looper idled. It then checks the
 * title, quick-controls navigation, service binding, broadcast forwarding and the equalizer menu
 * through Robolectric shadows, toasts and the log.
 */
package com.minebex.player.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;

import com.minebex.player.MusicService;
import com.minebex.player.MusicUtils;
import com.minebex.player.R;
import com.minebex.player.listeners.PlaybackListener;
import com.minebex.player.utils.EqualizerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Each AsyncTask's background work runs at once on the calling thread, so
        // QuickControlsTask finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling delivers what setup posted, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void startsAndQuickControlsOpenNowPlaying() {
        MainActivity activity = start().get();
        assertEquals("Music Player", activity.getSupportActionBar().getTitle());

        ((ViewGroup) activity.findViewById(R.id.quickcontrols_container)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(NowPlayingActivity.class, next).setup().get());
    }

    @Test
    public void bindsMusicServiceAndUnbindsOnDestroy() {
        // A real MusicService's binder is handed to any bind of that component; assertSame holds
        // because asInterface on that in-process stub returns the stub itself.
        IBinder binder = Robolectric.setupService(MusicService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        ActivityController<MainActivity> controller = start();
        assertSame(binder, MusicUtils.service);

        controller.destroy();
        // The activity must be among the unbound connections, so it is expected to act as its own
        // ServiceConnection.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(controller.get()));
    }

    @Test
    public void forwardsPlaybackBroadcastsToListeners() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        List<String> calls = new ArrayList<>();
        activity.addListener(new PlaybackListener() {
            public void onMetaChanged() {
                calls.add("meta");
            }

            public void onRefresh() {
                calls.add("refresh");
            }

            public void onPlaylistChanged() {
                calls.add("playlist");
            }
        });
        // Restarting checks that forwarding survives a stop; clearing drops any calls the restart
        // made, so only broadcast-driven calls count.
        controller.pause().stop().start();
        calls.clear();
        // Five actions must give exactly these three calls in order, with trackerror showing the
        // error toast; delivery happens only once the looper is idled.
        for (String action : new String[]{"metachanged", "playstatechanged", "refresh", "playlistchanged", "trackerror"}) {
            app.sendBroadcast(new Intent("com.example.musicplayer." + action));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("meta", "refresh", "playlist"), calls);
        assertEquals(app.getString(R.string.error_playing_track), ShadowToast.getTextOfLatestToast());
        assertThrows(UnsupportedOperationException.class, () -> activity.addListener(activity));
    }

    @Test
    public void equalizerItemShowsOnlyWhenAnActivityAnswersAndOpensIt() {
        MainActivity activity = start().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // With nothing resolving the equalizer intent, the item must be missing.
        assertNull(menu.findItem(R.id.action_equalizer));

        // Once a ResolveInfo answers the intent, the item appears, and selecting it must start
        // that intent for a result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(EqualizerUtils.getEqualizerIntent(), new ResolveInfo());
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_equalizer));

        assertEquals(EqualizerUtils.getEqualizerIntent().getAction(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // EventTracker joins the category and action with a space, so this entry is category
        // "NULL" with action "equalizerOn".
        assertEquals("NULL equalizerOn", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
    }

    @Test
    public void equalizerToastsWhenNoneCanStart() {
        // checkActivities(true) makes a start that nothing resolves throw. The toast shows the
        // failure is caught, and the log entry shows the event is tracked anyway.
        shadowOf(app).checkActivities(true);
        MainActivity activity = start().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_equalizer));

        assertEquals("Equalizer not found", ShadowToast.getTextOfLatestToast());
        assertEquals("NULL equalizerOn", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
    }
}
