/*
 * Gathers the manufacturer, model, SDK level, package name and version name into a map that keeps
 * insertion order, so a report lists them in that fixed order.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device's and the app's facts that a report carries. */
final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    static Map<String, String> collect(Context context) {
        // A LinkedHashMap keeps the put order, so the report lists manufacturer, model, sdk,
        // package and version in that order.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        info.put("package", context.getPackageName());
        try {
            info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The version key is still added, with a null value, when the package can't be found.
            // Uploader's form encoding then sends it as the text "null".
            info.put("version", null);
        }
        return info;
    }
}
