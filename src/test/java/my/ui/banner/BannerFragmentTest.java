/*
 * Adds the banner fragment to a bare activity and follows its show button from disabled to enabled
 * once the load answers. A click must put exactly one banner in the container, flush with the
 * bottom of the screen, and disable the button again. Removing the fragment must empty the
 * container.
 */
package my.ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tykj.dsdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fragment loads, its button shows the banner at the bottom, destroying the view takes it out. */
@RunWith(RobolectricTestRunner.class)
public class BannerFragmentTest {

    @Test
    public void showButtonShowsLoadedBannerAtBottomUntilViewIsDestroyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerFragment fragment = new BannerFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View showBtn = fragment.requireView().findViewById(R.id.show_btn);
        ViewGroup container = fragment.requireView().findViewById(R.id.banner_ad_container);
        assertEquals(View.VISIBLE, showBtn.getVisibility());
        // The button stays disabled until the posted load answer runs.
        assertFalse(showBtn.isEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showBtn.isEnabled());
        showBtn.performClick();
        // The banner is added during the click itself, with no looper idle needed.
        assertEquals(1, container.getChildCount());
        assertFalse(showBtn.isEnabled());
        int[] onScreen = new int[2];
        container.getLocationOnScreen(onScreen);
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        assertTrue(container.getHeight() > 0);
        // The container's bottom edge, its top on screen plus its height, must equal the screen
        // height.
        assertEquals(screenHeight, onScreen[1] + container.getHeight());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Destroying the fragment's view must remove the banner from the container it was bound
        // to.
        assertEquals(0, container.getChildCount());
    }
}
