/*
 * Stand-in for the obfuscated key-value store library com.b.a.g, which no registry serves. Values
 * are kept in SharedPreferences as JSON through Gson, each beside its class name, so they outlive
 * the process and come back as the type they were stored as.
 */
package com.b.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class g {
    private static g store;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private g(Context context) {
        preferences = context.getSharedPreferences("g", Context.MODE_PRIVATE);
    }

    /** A store over this context's application; g() readies it for the static calls. */
    public static g a(Context context) {
        return new g(context.getApplicationContext());
    }

    public g g() {
        store = this;
        return this;
    }

    public static <T> void a(String key, T value) {
        store.preferences.edit().putString(key, value.getClass().getName() + "\n" + store.gson.toJson(value)).apply();
    }

    /** The value stored under key, as the type it was stored as; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T a(String key) {
        String stored = store.preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf('\n');
        try {
            return (T) store.gson.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T b(String key, T defaultValue) {
        T value = a(key);
        return value != null ? value : defaultValue;
    }
}
