// Stand-in for the ad SDK's banner (an ad service, not rebuilt here): shows a plain coloured view of
// the config's view size in the config's container; a click on it reports onAdClicked.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMBannerAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int width;
    private final int height;
    private ViewGroup container;
    private View view;

    MMBannerAd(MMAdConfig config) {
        container = config.getBannerContainer();
        width = config.viewWidth;
        height = config.viewHeight;
    }

    public void show(AdBannerActionListener listener) {
        if (container == null) {
            mainHandler.post(() -> listener.onAdRenderFail(MMAdError.ERROR_CONFIG, "no banner container"));
            return;
        }
        view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, new ViewGroup.LayoutParams(width, height));
        mainHandler.post(listener::onAdShow);
    }

    /** Takes the banner out of its container; a destroyed banner can't be shown again. */
    public void destroy() {
        if (container != null && view != null) {
            container.removeView(view);
        }
        container = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String msg);
    }
}
