package com.calsalia.donttouchmyphone;

import android.content.SharedPreferences;

/** Names the settings that a report carries, and where they are kept. */
interface SettingsSource {
    SharedPreferences preferences();

    String[] names();
}
