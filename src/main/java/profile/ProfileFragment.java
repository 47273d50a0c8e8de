package profile;

import app.bodytemp.ui.TemperatureChartFragment;

/**
 * The members screen of Settings: the member list with select, edit, delete and add.
 */
public class ProfileFragment extends TemperatureChartFragment {
}
