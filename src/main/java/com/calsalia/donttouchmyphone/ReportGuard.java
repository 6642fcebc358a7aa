/*
 * Skips reports when the FLAG_DEBUGGABLE bit of the app's ApplicationInfo flags is set.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Debug builds send no reports. */
final class ReportGuard {
    private ReportGuard() {
    }

    static boolean shouldSkip(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
