/*
 * Sends debug messages to Android's log under one tag.
 */
package top.mellefen.logkit;

import android.util.Log;

public class LogKit {

    /**
     * Tests filter captured logs by it.
     */
    public static final String TAG = "LogKit";

    /**
     * Writes {@code msg} to Android's log at debug level under {@link #TAG}.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
