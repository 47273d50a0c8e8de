package util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dralenex.DialogActionListener;
import app.dralenex.DialogDismissListener;

/**
 * Static helpers the screens share: unit conversion, the slider scale, toasts and the premium
 * dialog. Stored temperatures are always °C.
 */
public class AppUtils {

    public static double toFahrenheit(double celsius) {
        return celsius * 9 / 5 + 32;
    }

    public static double celsiusToFahrenheit(double celsius) {
        return toFahrenheit(celsius);
    }

    public static double convertTemperature(double celsius) {
        return toFahrenheit(celsius);
    }

    public static double toCelsius(double fahrenheit) {
        return (fahrenheit - 32) * 5 / 9;
    }

    public static double fahrenheitToCelsius(double fahrenheit) {
        return toCelsius(fahrenheit);
    }

    /** One decimal place. */
    public static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** Steps of 0.1 from the scale's minimum; rounded, so 37.3 stays 37.3. */
    public static int toSliderValue(double value, double min) {
        return (int) Math.round((value - min) / 0.1);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** Premium upsell: the positive button opens the purchase screen. */
    public static void showPremiumDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Go Premium")
                .setMessage("This feature is part of Premium. Upgrade to unlock it and remove ads.")
                .setPositiveButton("Upgrade", new DialogActionListener(context, 2))
                .setNegativeButton("Cancel", new DialogDismissListener(1))
                .show();
    }
}
