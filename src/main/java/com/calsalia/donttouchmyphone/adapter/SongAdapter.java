/*
 * Shows a list of SoundSelection entries, each row labelled with getUri, and previews a song when
 * its row is clicked. Every row shares the same MediaPlayer field and Handler: a click resets the
 * player, plays the row's getTitle as its data source and schedules a stop ten seconds later. The
 * check mark goes on the row whose getUri matches that of the value g.b returns for "select".
 * setEnabled sets a flag that bindSong checks on every bind.
 */
package com.calsalia.donttouchmyphone.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.g;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.model.SoundSelection;
import com.calsalia.donttouchmyphone.model2.SoundPlayer;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all rows, so one row's click cancels the stop timer scheduled by another row's
     * click.
     */
    private Handler handler = new Handler();
    private Context context;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private SoundPlayer player;

    private ArrayList<SoundSelection> songs;
    boolean enabled = true;

    public SongAdapter(Context context, ArrayList<SoundSelection> arrayList) {
        this.context = context;
        songs = arrayList;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sound, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        bindSong((MyViewHolder) viewHolder, position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Holders are not recycled, so each bind gets its own holder and a listener for its
            // own position.
            setIsRecyclable(false);
        }
    }


    public void bindSong(MyViewHolder holder, final int position) {
        player = new SoundPlayer(context, songs);
        final SoundSelection sound = songs.get(position);
        // setEnabled rebinds every row, so when disabled this runs once per bound row, releasing
        // the player for a new one and dropping any pending stop callback.
        if (!enabled) {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            handler.removeCallbacksAndMessages(null);
        }
        holder.tvName.setText(sound.getUri());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked song and its position go to g.a before all rows rebind, so the
                // check-mark comparison below runs again for every row.
                g.a("select", songs.get(position));
                g.a("position", position);
                notifyDataSetChanged();
                // reset returns the player to its idle state after any earlier start, stop or
                // error, which setDataSource requires; removing callbacks drops the previous
                // preview's pending stop.
                mediaPlayer.reset();
                handler.removeCallbacksAndMessages(null);
                try {
                    mediaPlayer.setDataSource(sound.getTitle());
                    // prepare blocks until the file at the getTitle path is ready; a failure lands
                    // in the catch below, and the next click resets the player again.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // stops the preview after ten seconds
                    final Runnable stopPreview = new Runnable() {
                        @Override
                        public void run() {

                            try {
                                mediaPlayer.stop();
                            } catch (Exception e) {
                            }
                        }
                    };
                    handler.postDelayed(stopPreview, 10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on every bind, so the mark follows whatever g.b returns for "select" after the last
        // click.
        if (g.b("select", new SoundSelection()).getUri().equals(sound.getUri())) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

}
