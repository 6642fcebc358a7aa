/*
 * readSettings copies the named settings out of a SettingsSource's SharedPreferences. upload
 * form-encodes any key/value map as UTF-8 and POSTs it through HttpURLConnection to the URL passed
 * as reportKey. The response code, or the IOException, is only logged.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads a report's settings and posts a report, form-encoded, to the address its key gives. */
final class Uploader {
    private Uploader() {
    }

    /**
     * The result follows the order of names(). A name that has no stored value maps to null, and a
     * repeated name keeps its first place but takes its last value.
     */
    static Map<String, Object> readSettings(SettingsSource source) {
        Map<String, ?> all = source.preferences().getAll();
        Map<String, Object> settings = new LinkedHashMap<>();
        for (String name : source.names()) {
            settings.put(name, all.get(name));
        }
        return settings;
    }

    static void upload(Context context, String reportKey, Map<?, ?> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<?, ?> param : params.entrySet()) {
                // The "&" goes only between pairs. For example, {a=1, b=x y} becomes "a=1&b=x+y",
                // since URLEncoder turns a space into "+". String.valueOf turns a null key or
                // value into "null".
                form.append(form.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            // reportKey must be a full URL. A malformed one throws MalformedURLException, which is
            // an IOException and is caught below.
            HttpURLConnection connection = (HttpURLConnection) new URL(reportKey).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and its stream closed before getResponseCode is called, which
            // completes the request and reads the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            Log.i("Uploader", "report sent: " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.e("Uploader", "report not sent", e);
        }
    }
}
