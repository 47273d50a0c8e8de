/*
 * Hosts the main screen after start-up: it sets up edge-to-edge layout and inset handling, shows
 * LogsFragment, and wires the bottom navigation bar. Each onCreate publishes the activity,
 * preferences, review manager, analytics and navigation bar in static fields for other classes to
 * reach. A launch carrying the reminder extra also stacks TemperatureFragment over the logs and
 * hides the bar. The banner ad follows a fixed order. onInitSuccess loads the first banner and
 * sets isInitialized. onPause destroys the banner, and onResume reloads it only after that flag is
 * set.
 */
package com.nt.bodytemperature.bodytemp2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ads.AdEndListener;
import ads.AdManager;
import ads.InitSuccessCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;


import app.dralenex.BillingHelper;



import listeners.AdapterListener;

import app.chart.LogsFragment;

import navigation.NavigationItemListener;

import app.bodytemp.ui.TemperatureFragment;


public class Homescreen extends BaseActivity implements AdEndListener, InitSuccessCallback {
    /**
     * Each onCreate overwrites these static fields, so they always point at the most recently
     * created Homescreen and its services.
     */
    public static BottomNavigationView bottomNavigation;
    public static String message = "";
    public static ReviewManager reviewManager;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Homescreen instance;
    public static FirebaseAnalytics analytics;
    /**
     * isInitialized is reset to false in every onCreate and set true only in onInitSuccess, so
     * onResume never loads a banner before initialisation has succeeded.
     */
    public static boolean isActive, isInitialized;
    public LinearLayout adContainer;
    public AdManager adHelper;

    @Override
    public final void onAdEnd() {
        Log.d("HomescreenTAG", "onIronSourceAdEnd:<---IronSourceCheck End--->");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home_screen);
        // The banner is loaded into this container, and onResume hides or shows it.
        adContainer = findViewById(R.id.iron_source_container);
        View animatedBackground = findViewById(R.id.animatedBackground);
        AdapterListener insetsListener = new AdapterListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Passing false requests light-coloured status bar icons.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        instance = this;
        isActive = true;
        isInitialized = false;
        prefs = getSharedPreferences("BodyTemp", MODE_PRIVATE);
        Context context = getApplicationContext();
        // Falls back to the activity itself if no application context is available, so the review
        // manager always gets a non-null context.
        if (context == null) {
            context = this;
        }
        reviewManager = ReviewManagerFactory.create(context);

        Homescreen.analytics = FirebaseAnalytics.getInstance(this);
        adHelper = AdManager.getInstance(this);
        bottomNavigation = findViewById(R.id.navBar);
        // The home item is selected before the listener is attached at the next step, so this
        // selection does not reach NavigationItemListener.
        bottomNavigation.setSelectedItemId(R.id.homeButton);

        // Not added to the back stack, so LogsFragment is the base screen that Back returns to.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, new LogsFragment()).commit();

        bottomNavigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this, 15));
        // The extra defaults to 0, so only a launch that carries exactly 8895 opens the
        // temperature screen directly.
        if (getIntent().getIntExtra("reminderNotification", 0) == 8895) {
            // Added to the back stack so that pressing Back pops it and reveals the LogsFragment
            // committed above.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, new TemperatureFragment()).addToBackStack(null).commit();
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onInitSuccess() {
        Log.d("HomescreenTAG", "onInitSuccess:<---IronSource Init Success---> ");
        // This is the first banner load; later loads happen in onResume once isInitialized is
        // true.
        adHelper.loadBanner(this, adContainer);
        isInitialized = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both null checks are needed because onPause can run before any banner exists.
        if (adHelper != null) {
            if (adHelper.mBanner != null) {
                Log.d("IronSourceAdsTAG", "destroyIronSource:<---IronSource Destroy--->");
                adHelper.mBanner.destroy();
                ViewGroup container = adHelper.bannerContainer;
                if (container != null) {
                    container.removeAllViews();
                }
                // Clearing the reference leaves the destroyed banner unused, and onResume's
                // loadBanner builds a new one.
                adHelper.mBanner = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View animatedBackground = findViewById(R.id.animatedBackground);
        // Asks for a fresh inset dispatch so the listener set in onCreate runs again when the
        // activity returns to the front.
        ViewCompat.requestApplyInsets(animatedBackground);
        if (isInitialized) {
            adHelper.loadBanner(this, adContainer);
        }
        // Re-checked on every resume, so the ad area follows BillingHelper.noInternet as it stands
        // at that moment.
        adContainer.setVisibility(BillingHelper.noInternet ? View.GONE : View.VISIBLE);
    }
}
