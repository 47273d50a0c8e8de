/*
 * Saves the temperature unit whenever a TempSettingsFragment's switch changes: checked stores
 * "F_degree" true and labels the switch with ℉, unchecked stores false and labels it with ℃.
 */
package app.chart;

import android.content.Context;
import android.widget.CompoundButton;

public final class UnitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TempSettingsFragment settings;

    public UnitCheckedListener(TempSettingsFragment settings) {
        this.settings = settings;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.settings.switchCompat.setText("Unit (" + '℉' + ")");
            this.settings.prefs = this.settings.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            this.settings.prefsEditor = this.settings.prefs.edit();
            this.settings.prefsEditor.putBoolean("F_degree", true);
        } else {
            this.settings.switchCompat.setText("Unit (" + '℃' + ")");
            this.settings.prefs = this.settings.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            this.settings.prefsEditor = this.settings.prefs.edit();
            this.settings.prefsEditor.putBoolean("F_degree", false);
        }
        // apply queues the write and returns at once. The preferences and editor are left in the
        // fragment's fields, and SliderChangeListener reads "F_degree" back through that prefs
        // field.
        this.settings.prefsEditor.apply();
    }
}
