/*
 * Static debug logger that writes every message under the fixed tag OTLog.
 */
package com.veldavex.sdk.utils;

import android.util.Log;

public class OTLog {

    /** Logs a message; a null message is logged as "null". */
    public static void d(String msg) {
        Log.d("OTLog", String.valueOf(msg));
    }
}
