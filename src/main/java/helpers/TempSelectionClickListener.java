package helpers;

import android.content.Intent;
import android.view.View;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.Tempselection;

/**
 * Unit choice. Mode 2: the switch stores F_degree (true = Fahrenheit). Mode 1: confirm on the
 * first run stores it and opens Homescreen. Mode 0: confirm stores it and goes back.
 */
public final class TempSelectionClickListener implements View.OnClickListener {
    public final Tempselection activity;
    public final int mode;

    public TempSelectionClickListener(Tempselection activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.prefs = activity.getSharedPreferences("BodyTemp", Tempselection.MODE_PRIVATE);
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putBoolean("F_degree", activity.degreeSwitch.isChecked());
        activity.prefsEditor.apply();
        if (mode == 1) {
            activity.startActivity(new Intent(activity, Homescreen.class));
            activity.finish();
        } else if (mode == 0) {
            activity.finish();
        }
    }
}
