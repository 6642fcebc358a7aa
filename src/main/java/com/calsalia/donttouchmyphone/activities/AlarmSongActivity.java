/*
 * Lets the user pick one of the built-in alarm sounds. It builds one list entry per public field
 * of SoundCatalog.SoundNames and shows the entries in a RecyclerView through SoundAdapter.
 * Toggling an entry plays or stops its raw sound. The chosen SongItem and related flags are
 * written through g.a under keys such as "select", "done" and "resid". onCreate stores the first
 * song as the default, and onResume then picks between the first song and the last toggled
 * position, based on the "done" flag.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.g;
import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.SoundCatalog;
import com.calsalia.donttouchmyphone.adapter.SoundAdapter;
import com.calsalia.donttouchmyphone.model.SongItem;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AlarmSongActivity extends AppCompatActivity implements SoundAdapter.SelectionListener {
    /**
     * Filled once in populateSongs. SoundAdapter displays this same list.
     */
    private ArrayList<SongItem> songs = new ArrayList<>();
    private SoundAdapter adapter;
    private MediaPlayer mediaPlayer;
    /**
     * The last position passed to onToggle, recorded on both check and uncheck. It stays 0 until
     * the first toggle.
     */
    private int selectedPosition;
    @BindView(R.id.iv_bg_alarm_sound)
    ImageView ivBgAlarmSound;
    @BindView(R.id.iv_back_alarm_sound)
    ImageView ivBackAlarmSound;
    @BindView(R.id.rcv_list_sound)
    RecyclerView rcvListSound;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_sound);
        ButterKnife.bind(this);
        g.a(this).g();
        loadBackground();
        populateSongs();
        setupRecycler();
    }

    @OnClick({R.id.iv_back_alarm_sound, R.id.btn_done})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.iv_back_alarm_sound:
                // Stores false for "done" before leaving. onBackPressed stores false again after
                // the super call.
                g.a("done", false);
                onBackPressed();

                break;

            case R.id.btn_done:
                // The text read from the "data" key is shown in the toast as-is, before "done" is
                // set to true.
                String selectedSong = g.a("data");
                Toast.makeText(this, "Selected songs: " + selectedSong, Toast.LENGTH_SHORT).show();
                g.a("done", true);
                finish();

                break;
        }
    }

    private void loadBackground() {
        Glide.with(AlarmSongActivity.this).load(R.drawable.bg_main).into(ivBgAlarmSound);
    }

    private void populateSongs() {
        songs.clear();

        // The number of entries comes from the public fields of SoundNames, read by reflection.
        // The labels and the resource ids in playSound each hold five values, so positions are
        // expected to stay in the range 0 to 4.
        Field[] soundNames = SoundCatalog.SoundNames.class.getFields();

        String[] labels = {"Sound 1", "Sound 2", "Sound 3", "Sound 4", "Sound 5"};

        for (int i = 0; i < soundNames.length; i++) {
            // Every entry starts unselected. The label is taken by index, so field i gets "Sound
            // i+1".
            SongItem item = new SongItem(labels[i], false);
            songs.add(item);
        }
    }

    private void setupRecycler() {
        rcvListSound.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rcvListSound.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, layoutManager.getOrientation());

        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));

        rcvListSound.addItemDecoration(divider);

        adapter = new SoundAdapter(songs, this);

        rcvListSound.setAdapter(adapter);

        // The listener is set after the adapter is attached, so toggles reach onToggle once setup
        // has completed.
        adapter.notifyDataSetChanged();

        adapter.listener = this;

        // Requires at least one SoundNames field. With an empty list, get(0) throws.
        SongItem firstSong = songs.get(0);

        g.a("select", firstSong);


    }

    private void restoreSelection() {

        // When the "done" key has no value, it defaults to true. After Done was pressed, the song
        // at selectedPosition is stored. After back, which writes false, the first song is stored.
        boolean done = g.b("done", true);

        if (done) {
            SongItem songItem = songs.get(selectedPosition);
            g.a("select", songItem);
        } else {
            SongItem firstSong = songs.get(0);
            g.a("select", firstSong);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping with ViewPump lets its inflation interceptors act on this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onToggle(int position, boolean isChecked) {
        // The position is kept even when the entry is unchecked, so a later resume with "done"
        // true stores that entry.
        selectedPosition = position;
        if (isChecked) {
            adapter.selectItem(position);
            playSound(position);
        } else {
            adapter.clearSelection(position);
            stopPlayback();
        }

    }

    /**
     * Can be called repeatedly. Once the player is released and set to null, later calls do
     * nothing. Any exception from the player is printed and ignored.
     */
    private void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void playSound(int position) {
        // The previous player is released first, so at most one MediaPlayer is alive and sounds
        // never overlap.
        stopPlayback();
        // The position indexes the raw resources directly. For example, position 2 plays sound_3.
        int[] ids = {R.raw.sound_1, R.raw.sound_2, R.raw.sound_3, R.raw.sound_4, R.raw.sound_5};
        // The chosen resource id is stored under "resid" before playback starts.
        g.a("resid", ids[position]);
        mediaPlayer = MediaPlayer.create(this, ids[position]);
        mediaPlayer.start();
        // When the clip ends, stopPlayback releases the player and clears the field.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlayback();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        stopPlayback();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so this choice replaces the first-song default that
        // setupRecycler stored under "select".
        restoreSelection();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the super call has started finishing the activity, and leaves "done" false
        // for the next restoreSelection.
        g.a("done", false);
    }
}
