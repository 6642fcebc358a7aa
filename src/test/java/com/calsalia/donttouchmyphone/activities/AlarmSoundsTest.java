/*
 * Tests the alarm's built-in sounds on AlarmSongActivity and the device's music on
 * AlarmSoundActivity. The device music comes from the Music provider below, registered in place of
 * MediaStore. The private helpers idle before finding a list row so the RecyclerView has laid it
 * out. Stored values are checked through the g calls, with the keys that the screens use.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.model.SoundSelection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The alarm's own sounds and the device's music. */
public class AlarmSoundsTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        // findViewByPosition only finds rows that have been laid out, so pending layout passes
        // must run first.
        idle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean marked(RecyclerView list, int position) {
        // A row counts as marked only when img_select is VISIBLE, so INVISIBLE and GONE both count
        // as unmarked.
        return row(list, position).findViewById(R.id.img_select).getVisibility() == View.VISIBLE;
    }

    @Test
    public void fiveSoundsTapPlaysAndStoresSecondTapStopsDoneShowsTheChoice() {
        AlarmSongActivity songs = Robolectric.buildActivity(AlarmSongActivity.class).setup().get();
        RecyclerView list = songs.findViewById(R.id.rcv_list_sound);
        // Five rows, one for each field of SoundCatalog.SoundNames.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Sound 1", name(list, 0));
        assertEquals("Sound 5", name(list, 4));

        // Tapping the second row stores R.raw.sound_2 under "resid" and moves the mark from row 0
        // to row 1. It also starts the activity's mediaPlayer on that raw resource, which plays
        // because AppTest gives every sound a 60-second length.
        row(list, 1).performClick();
        assertEquals(R.raw.sound_2, (int) g.a("resid"));
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
        MediaPlayer player = field(songs, "mediaPlayer");
        assertEquals(R.raw.sound_2, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        // A second tap on the playing row stops it and sets the activity's player field back to
        // null.
        row(list, 1).performClick();
        assertEquals(null, field(songs, "mediaPlayer"));

        // Done shows a toast with the chosen sound's name, stores "done" as true and finishes the
        // screen.
        songs.findViewById(R.id.btn_done).performClick();
        assertEquals("Selected songs: Sound 2", ShadowToast.getTextOfLatestToast());
        assertTrue(g.b("done", false));
        assertTrue(songs.isFinishing());

        AlarmSongActivity left = Robolectric.buildActivity(AlarmSongActivity.class).setup().get();
        left.findViewById(R.id.iv_back_alarm_sound).performClick();
        // Read with a default of true, so false proves that leaving by the back button wrote
        // "done" as false.
        assertFalse(g.b("done", true));
    }

    /** The device's music library, as MediaStore answers. */
    public static class Music extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uses MediaStore's column names: the id, the display name, the artist, the file path
            // and the duration in milliseconds. The two rows give 180 s and 200 s songs.
            MatrixCursor songs = new MatrixCursor(new String[]{"_id", "_display_name", "artist", "_data", "duration"});
            songs.addRow(new Object[]{1, "Morning.mp3", "Band", "/music/morning.mp3", "180000"});
            songs.addRow(new Object[]{2, "Night.mp3", "Band", "/music/night.mp3", "200000"});
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The other methods change nothing, since
            // the screens only query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deviceMusicIsListedTapMarksAndPreviewsForTenSeconds() {
        // Registers Music under the "media" authority, the one MediaStore uses, so the screen's
        // music query reaches these two rows.
        Robolectric.setupContentProvider(Music.class, "media");
        g.a("done", false);
        AlarmSoundActivity sounds = Robolectric.buildActivity(AlarmSoundActivity.class).setup().get();
        RecyclerView list = sounds.findViewById(R.id.rcv_list_sound);
        assertEquals("Morning.mp3", name(list, 0));
        assertEquals("Night.mp3", name(list, 1));
        // With "done" false and no position stored, the first song starts out marked.
        assertTrue(marked(list, 0));

        row(list, 1).performClick();
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
        // The stored selection's title is the file path, not the display name shown in the row.
        assertEquals("/music/night.mp3", g.<SoundSelection>a("select").getTitle());
        // The preview player belongs to the adapter, not the activity.
        MediaPlayer preview = field(list.getAdapter(), "mediaPlayer");
        // The song is 60 s long, but playback must still be running at 9500 ms and stopped at
        // 10000 ms. That 10-second cap comes from the screen.
        idle(9500);
        assertTrue(preview.isPlaying());
        idle(500);
        assertFalse(preview.isPlaying());

        // EMULATE makes the shadow player answer calls made in an invalid state as a real player
        // would, so Done's handling of the stopped preview runs as it would on a device.
        shadowOf(preview).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        sounds.findViewById(R.id.btn_done).performClick();
        // The toast uses the display name, even though the stored title is the path.
        assertEquals("Selected songs: Night.mp3", ShadowToast.getTextOfLatestToast());

        // Done released the preview player; a tap still plays a preview.
        row(list, 0).performClick();
        // The field is read again because the player that plays the new preview need not be the
        // one held before Done.
        assertTrue(AppTest.<MediaPlayer>field(list.getAdapter(), "mediaPlayer").isPlaying());
    }

    @Test
    public void deviceMusicMarksTheFirstSongWhenNoPositionFitsIt() {
        Robolectric.setupContentProvider(Music.class, "media");
        // With "done" true and no position stored, the first song is still marked.
        g.a("done", true);
        RecyclerView list = Robolectric.buildActivity(AlarmSoundActivity.class).setup().get().findViewById(R.id.rcv_list_sound);
        assertTrue(marked(list, 0));

        // Position 4 is out of range for the two songs, which sit at 0 and 1, so the first song is
        // marked and the second isn't.
        g.a("position", 4);
        list = Robolectric.buildActivity(AlarmSoundActivity.class).setup().get().findViewById(R.id.rcv_list_sound);
        assertTrue(marked(list, 0));
        assertFalse(marked(list, 1));
    }
}
