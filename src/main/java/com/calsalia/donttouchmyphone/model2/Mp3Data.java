/*
 * Builds the list of music files from the device's external MediaStore audio and picks the song
 * passed to g.a under "select". Columns are stored in SoundSelection fields whose names differ
 * from their content: the display name goes into uri, the artist into imageUrl, the file path into
 * title and the duration, as text, into description.
 */
package com.calsalia.donttouchmyphone.model2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.b.a.g;
import com.calsalia.donttouchmyphone.model.SoundSelection;

import java.util.ArrayList;

public class Mp3Data {

    private SoundSelection sound;
    private ContentResolver resolver;

    public Mp3Data(Context context) {
        resolver = context.getContentResolver();
    }

    public ArrayList<SoundSelection> getMp3Songs(Context context) {
        ArrayList<SoundSelection> songs = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The selection keeps only rows flagged as music, so ringtones and other non-music audio
        // are left out.
        Cursor cursor = context.getContentResolver().query(uri, null, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    SoundSelection soundSelection = new SoundSelection();
                    soundSelection.setRingtoneId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                    soundSelection.setUri(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                    soundSelection.setImageUrl(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                    // SongAdapter plays this path through MediaPlayer.setDataSource.
                    soundSelection.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    soundSelection.setDescription(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                    songs.add(soundSelection);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // nothing to select when the device has no music
        if (songs.isEmpty()) {
            return songs;
        }
        g.a("select", songs.get(0));
        // With no "position" stored, or one past this list (the alarm sounds' list stores its own),
        // the first song is selected.
        int position = g.b("position", 0);
        // When g.b returns false for "done", the first song is passed instead; with 5 songs and a
        // position of 2, songs.get(2) is passed.
        if (g.b("done", true) && position < songs.size()) {
            g.a("select", songs.get(position));
        } else {
            g.a("select", songs.get(0));
        }
        return songs;
    }
}
