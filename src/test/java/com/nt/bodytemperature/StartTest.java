/*
 * Walks the program's start screens, Splash, onboarding, the unit choice and Homescreen's tabs,
 * checking both the stored F_degree value and which activity or fragment each step leads to. No
 * test seeds members, so Splash and Tempselection behave as on a fresh install unless a test
 * writes the flags itself. Screens.idle is called after clicks whose effects are posted to the
 * main looper, before anything is checked.
 */
package com.nt.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.Splash;
import com.nt.bodytemperature.bodytemp2.Tempselection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chart.GraphFragment;
import app.chart.LogsFragment;
import app.chart.ReminderFragment;
import app.chart.TempSettingsFragment;
import app.dralenex.BillingHelper;

/**
 * The program's start as a user meets it: Splash checks the purchase, the first run goes through
 * onboarding and the unit choice to the Logs tab. Each screen is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.coldStart();
    }

    @Test
    public void firstRunGoesThroughOnboardingAndUnitChoiceToTheLogsTab() {
        Splash splash = Screens.start(Splash.class, null);
        MainActivity onboarding = Screens.next(splash, MainActivity.class);
        // Two clicks move from the first onboarding page to the last, where the button text
        // becomes "Start". The third click leaves onboarding for the unit screen.
        onboarding.firstButton.performClick();
        onboarding.firstButton.performClick();
        Screens.idle();
        assertEquals("Start", onboarding.firstButton.getText().toString());
        Screens.shoot(onboarding, "onboarding-last-page");
        onboarding.firstButton.performClick();

        Tempselection unit = Screens.next(onboarding, Tempselection.class);
        // Tapping the second option stores Fahrenheit right away, before confirm is pressed.
        unit.option2Text.performClick();
        assertTrue(unit.getSharedPreferences("BodyTemp", 0).getBoolean("F_degree", false));
        unit.confirmButton.performClick();

        Homescreen home = Screens.next(unit, Homescreen.class);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        assertTrue(tab instanceof LogsFragment);

        // a later start skips the onboarding
        Screens.coldStart();
        // coldStart resets only static fields, so the preferences from the first run remain and
        // Splash goes straight to Homescreen.
        Splash again = Screens.start(Splash.class, null);
        Screens.next(again, Homescreen.class);
    }

    @Test
    public void unitSwitchAndLabelsStoreTheUnit() {
        Tempselection unit = Screens.start(Tempselection.class, null);
        SharedPreferences prefs = unit.getSharedPreferences("BodyTemp", 0);
        // The switch and the option labels write the same F_degree key. Picking option 1 also
        // unchecks the switch, which keeps the two in step.
        unit.degreeSwitch.performClick();
        assertTrue(prefs.getBoolean("F_degree", false));
        unit.option1Text.performClick();
        assertFalse(prefs.getBoolean("F_degree", true));
        assertFalse(unit.degreeSwitch.isChecked());
        // By the time these clicks are done, the screen has set TempSelFirstTime, the same flag
        // Screens.seed sets for seeded tests.
        assertTrue(prefs.getBoolean("TempSelFirstTime", false));
    }

    @Test
    public void offlineStartOffersRetryAndContinueProceeds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, Splash shows its dialog instead of moving on.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Screens.start(Splash.class, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button continues without a connection. With nothing stored the next screen
        // is onboarding, and noInternet stays false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        Screens.next(splash, MainActivity.class);
        assertFalse(BillingHelper.noInternet);
    }

    @Test
    public void howToUseModeFinishesOnDone() {
        // This is started with "Hw2Use" 33, the same extra the settings tab sends. In that mode
        // the last page reads "Done", and the click finishes the activity instead of going to the
        // unit screen.
        MainActivity help = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Hw2Use", 33));
        help.viewPager.setCurrentItem(2);
        Screens.idle();
        assertEquals("Done", help.firstButton.getText().toString());
        help.firstButton.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void eachBottomNavigationItemShowsItsTab() {
        // Only this flag is written, so Homescreen starts without any stored members.
        RuntimeEnvironment.getApplication().getSharedPreferences("BodyTemp", 0).edit().putBoolean("TempSelFirstTime", true).commit();
        Homescreen home = Screens.start(Homescreen.class, null);
        // The two arrays pair by index. Ending on homeButton checks the way back to LogsFragment
        // after the other tabs, and each tab is shot under its class name.
        int[] items = {R.id.graphButton, R.id.reminderButton, R.id.settingsButton, R.id.homeButton};
        Class<?>[] tabs = {GraphFragment.class, ReminderFragment.class, TempSettingsFragment.class, LogsFragment.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            Screens.idle();
            Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
            assertEquals(tabs[i], tab.getClass());
            Screens.shoot(home, tabs[i].getSimpleName());
        }
    }
}
