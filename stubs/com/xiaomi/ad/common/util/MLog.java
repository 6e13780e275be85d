// Stand-in for the ad SDK's MLog (an ad service, not rebuilt here): writes through android.util.Log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
