// Stand-in for the ad SDK's feed ad loader (an ad service, not rebuilt here). A load answers on the
// main looper with the config's adCount feed ads, or an error when no feed activity was set.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    private static final String TAG = "MMAdFeed";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        MLog.d(TAG, "onCreate " + tagId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        if (config.getFeedActivity() == null) {
            mainHandler.post(() -> listener.onFeedAdLoadError(new MMAdError(MMAdError.ERROR_CONFIG)));
            return;
        }
        List<MMFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < config.adCount; i++) {
            ads.add(new MMFeedAd());
        }
        mainHandler.post(() -> listener.onFeedAdLoaded(ads));
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }
}
