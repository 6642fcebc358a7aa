/*
 * A Runnable that reads settings through Uploader.readSettings and merges them with device entries
 * in ParamBuilder. It uploads the result under a key fixed when the class loads. Its flow matches
 * PrimaryUploadTask step for step. Only the seven mask values behind the key differ.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;

import java.util.Map;

final class SecondaryUploadTask implements Runnable {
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
            // Index i picks mask i % 7. For example, index 12 gives 12 % 7 = 5 and uses the case 5
            // value.
            switch (i % 7) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 'n';
                    break;
                case 2:
                    mask = ' ';
                    break;
                case 3:
                    mask = '%';
                    break;
                case 4:
                    mask = 'K';
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 16;
                    break;
            }
            charArray[i] ^= mask;
            i++;
        }
        while (i < len);
        reportKey = new String(charArray).intern();
    }

    SecondaryUploadTask(SettingsSource source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void run() {
        final Map preferencesSettings = Uploader.readSettings(source);
        // The settings map is filled in place by ParamBuilder. Device entries override settings
        // that share a key.
        final Map params = ParamBuilder.build(ParamBuilder.withParams(new ParamBuilder(context, null), preferencesSettings));
        Uploader.upload(context, reportKey, params);
    }
}
