/*
 * Lays the banner model's overlay over a plain activity, then checks how the banner appears,
 * refreshes once and is replaced after a click. Looper time is stepped by hand, so every assertion
 * marks when a banner may or may not be present. The second test checks that showAd adds nothing
 * before any load, and nothing after a load that returns an empty list.
 */
package my.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tykj.dsdr.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The banner laid over an activity, its one refresh, and a new banner after a click. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdViewModelTest {

    @Test
    public void bannerShowsAfterRefreshAndComesBackAfterClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View ownContent = new View(activity);
        // The activity's own content is set before setActivity, so the test can tell that the
        // overlay is added next to it rather than replacing it.
        activity.setContentView(ownContent);
        BannerAdViewModel model = new BannerAdViewModel(activity.getApplication());

        model.setActivity(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertSame(ownContent, content.getChildAt(0));
        ViewGroup container = content.getChildAt(1).findViewById(R.id.banner_ad_container);
        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        assertEquals(1f, container.getAlpha(), 0f);
        // Integer division makes h / 2260 zero for any h below 2260, which drops that term; with h
        // = 2260 the expected y is 2260 - 90 - 452 = 1718.
        assertEquals(h - h / 2260 * 90 - h * (1 - 0.8f), container.getY(), 0.01f);

        model.loadAd();
        model.showAd();
        // Idling without advancing the clock must leave the container empty; one view appears only
        // after 40 s of looper time.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30 + 10));
        assertEquals(1, container.getChildCount());

        View banner = container.getChildAt(0);
        // The click removes the banner within performClick itself, before any looper work runs.
        banner.performClick();
        assertEquals(0, container.getChildCount());
        // A show that comes before the reload has answered must not show the destroyed banner.
        model.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the model logging render failures under its TAG with messages that start
        // "onAdRenderFail".
        assertTrue(ShadowLog.getLogsForTag(BannerAdViewModel.TAG).stream()
                .noneMatch(log -> log.msg.startsWith("onAdRenderFail")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, container.getChildCount());
        // The view that comes back must be a new banner, not the clicked one re-added.
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void showBeforeAnySuccessfulLoadShowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A model that never gets an activity must get through loadAd and showAd without throwing;
        // nothing else is asserted on it.
        BannerAdViewModel withoutActivity = new BannerAdViewModel(activity.getApplication());
        withoutActivity.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        withoutActivity.showAd();

        BannerAdViewModel model = new BannerAdViewModel(activity.getApplication());
        model.setActivity(activity);
        model.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.banner_ad_container);
        assertEquals(0, container.getChildCount());

        // A load that succeeds with no ad in its list leaves nothing to show.
        Field loader = BannerAdViewModel.class.getDeclaredField("mAdBanner");
        // Swaps the loader through its private field, so renaming mAdBanner breaks this test at
        // this point.
        loader.setAccessible(true);
        loader.set(model, new MMAdBanner(activity, "no fill") {
            @Override
            public void load(MMAdConfig config, BannerAdListener listener) {
                // Answers inside load itself, with no looper post, so the empty list is already
                // handled when showAd runs.
                listener.onBannerAdLoaded(Collections.emptyList());
            }
        });
        model.loadAd();
        model.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }
}
