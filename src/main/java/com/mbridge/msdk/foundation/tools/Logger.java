package com.mbridge.msdk.foundation.tools;

// android.util.Log is native code that runs only on a device.
public final class Logger {
    /**
     * Standard error works off a device too, such as in unit tests.
     */
    public static void log(String tag, String msg) {
        System.err.println(tag + ": " + msg);
    }
}
