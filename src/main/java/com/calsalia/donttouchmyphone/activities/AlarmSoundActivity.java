/*
 * Lets the user pick an alarm sound from the MP3 entries that Mp3Data.getMp3Songs returns, listed
 * through SongAdapter. A click on back or done first reads the current choice through g.b under
 * "select", falling back to a new SoundSelection. It then disables the adapter. Done shows the
 * chosen uri, stops any player and writes "done" as true before finishing. Back writes "back" as
 * true and leaves "done" false.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.calsalia.donttouchmyphone.adapter.SongAdapter;
import com.calsalia.donttouchmyphone.model.SoundSelection;
import com.calsalia.donttouchmyphone.model2.Mp3Data;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class AlarmSoundActivity extends AppCompatActivity {
    private Mp3Data mp3Data;
    private ArrayList<SoundSelection> sounds = new ArrayList<>();
    private SongAdapter songAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Refreshed at the start of each click from the "select" key. A new instance, with every field
     * unset, is the fallback.
     */
    private SoundSelection selectedSound;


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
        initViews();
    }

    @OnClick({R.id.iv_back_alarm_sound, R.id.btn_done})
    public void onClick(View view) {


        // Read before the switch, so both branches see the latest stored choice. With the
        // fallback, getUri returns null and the toast text ends in "null".
        selectedSound = g.b("select", new SoundSelection());


        switch (view.getId()) {
            case R.id.iv_back_alarm_sound:
                // The adapter is disabled before navigation, so the list cannot change the
                // selection while the screen closes.
                songAdapter.setEnabled(false);
                onBackPressed();
                break;
            case R.id.btn_done:
                songAdapter.setEnabled(false);
                Toast.makeText(this, "Selected songs: " + selectedSound.getUri(), Toast.LENGTH_SHORT).show();
                // The null check skips stop when no player has been created.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                g.a("done", true);
                finish();

                break;
        }
    }

    private void initViews() {

        rcvListSound.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rcvListSound.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, layoutManager.getOrientation());

        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));

        rcvListSound.addItemDecoration(divider);
        mp3Data = new Mp3Data(this);

        // Appends to a list that starts empty on creation, so the adapter sees exactly what
        // getMp3Songs returned.
        sounds.addAll(mp3Data.getMp3Songs(this));

        Log.e("AlarmSoundActivity", "initViews: " + sounds.size());

        songAdapter = new SongAdapter(this, sounds);

        rcvListSound.setAdapter(songAdapter);

    }


    private void loadBackground() {
        Glide.with(AlarmSoundActivity.this).load(R.drawable.bg_main).into(ivBgAlarmSound);
    }


    @Override
    public void onBackPressed() {
        // Any exception from stop is caught and printed, so the flag writes and
        // super.onBackPressed always run.
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        g.a("back", true);
        // Writes false only when "done" is currently true. Either way, "done" is false after a
        // back press.
        if (g.b("done", false)) {
            g.a("done", false);
        }
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
