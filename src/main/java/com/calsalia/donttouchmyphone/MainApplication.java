package com.calsalia.donttouchmyphone;

import android.app.Application;

import com.b.a.g;

/**
 * Readies the store before the first screen reads it, and tracks whether one of the app's screens
 * is in the foreground.
 */
public class MainApplication extends Application {
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        g.a(this).g();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static void activityDestroyed() {
        activityVisible = false;
    }
}
