/*
 * Static entry points kept for the older screens, each forwarding to BillingHelper, AdManager or
 * AppUtils.
 */
package com.nt.bodytemperature.bodytemp2;

import android.app.Activity;
import android.content.Context;

import ads.AdManager;
import app.dralenex.BillingHelper;
import util.AppUtils;

/**
 * The helpers the older screens call, on the current program's own ones.
 */
public final class formula {

    /**
     * Ignores the context and reports the premium flag that the billing listeners set.
     */
    public static boolean isPurchased(Context context) {
        return BillingHelper.noInternet;
    }

    public static void interstitialAdvertise(Activity activity) {
        AdManager.getInstance(activity).showInterstitial(activity);
    }

    public static void toast(Context context, String message) {
        AppUtils.showToast(context, message);
    }

    public static void premiumDialog(Context context) {
        AppUtils.showPremiumDialog(context);
    }

    /**
     * For example, 37 °C gives 98.6 °F.
     */
    public static double c2F(double celsius) {
        return AppUtils.toFahrenheit(celsius);
    }

    public static double f2C(double fahrenheit) {
        return AppUtils.toCelsius(fahrenheit);
    }

    /**
     * Rounds to one decimal, so 37.26 becomes 37.3.
     */
    public static double decimalFormat(double value) {
        return AppUtils.round(value);
    }

    /**
     * Counts slider steps of 0.1 from min: value 37.3 with min 35.0 gives 23.
     */
    public static int thumbSetValue(double value, double min) {
        return AppUtils.toSliderValue(value, min);
    }
}
