// Stand-in for the ad SDK's error (an ad service, not rebuilt here): carries its code.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The code the stand-in gives when the config lacks what a load needs. */
    public static final int ERROR_CONFIG = -1;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError " + errorCode;
    }
}
