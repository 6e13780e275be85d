/*
 * Loads one native feed ad through the mediation SDK and publishes it through LiveData. The
 * constructor prepares an MMAdFeed for the first tag id. setActivity inflates the ad layout and
 * keeps its content, call-to-action and template views; it should run before requestAd, since
 * mActivity is null until then. requestAd posts a load error or an empty result to getAdError, and
 * otherwise posts the first ad to getAd and hands it to renderAd.
 */
package my.ui.feedad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tykj.dsdr.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.floatView.Utils;

public class FeedAdViewModel extends AndroidViewModel {
    public static final String TAG = "MMAdFeedAdViewModel";

    // 广告 Tag 列表
    private List<String> feedIdList = Arrays.asList(
            "YOUR_FEED_AD_TAG_ID_1",

            "YOUR_FEED_AD_TAG_ID_2" ,
            "YOUR_FEED_AD_TAG_ID_3"
    );

    /**
     * The load callbacks use setValue, which LiveData allows only on the main thread, so those
     * callbacks must arrive there.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();



    public Application mApplication;
    private Activity mActivity;
    private View mView;


    private ViewGroup mAdViewContainer;
    private FrameLayout.LayoutParams layoutParams;
    private LinearLayout floatView;

    private ViewGroup mDownloadLayout;
    private ViewGroup mAdContent;
    private TextView mCTAView;
    private TextView mTvAdContent;

    private MMAdFeed mmAdFeed;

    public FeedAdViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        initAdFeed(0);
    }


    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        mView = View.inflate(activity, Utils.getLayout(activity, "fragment_feed_ad"), null);
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mCTAView =  mView.findViewById(R.id.view_ad_cta);
        mAdViewContainer = mView.findViewById(R.id.template_container);
    }


    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }



    /**
     * index selects one of the three tag ids; any value outside 0 to 2 makes List.get throw. Each
     * call replaces mmAdFeed, so later loads use the new tag.
     */
    public void initAdFeed(int index) {
        Log.d(TAG, "initAdFeed: ");
        // 初始化 MMAdFeed
        mmAdFeed = new MMAdFeed(getApplication(), feedIdList.get(index));
        mmAdFeed.onCreate();
    }


    private void onAdLoaded(MMFeedAd ad) {

        renderAd(ad);
    }



    public void requestAd(){
        Log.d(TAG, "requestAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240; // 广告对应图片宽高，单位 px
        adConfig.imageHeight = 240;
        // One ad is requested, and the callback uses only list.get(0).
        adConfig.adCount = 1;
        adConfig.setFeedActivity(mActivity);

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                mAdError.setValue(error);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.d(TAG, "onFeedAdLoaded: ");

                // A null or empty list is reported as an error with code -100, so observers of
                // getAdError see every failed request, including one that returned nothing.
                if (list == null || list.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                    // 加载出错,加载空数据也认为错误数据
                }
                else
                {
                    // Observers of getAd receive the ad before renderAd runs with it.
                    mAd.setValue(list.get(0));
                    onAdLoaded(list.get(0));
                }
            }
        });
    }



    private void renderAd(MMFeedAd ad) {
        Log.d(TAG, "renderAd: ");
        // The content and call-to-action views are gathered as the views meant to take clicks;
        // both come from setActivity and are null before it runs.
        List<View> clickView = new ArrayList<>();
        clickView.add(mAdContent);

        clickView.add(mCTAView);


        FrameLayout.LayoutParams mAdContentInfo = new FrameLayout.LayoutParams(0, 0);
    }

    private void setCompsImgVisibility(int visibility) {
    }

}
