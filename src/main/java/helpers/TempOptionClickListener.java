package helpers;

import android.view.View;

import com.nt.bodytemperature.bodytemp2.Tempselection;

/**
 * The unit labels: mode 0 (℃) and mode 1 (℉) set the switch and store F_degree.
 */
public final class TempOptionClickListener implements View.OnClickListener {
    public final Tempselection activity;
    public final int mode;

    public TempOptionClickListener(Tempselection activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.degreeSwitch.setChecked(mode == 1);
        // stored as the switch stores it
        new TempSelectionClickListener(activity, 2).onClick(v);
    }
}
