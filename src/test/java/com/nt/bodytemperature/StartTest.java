package com.nt.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.Splash;
import com.nt.bodytemperature.bodytemp2.Tempselection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chart.LogsFragment;

/**
 * The program's start as a user meets it: Splash checks the purchase, the first run goes through
 * onboarding and the unit choice to the Logs tab. Each screen is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunGoesThroughOnboardingAndUnitChoiceToTheLogsTab() {
        Splash splash = Screens.start(Splash.class, null);
        MainActivity onboarding = Screens.next(splash, MainActivity.class);
        onboarding.firstButton.performClick();
        onboarding.firstButton.performClick();
        Screens.idle();
        assertEquals("Start", onboarding.firstButton.getText().toString());
        Screens.shoot(onboarding, "onboarding-last-page");
        onboarding.firstButton.performClick();

        Tempselection unit = Screens.next(onboarding, Tempselection.class);
        unit.option2Text.performClick();
        assertTrue(unit.getSharedPreferences("BodyTemp", 0).getBoolean("F_degree", false));
        unit.confirmButton.performClick();

        Homescreen home = Screens.next(unit, Homescreen.class);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        assertTrue(tab instanceof LogsFragment);

        // a later start skips the onboarding
        Splash again = Screens.start(Splash.class, null);
        Screens.next(again, Homescreen.class);
    }
}
