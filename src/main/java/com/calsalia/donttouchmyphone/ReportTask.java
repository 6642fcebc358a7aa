/*
 * A Runnable that builds a parameter map from device information alone and uploads it with its
 * class-level key. The upload happens only when ReportGuard.shouldSkip returns false for the
 * Context. It differs from the two upload tasks in having no SettingsSource, and in this guard.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;

import java.util.Map;

final class ReportTask implements Runnable {
    private static final String reportKey;
    final Context context;

    static {
        // Decodes the key with a repeating seven-value XOR mask
        char[] charArray = "".toCharArray();
        char mask;

        int i = 0;
        int len = charArray.length;
        do {
            // The mask index cycles through seven values. Index 7 wraps back to case 0, and index
            // 13 gives 13 % 7 = 6, which falls to default.
            switch (i % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 'C';
                    break;
                case 2:
                    mask = '#';
                    break;
                case 3:
                    mask = '^';
                    break;
                case 4:
                    mask = 'D';
                    break;
                case 5:
                    mask = '\\';
                    break;
                default:
                    mask = 'R';
                    break;
            }
            charArray[i] ^= mask;
            i++;
        }
        while (i < len);
        reportKey = new String(charArray).intern();
    }

    ReportTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // When the guard says to skip, the run does nothing, and no map is built.
        if (!ReportGuard.shouldSkip(context)) {
            // No starting map is passed, so ParamBuilder creates a fresh LinkedHashMap that holds
            // only the collected device entries.
            Map params = ParamBuilder.build(new ParamBuilder(context, null));
            Uploader.upload(context, reportKey, params);
        }
    }
}
