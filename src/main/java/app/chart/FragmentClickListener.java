/*
 * Click listener tied to a TempSettingsFragment. Action code 0 and any other code both open the
 * fragment's temperature range dialog, so every tap has the same effect.
 */
package app.chart;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final TempSettingsFragment fragment;

    public FragmentClickListener(TempSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0 -> this.fragment.showTempRangeDialog();
            default -> this.fragment.showTempRangeDialog();
        }
    }
}
