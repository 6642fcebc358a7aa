package com.calsalia.donttouchmyphone;

/**
 * The app's sounds by kind. AlarmSongActivity lists one alarm per field of SoundNames.
 */
public class SoundCatalog {

    public static class SoundNames {
        public static final int sound_1 = R.raw.sound_1;
        public static final int sound_2 = R.raw.sound_2;
        public static final int sound_3 = R.raw.sound_3;
        public static final int sound_4 = R.raw.sound_4;
        public static final int sound_5 = R.raw.sound_5;
    }
}
