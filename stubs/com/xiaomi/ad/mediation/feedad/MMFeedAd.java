// Stand-in for the ad SDK's feed ad (an ad service, not rebuilt here); the app reads none of its members.
package com.xiaomi.ad.mediation.feedad;

public class MMFeedAd {
    MMFeedAd() {
    }
}
