/*
 * Swaps Homescreen's fragment container to a fresh fragment for the tapped bottom-navigation item.
 */
package navigation;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import app.chart.GraphFragment;
import app.chart.LogsFragment;
import app.chart.ReminderFragment;
import app.chart.TempSettingsFragment;

/**
 * Mode 15: the bottom navigation shows the chosen tab in Homescreen's fragment container.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Homescreen activity;
    public final int mode;

    public NavigationItemListener(Homescreen activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment tab;
        // Each tap builds a new fragment, so a tab's view state is not kept between switches; any
        // id not matched here shows LogsFragment.
        if (id == R.id.graphButton) tab = new GraphFragment();
        else if (id == R.id.reminderButton) tab = new ReminderFragment();
        else if (id == R.id.settingsButton) tab = new TempSettingsFragment();
        else tab = new LogsFragment();
        // The replace is not added to the back stack, so back does not step through earlier tabs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, tab).commit();
        // Returning true lets the view mark the item as selected.
        return true;
    }
}
