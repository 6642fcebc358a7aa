package com.calsalia.donttouchmyphone.model2;

import android.content.Context;

import com.calsalia.donttouchmyphone.model.SoundSelection;

import java.util.ArrayList;

/**
 * The device songs a SongAdapter lists, with the context to play them in.
 */
public class SoundPlayer {
    private Context context;
    private ArrayList<SoundSelection> songs;

    public SoundPlayer(Context context, ArrayList<SoundSelection> songs) {
        this.context = context;
        this.songs = songs;
    }
}
