/*
 * A Runnable that reads settings from its SettingsSource through Uploader.readSettings. It uses
 * them as the starting map for ParamBuilder, which adds the collected device entries. The result
 * is then handed to Uploader.upload together with a key that is set once when the class loads.
 * Only the mask values in the static block set it apart from SecondaryUploadTask.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;

import java.util.Map;

final class PrimaryUploadTask implements Runnable {
    private static final String reportKey;
    final Context context;
    final SettingsSource source;

    static {
        // Decodes the key with a repeating seven-value XOR mask
        char[] charArray = "".toCharArray();
        char mask;

        int i = 0;
        int len = charArray.length;
        do {
            // Each index takes the mask numbered i % 7, so the cycle repeats every seven
            // characters. For example, index 9 gives 9 % 7 = 2 and uses the case 2 mask.
            switch (i % 7) {
                case 0:
                    mask = '.';
                    break;
                case 1:
                    mask = 'o';
                    break;
                case 2:
                    mask = '<';
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 'x';
                    break;
                case 5:
                    mask = 'L';
                    break;
                default:
                    mask = 'F';
                    break;
            }
            charArray[i] ^= mask;
            i++;
        }
        while (i < len);
        // Interning makes the key share the canonical String instance for equal text.
        reportKey = new String(charArray).intern();
    }

    PrimaryUploadTask(SettingsSource source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void run() {
        final Map preferencesSettings = Uploader.readSettings(source);
        // The settings map is the base that ParamBuilder fills. Device entries are added to it and
        // replace any settings with the same keys.
        final Map params = ParamBuilder.build(ParamBuilder.withParams(new ParamBuilder(context, null), preferencesSettings));
        Uploader.upload(context, reportKey, params);
    }
}
