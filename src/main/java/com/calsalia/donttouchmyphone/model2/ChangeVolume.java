/*
 * Reacts to change notifications from whatever it is registered on by forcing the music stream to
 * its maximum while g.b returns true for "changevolume"; otherwise it writes back the level it
 * just read, leaving it unchanged. For example, with a maximum of 15 and a current level of 7, a
 * change sets the level to 15.
 */
package com.calsalia.donttouchmyphone.model2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.b.a.g;

public class ChangeVolume extends ContentObserver {

    public static final String TAG = "ChangeVolume";
    private Context context;
    private AudioManager audio;
    private int maxVolume;
    private int volume;




    public ChangeVolume(Handler handler, Context context) {
        super(handler);
        this.context = context;
        g.a(context).g();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Overwritten at the start of onChange before it is ever used.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (g.b("changevolume", true)) {
                maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Flags of 0 change the level without showing the volume UI or playing a sound.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            } else {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }
    }
