/*
 * Tests the temperature settings tab as Homescreen shows it: the unit switch, the range slider
 * dialog with its save and reset, the premium prompt, and the rows that start other activities.
 * setUp clears static state, seeds one member plus the all-members entry in Celsius, opens
 * Homescreen and taps the settings item, so every test begins on this tab. Checks read back the
 * "BodyTemp" preferences through prefs, so a pass means the value was stored, not only shown.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import io.apptik.widget.MultiSlider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dralenex.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Homescreen home;
    TempSettingsFragment settings;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        Screens.coldStart();
        // The string works out to [["Me",null,null,null,null,"Self"],["All
        // User",null,null,null,null,"All Members"]], because ME is left open and the "]" here
        // closes it. Tag 0 selects Me, and false stores Celsius.
        prefs = Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, false);
        home = Screens.start(Homescreen.class, null);
        home.findViewById(R.id.settingsButton).performClick();
        Screens.idle();
        settings = (TempSettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    /**
     * Runs the pending looper work so the click's startActivity has happened, then takes the next
     * activity Homescreen started, or null if there is none.
     */
    Intent started() {
        Screens.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * If "Temp_Range" is absent, the empty default fails to parse and the test throws.
     */
    JSONObject range() throws Exception {
        return new JSONObject(prefs.getString("Temp_Range", ""));
    }

    @Test
    public void theUnitSwitchStoresAndLabelsBothUnits() {
        settings.switchCompat.performClick();
        assertTrue(prefs.getBoolean("F_degree", false));
        assertEquals("Unit (℉)", settings.switchCompat.getText().toString());
        settings.switchCompat.performClick();
        assertEquals(false, prefs.getBoolean("F_degree", true));
        assertEquals("Unit (℃)", settings.switchCompat.getText().toString());
    }

    @Test
    public void withPremiumMovedThumbsAreSavedAndResetRestoresTheDefaults() throws Exception {
        // Setting this flag to true is what lets the save go through.
        // savingWithoutPremiumShowsThePremiumDialog leaves it false and gets the Upgrade prompt
        // instead.
        BillingHelper.noInternet = true;
        settings.tempRangeSeekBar.performClick();
        Dialog dialog = settings.dialog;
        MultiSlider slider = dialog.findViewById(R.id.multi_slider);
        // Thumbs are 0-based while the JSON keys are 1-based. Thumb 3 at 147 pairs with "thumb4"
        // 38.7, and thumb 1 at 133 pairs with "thumb2" 37.3, as the checks below show. Moving
        // thumb 3 to 150 stores 39.0.
        assertEquals(120, slider.getThumb(0).getValue());
        assertEquals(133, slider.getThumb(1).getValue());
        assertEquals(137, slider.getThumb(2).getValue());
        assertEquals(147, slider.getThumb(3).getValue());
        slider.getThumb(3).setValue(150);
        dialog.findViewById(R.id.fr_okButton).performClick();
        assertEquals(39.0, range().getDouble("thumb4"), 0.001);
        assertEquals(37.3, range().getDouble("thumb2"), 0.001);

        // The same dialog still holds its views after OK, so the reset tap is made on it. Reset
        // writes 38.7 back and moves thumb 3 back to 147.
        dialog.findViewById(R.id.cross_tv).performClick();
        assertEquals(38.7, range().getDouble("thumb4"), 0.001);
        assertEquals(147, slider.getThumb(3).getValue());
    }

    @Test
    public void savingWithoutPremiumShowsThePremiumDialog() throws Exception {
        settings.tempRangeSeekBar.performClick();
        ((MultiSlider) settings.dialog.findViewById(R.id.multi_slider)).getThumb(3).setValue(150);
        settings.dialog.findViewById(R.id.fr_okButton).performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upgrade", premium.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(38.7, range().getDouble("thumb4"), 0.001);
    }

    @Test
    public void howToUseOpensTheOnboardingInHelpMode() {
        settings.settings.performClick();
        Intent help = started();
        assertEquals("com.nt.bodytemperature.bodytemp2.MainActivity", help.getComponent().getClassName());
        assertEquals(33, help.getIntExtra("Hw2Use", 0));
    }

    @Test
    public void rateContactAndShareStartTheirIntents() {
        settings.about.performClick();
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=com.nt.bodytemperature"));
        settings.notice.performClick();
        // The started intent wraps the real one in EXTRA_INTENT, so the SENDTO and SEND actions
        // are read from there. Each click is read with started() before the next one.
        Intent contact = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        settings.help.performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.nt.bodytemperature"));
    }
}
