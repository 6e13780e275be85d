// Stand-in for the com.lynx.boot library's ThreadUtil, which no registry serves: runs work on the main looper.
package com.lynx.boot.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
