/*
 * Hosts a banner ad inside a fragment, with a button that shows it by hand. onCreateView inflates
 * the layout, pins the container to the bottom once it is laid out, creates the MMAdBanner and
 * starts one load. The button is enabled only when that load returns a banner, and a show disables
 * it again. Since loadAd runs only from onCreateView, each view allows at most one show. The
 * banner is destroyed when the view goes away, and destroyed again at onDestroy only if a banner
 * is still held.
 */
package my.ui.banner;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tykj.dsdr.mi.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerFragment extends Fragment{
    private static final String TAG = "MMAdBannerFragment";
    
    
    private static final String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";
    private boolean isAdready = false;
    
    
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private ViewGroup mContainer;
    /**
     * Enabled only while a loaded, unshown banner is held, which keeps showAd from running with
     * mBannerAd null.
     */
    private View showBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        
        View view = inflater.inflate(R.layout.fragment_banner_ad, container, false);

        mContainer = view.findViewById(R.id.banner_ad_container);
        // The layout hides the show button, because BannerAdViewModel lays it over an activity too.
        showBtn = view.findViewById(R.id.show_btn);
        showBtn.setVisibility(View.VISIBLE);
        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
            }
        });

        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.d(TAG, "screenHeight: " + screenHeight);
        // Heights are 0 before the first layout pass, so the Y is set once the view is laid out. The
        // view starts below the bars, so its own height, not screenHeight, puts the container at
        // the bottom of the screen.
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                mContainer.setY(view.getHeight() - mContainer.getHeight());
            }
        });

        // 初始化 MMAdBanner
        mAdBanner = new MMAdBanner(requireContext(), AD_TAG_ID);
        mAdBanner.onCreate();
        loadAd();
        return view;
    }

    private void loadAd() {
        Log.d(TAG, "loadAd: ");
        showBtn.setEnabled(false);
        // Clearing the container first removes any banner view left from an earlier load before
        // the SDK renders into it.
        mContainer.removeAllViews();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 600;
        mmAdConfig.viewHeight = 90;
        mmAdConfig.setBannerContainer(mContainer);
        // requireActivity throws if the fragment is not attached, so loadAd may run only while it
        // is.
        mmAdConfig.setBannerActivity(requireActivity());
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmError) {
                isAdready = false;
                Log.d(TAG, "onBannerAdLoadError: ");
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    // The button is enabled only on a non-empty list; after an error or an empty
                    // list it stays disabled and this view cannot show an ad.
                    showBtn.setEnabled(true);
                    mBannerAd = list.get(0);

                    isAdready = true;
                    Log.d(TAG, "onBannerAdLoaded: ");
                }

            }
        });
    }

    private void showAd() {
        // Disabling the button before the show prevents a second show of the same banner; it stays
        // disabled until another load succeeds.
        showBtn.setEnabled(false);
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: ");
            }

            @Override
            public void onAdRenderFail(int errorCode, String msg) {
                Log.d(TAG, "onAdRenderFail: ");
            }

        });
    }

    /**
     * destroyBanner also runs from onDestroyView; it clears mBannerAd, so each ad is destroyed once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyBanner();
    }

    /**
     * Public, so callers may also drop the banner early; the null check makes any extra call do
     * nothing.
     */
    public void destroyBanner() {
        if (mBannerAd != null) {
            MLog.d(TAG, "onDestroy");
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container belongs to the view, so the banner is destroyed here without waiting for
        // onDestroy; a fragment on the back stack loses its view without being destroyed.
        destroyBanner();
    }
}
