// Stand-in for the ad SDK's request settings (an ad service, not rebuilt here).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;

    private ViewGroup bannerContainer;
    private Activity feedActivity;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /** The stand-in draws a banner in its container alone, so it keeps no banner activity. */
    public void setBannerActivity(Activity activity) {
    }

    public void setFeedActivity(Activity activity) {
        feedActivity = activity;
    }

    public Activity getFeedActivity() {
        return feedActivity;
    }
}
