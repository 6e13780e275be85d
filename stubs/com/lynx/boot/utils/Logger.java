// Stand-in for the com.lynx.boot library's Logger, which no registry serves: writes through android.util.Log.
package com.lynx.boot.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "LynxBoot";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
