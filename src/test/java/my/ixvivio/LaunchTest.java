/*
 * Drives the app's start under Robolectric, beginning from whatever activity the manifest names as
 * launcher rather than a fixed class. It checks the launcher's loading text, then steps the main
 * looper clock to pin the hand-off to the home screen at exactly 3000 ms after creation. It then
 * builds the started home activity from that same intent and checks its banner container and first
 * fragment.
 */
package my.ixvivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tykj.dsdr.mi.R;

import java.time.Duration;

import my.ui.banner.BannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher from the package's launch intent, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeScreenAfter3000msAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A package whose manifest declares no launcher entry gives null here, and the next
        // statement throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Read before setup so that the wait below counts from creation and setup's own time is
        // subtracted.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The cast throws unless the launcher's whole content view is one TextView.
        TextView loading = (TextView) shadowOf(splash).getContentView();
        assertEquals(context.getString(R.string.loading), loading.getText().toString());

        // Idles to 2999 ms after creation: if setup took 5 ms, this idles 2994 ms, and nothing may
        // have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // One more millisecond reaches 3000 ms, when the start must have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.lynx.boot.LynxActivity", home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Class<? extends FragmentActivity> homeClass =
                Class.forName(home.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        FragmentActivity homeScreen = Robolectric.buildActivity(homeClass, home).setup().get();
        // The home screen adds its fragment with commit rather than commitNow, so only idling the
        // looper attaches it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(homeScreen.findViewById(R.id.banner_ad_container));
        // Only the first fragment in the manager's list is checked.
        assertTrue(homeScreen.getSupportFragmentManager().getFragments().get(0) instanceof BannerFragment);
    }
}
