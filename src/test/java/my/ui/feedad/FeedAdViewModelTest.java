/*
 * Requests feed ads through the model and reads the result from its two LiveData values after
 * idling the main looper, which delivers the posted load answer. With an activity set, an ad is
 * published and no error. After initAdFeed switches the tag, a new ad replaces the first. Without
 * an activity, only an error is published.
 */
package my.ui.feedad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed ad request publishes the ad, or the error when no activity was set. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdViewModelTest {

    @Test
    public void requestPublishesAdForEachTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdViewModel model = new FeedAdViewModel(activity.getApplication());
        model.setActivity(activity);
        model.requestAd();
        shadowOf(Looper.getMainLooper()).idle();
        MMFeedAd first = model.getAd().getValue();
        assertNotNull(first);
        assertNull(model.getAdError().getValue());

        // assertNotSame on the next result shows that the second request publishes a fresh ad and
        // does not leave the first one in place.
        model.initAdFeed(2);
        model.requestAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, model.getAd().getValue());
        assertNull(model.getAdError().getValue());
    }

    @Test
    public void requestBeforeSetActivityPublishesError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdViewModel model = new FeedAdViewModel(activity.getApplication());
        // Requesting before setActivity is a valid call: the failure arrives as a published error,
        // not an exception.
        model.requestAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(model.getAdError().getValue());
        assertNull(model.getAd().getValue());
    }
}
