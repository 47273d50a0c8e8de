/*
 * Runs the temperature-unit selection screen. The degree switch starts from the "F_degree"
 * preference, which is false when the key is absent. The confirm button's
 * TempSelectionClickListener mode depends on the "addTempSel" extra. A value of 133 gives mode 0.
 * Any other value first stores "TempSelFirstTime" as true and gives mode 1. The switch uses mode
 * 2, and the two option labels use TempOptionClickListener modes 0 and 1.
 */
package com.nt.bodytemperature.bodytemp2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.SwitchCompat;

import app.callback.DispatchCallback;

import helpers.TempOptionClickListener;
import helpers.TempSelectionClickListener;

import androidx.core.view.WindowInsetsControllerCompat;


public class Tempselection extends BaseActivity {
    public Button confirmButton;
    public SwitchCompat degreeSwitch;
    /**
     * Points at the "BodyTemp" preferences file, the same one Homescreen and PurchaseActivity
     * open.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView option1Text;
    public TextView option2Text;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_temperature_selection);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(9);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        degreeSwitch = findViewById(R.id.degreeSwitch);
        option1Text = findViewById(R.id.Option1Text);
        option2Text = findViewById(R.id.Option2Text);
        prefs = getSharedPreferences("BodyTemp", MODE_PRIVATE);
        // getBoolean returns false when "F_degree" has never been written, so the switch starts
        // unchecked on a fresh install.
        degreeSwitch.setChecked(prefs.getBoolean("F_degree", false));
        confirmButton = findViewById(R.id.confirmButton);
        degreeSwitch = findViewById(R.id.degreeSwitch);

        // The extra defaults to 0, so only an intent that carries exactly 133 takes this branch.
        if (getIntent().getIntExtra("addTempSel", 0) == 133) {
            confirmButton.setOnClickListener(new TempSelectionClickListener(this, 0));
        } else {
            prefs = getSharedPreferences("BodyTemp", MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // The flag is written as soon as this screen opens in the non-133 path, before the
            // user confirms. apply saves it asynchronously.
            prefsEditor.putBoolean("TempSelFirstTime", true);
            prefsEditor.apply();
            confirmButton.setOnClickListener(new TempSelectionClickListener(this, 1));
        }
        // The switch reacts to clicks rather than checked-state changes, so the setChecked call
        // above does not trigger this listener.
        degreeSwitch.setOnClickListener(new TempSelectionClickListener(this, 2));
        option1Text.setOnClickListener(new TempOptionClickListener(this, 0));
        option2Text.setOnClickListener(new TempOptionClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View animatedBackground = findViewById(R.id.animatedBackground);
        // Requests a fresh inset dispatch so the listener from onCreate applies its padding again
        // after resume.
        ViewCompat.requestApplyInsets(animatedBackground);
    }
}
