/*
 * Sends a throwable and its message to Android's log under TAG.
 */
package com.jalreza.common;

/**
 * Writes the SDK's errors to Android's log.
 */
public class Log {
    public static final String TAG = "Bellevio";

    public static void e(Throwable e) {
        android.util.Log.e(TAG, e.getMessage(), e);
    }
}
