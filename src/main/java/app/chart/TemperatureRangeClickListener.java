/*
 * Validates and saves the four temperature range boundaries edited in a TempSettingsFragment. When
 * BillingHelper.noInternet is set, unset slots take their defaults, the boundaries are checked for
 * non-decreasing order and saved through TempSettingsFragment.saveTempRange; otherwise a premium
 * dialog is shown. Action 0 also closes the fragment's dialog after a successful save, while any
 * other code leaves it open.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import com.nt.bodytemperature.bodytemp2.Homescreen;

import app.dralenex.BillingHelper;
import util.AppUtils;

public final class TemperatureRangeClickListener implements View.OnClickListener {
    public final int action;
    public final double[] values;
    public final double[] defaults;
    public final TextView field1, field2, field3, field4;
    public final TempSettingsFragment settings;

    /**
     * The tempRangeDefault argument becomes values, the array that is edited and saved, and the
     * array argument becomes defaults, the fallbacks for slots left at 0.0.
     */
    public TemperatureRangeClickListener(TempSettingsFragment settings, double[] tempRangeDefault, double[] array, TextView tempField1, TextView tempField2, TextView tempField3, TextView tempField4, int action) {
        this.action = action;
        this.settings = settings;
        this.values = tempRangeDefault;
        this.defaults = array;
        this.field1 = tempField1;
        this.field2 = tempField2;
        this.field3 = tempField3;
        this.field4 = tempField4;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                if (BillingHelper.noInternet) {
                    // Unset slots are filled in place, so the caller's array keeps the defaults
                    // afterwards.
                    for (int index = 0; index < values.length; index++) {
                        if (values[index] == 0.0) {
                            values[index] = defaults[index];
                        }
                    }

                    // model.tempValue takes the first boundary before validation, so it changes
                    // even when the range is rejected.
                    settings.model.tempValue = values[0];
                    double foo = values[0];
                    double bar = values[1];
                    double faz = values[2];
                    double baz = values[3];

                    // Neighbours are checked in order and only the first pair out of order is
                    // flagged; equal neighbours pass. Example: 36.0, 37.5, 37.3, 38.7 passes the
                    // first test, then 37.3 < 37.5 marks fields 2 and 3 and the toast below
                    // reports it.
                    if (bar < foo) {
                        field1.setError("Invalid range.");
                        field2.setError("Invalid range.");
                    } else if (faz < bar) {
                        field2.setError("Invalid range.");
                        field3.setError("Invalid range.");
                    } else if (baz < faz) {
                        field3.setError("Invalid range.");
                        field4.setError("Invalid range.");
                    } else {
                        // On success the method returns here and skips the failure toast; cancel
                        // needs the fragment's dialog to be set.
                        TempSettingsFragment.saveTempRange(settings, values[0], values[1], values[2], values[3]);
                        AppUtils.showToast(settings.getContext(), "Temperature base line changed.");
                        settings.dialog.cancel();
                        return;
                    }
                    AppUtils.showToast(settings.getContext(), "Invalid range.");
                } else {
                    // The placement name goes into Homescreen.message before AppUtils shows the
                    // premium dialog.
                    Homescreen.message = "temp_baseline_premium_dialog";
                    AppUtils.showPremiumDialog(settings.getContext());
                }
            }
            // Same steps as action 0, except the dialog stays open after a successful save.
            default -> {
                if (BillingHelper.noInternet) {
                    for (int index = 0; index < values.length; index++) {
                        if (values[index] == 0.0) {
                            values[index] = defaults[index];
                        }
                    }

                    settings.model.tempValue = values[0];
                    double foo = values[0];
                    double bar = values[1];
                    double faz = values[2];
                    double baz = values[3];

                    if (bar < foo) {
                        field1.setError("Invalid range.");
                        field2.setError("Invalid range.");
                    } else if (faz < bar) {
                        field2.setError("Invalid range.");
                        field3.setError("Invalid range.");
                    } else if (baz < faz) {
                        field3.setError("Invalid range.");
                        field4.setError("Invalid range.");
                    } else {
                        TempSettingsFragment.saveTempRange(settings, values[0], values[1], values[2], values[3]);
                        AppUtils.showToast(settings.getContext(), "Temperature base line changed.");
                        return;
                    }
                    AppUtils.showToast(settings.getContext(), "Invalid range.");
                } else {
                    Homescreen.message = "temp_baseline_premium_dialog";
                    AppUtils.showPremiumDialog(settings.getContext());
                }
            }
        }
    }
}
