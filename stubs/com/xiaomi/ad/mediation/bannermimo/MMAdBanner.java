// Stand-in for the ad SDK's banner loader (an ad service, not rebuilt here). A load answers on the
// main looper with one banner bound to the config's container, or an error when none was set.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private static final String TAG = "MMAdBanner";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        MLog.d(TAG, "onCreate " + tagId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (config.getBannerContainer() == null) {
            mainHandler.post(() -> listener.onBannerAdLoadError(new MMAdError(MMAdError.ERROR_CONFIG)));
            return;
        }
        List<MMBannerAd> ads = Collections.singletonList(new MMBannerAd(config));
        mainHandler.post(() -> listener.onBannerAdLoaded(ads));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
