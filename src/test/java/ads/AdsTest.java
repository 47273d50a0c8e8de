/*
 * Robolectric tests of how the home screen handles ads: a banner is requested after start-up, an
 * interstitial is requested on the seventh add tap, and premium users get neither. Each test seeds
 * the ME and ALL entries before launching Homescreen, then drives the logs screen's add button and
 * inspects the ad helper's banner, counter and loading dialog. shown() idles the main looper
 * first, so fragment transactions queued by a click have run before the container is read.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.bodytemp.ui.TemperatureFragment;
import app.chart.LogsFragment;
import app.dralenex.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Screens.coldStart();
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, false);
    }

    Fragment shown(Homescreen home) {
        Screens.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    @Test
    public void afterInitHomescreenAsksForABannerAndAFailedLoadLeavesTheContainerEmpty() {
        Homescreen home = Screens.start(Homescreen.class, null);
        assertTrue(Homescreen.isInitialized);
        assertNotNull(home.adHelper.mBanner);
        assertEquals(0, home.adContainer.getChildCount());
        assertEquals(View.VISIBLE, home.adContainer.getVisibility());
    }

    @Test
    public void theSeventhAddTapAsksForAnInterstitialAndTheFormStillOpens() {
        Homescreen home = Screens.start(Homescreen.class, null);
        // Taps 1 to 6 must open the form with no loading dialog, and popping the back stack
        // returns to the logs screen so each tap starts from the same state.
        for (int tap = 1; tap <= 7; tap++) {
            ((LogsFragment) shown(home)).mainActivityButton.performClick();
            assertTrue(shown(home) instanceof TemperatureFragment);
            if (tap < 7) {
                assertNull(home.adHelper.loadingDialog);
                home.getSupportFragmentManager().popBackStackImmediate();
            }
        }
        assertEquals(7, home.adHelper.counter);
        assertTrue(home.adHelper.loadingDialog.isShowing());
        // Advancing the main looper one second lets the delayed dismissal run, and the form is
        // still shown afterwards, so the ad path does not block navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.adHelper.loadingDialog.isShowing());
        assertTrue(shown(home) instanceof TemperatureFragment);
    }

    @Test
    public void withPremiumNoBannerOrInterstitialIsRequested() {
        // Setting noInternet is how these tests run as a premium user, and it is set before start
        // so the helper sees it during init.
        BillingHelper.noInternet = true;
        Homescreen home = Screens.start(Homescreen.class, null);
        assertNull(home.adHelper.mBanner);
        assertEquals(View.GONE, home.adContainer.getVisibility());
        ((LogsFragment) shown(home)).mainActivityButton.performClick();
        // The counter stays at 0, so premium taps never count toward the seventh-tap interstitial.
        assertEquals(0, home.adHelper.counter);
        assertTrue(shown(home) instanceof TemperatureFragment);
    }
}
