/*
 * Shows a banner from the mediation SDK as an overlay on an activity and keeps it cycling. The
 * constructor creates the MMAdBanner; setActivity then adds the overlay and positions and fades
 * the container from AdManager values, and it must run before loadAd, which hands that container
 * and activity to the SDK. A successful load stores the first banner and sets isAdready, which
 * gates every show. showAd shows at once and schedules one reload followed by a show; a click or
 * dismiss destroys the banner and runs init, loadAd and showAd again, so the cycle repeats.
 */
package my.ui;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lynx.boot.utils.ThreadUtil;
import com.tykj.dsdr.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import my.Manager.AdManager;
import my.floatView.Utils;

public class BannerAdViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdMMBannerAdViewModel";

    private static String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";

    /**
     * True only after a load returned a non-empty list; cleared by a load error or by onDestroy. A
     * load error leaves mBannerAd as it was.
     */
    private boolean isAdready = false;
    public Application mApplication;
    public Activity mActivity;
    private ViewGroup mContainer;

    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;

    private LinearLayout floatView;
    private FrameLayout.LayoutParams layoutParams;

    public BannerAdViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        init();
    }


    /**
     * Each call replaces mAdBanner with a new one; reloadAndShow calls this again after a click or
     * dismiss.
     */
    public void init() {
        Log.d(TAG, "init: ");
        mAdBanner = new MMAdBanner(mApplication, AD_TAG_ID);
        mAdBanner.onCreate();
    }

    /**
     * Plain method, not a lifecycle callback: the show listener calls it. With no banner held it
     * does nothing, so repeated calls have no effect.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
            isAdready = false;
            Log.d(TAG, "onDestroy11: ");
        }
    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");

        mActivity = activity;
        View templateView = View.inflate(activity, Utils.getLayout(activity, "fragment_banner_ad"), null);

        mContainer = templateView.findViewById(R.id.banner_ad_container);

        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.d(TAG, "screenHeight: " + screenHeight);
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM ;

        // setAlpha and setY read mContainer, so they must follow this assignment.
        floatView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_banner_ad, null);
        mContainer = floatView.findViewById(R.id.banner_ad_container);
        setAlpha();
        setY(screenHeight);

        // addContentView lays floatView over the existing content with full-size params instead of
        // replacing the layout.
        activity.getWindow().addContentView(floatView, layoutParams);
        floatView.setVisibility(View.VISIBLE);
    }

    public void loadAd() {
        Log.d(TAG, "loadAd: ");
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 600;
        mmAdConfig.viewHeight = 90;
        mmAdConfig.setBannerContainer(mContainer);
        mmAdConfig.setBannerActivity(mActivity);
        // The listener only stores the banner and sets the flag; showing happens later in
        // onAdshow.
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmError) {
                isAdready = false;
                Log.d(TAG, "onBannerAdLoadError: " + mmError);
            }


            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    // Only the first banner of the list is kept.
                    mBannerAd = list.get(0);
                    isAdready = true;
                }
                Log.d(TAG, "onBannerAdLoaded: ");
            }
        });
        // This logs the flag as it stands when load returns, which may still be the value from an
        // earlier load.
        Log.d(TAG, "isAdready: " + isAdready);

    }

    public void setY(int screenHeight) {
        // Config values are percentages: topbanner = 80 gives y = 0.8, so the container is raised
        // by 20% of the screen height.
        float y = AdManager.getInstance().getcodeValue1("topbanner")/100f;
        // screenHeight / 2260 is integer division, so y1 is a multiple of 90. It is 0 below 2260 px
        // and 90 from 2260 up to 4519 px.
        float y1 = screenHeight / 2260 * 90 ;
        // With screenHeight = 2400 and topbanner = 80, this gives 2400 - 90 - 480 = 1830 px.
        mContainer.setY(screenHeight - y1 - screenHeight * (1-y));
    }
    public void setAlpha() {
        // Alphabanner = 50 gives alpha 0.5; 100 gives a fully opaque container.
        float alpha = AdManager.getInstance().getcodeValue1("Alphabanner")/100f;
        mContainer.setAlpha(alpha);
    }

    /**
     * Only one reload follows each call, because refreshBannerAd does not schedule itself again.
     */
    public void refreshBannerAdInterval(int delay) {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBannerAd();
            }
        }, delay);
    }


    /**
     * Loads, then waits a fixed 10000 ms before trying to show; if no load has succeeded by then,
     * onAdshow returns without showing.
     */
    private void refreshBannerAd() {
        loadAd();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAdshow();
            }
        }, 10000);
    }


    public void showAd() {
        onAdshow();
        // showbannerInterval is in seconds: 30 gives a refresh 30000 ms later, and the cast drops
        // any fraction.
        int delay = (int) AdManager.getInstance().getcodeValue1("showbannerInterval");
        Log.d(TAG, "showAdshowbannerInterval: " + delay);
        refreshBannerAdInterval(delay * 1000);
    }

    /**
     * init and loadAd both wait 1000 ms and are posted in that order. reloadAndShowbanner is used
     * directly as milliseconds, unlike showbannerInterval.
     */
    void reloadAndShow(){
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 1000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 1000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, (int) AdManager.getInstance().getcodeValue1("reloadAndShowbanner"));
    }
    private void onAdshow() {

        Log.d(TAG, "showAd: ");
        // No show happens until a load has returned a banner that was not destroyed since.
        if(!isAdready) return;

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: ");
                // Click and dismiss both drop the current banner and restart the cycle, so a fresh
                // banner is loaded and shown.
                onDestroy();
                reloadAndShow();
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: ");
                onDestroy();
                reloadAndShow();
            }

            @Override
            public void onAdRenderFail(int errorCode, String msg) {
                // A render failure only logs; the banner is kept and no reload starts.
                Log.d(TAG, "onAdRenderFail: ");
            }

        });
    }

}
