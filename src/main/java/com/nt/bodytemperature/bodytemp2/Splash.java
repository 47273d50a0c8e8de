/*
 * Shows the splash layout edge to edge and obtains the analytics instance. It then resets the
 * shared BillingHelper flags: connecting on, failed off, first run on. Finally it starts the
 * in-app purchase check with this activity as the callback. When billing reports an update,
 * onBillingUpdated runs UiTask mode 17 on the main thread.
 */
package com.nt.bodytemperature.bodytemp2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import ads.AdEndListener;
import ads.InitSuccessCallback;

import app.callback.DispatchCallback;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.BillingCallback;
import app.dralenex.BillingHelper;

import androidx.core.view.WindowInsetsControllerCompat;


import tasks.UiTask;

public class Splash extends BaseActivity implements BillingCallback, AdEndListener, InitSuccessCallback {
    @Override
    public final void onAdEnd() {
        Log.d("SplashTAG", "onIronSourceAdEnd:<---IronSourceAd End---> ");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.splash_layout);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(8);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        FirebaseAnalytics.getInstance(this);
        // The flags are reset before startIapCheck, so the check always begins from the same state
        // on each splash launch.
        BillingHelper.billingConnecting = true;
        BillingHelper.billingFailed = false;
        // firstRun true makes PurchaseActivity fetch product details on its next price check,
        // rather than reuse the cached map.
        BillingHelper.firstRun = true;
        BillingHelper.startIapCheck(this);
    }

    @Override
    public final void onBillingUpdated() {
        // runOnUiThread runs the task immediately on the main thread and posts it from any other
        // thread.
        runOnUiThread(new UiTask(this, 17));
    }

    @Override
    public final void onInitSuccess() {

    }
}
