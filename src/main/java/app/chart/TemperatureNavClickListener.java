/*
 * Click handler for the temperature graph screen, whose mode picks the action. Mode 0 swaps the
 * fragment container to a TemperatureChartFragment on the back stack and hides the home screen's
 * bottom navigation. Every other mode opens the date filter dialog and preselects the tab that
 * matches the graph fragment's status text. It wires the dialog's three tabs and its Apply, cancel
 * and close views to listeners that share the dialog's label and date views, and Apply reads that
 * label to decide which graph to load.
 */
package app.chart;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.bodytemp.ui.ActionClickListener;
import app.bodytemp.ui.DialogDismissListener;
import app.bodytemp.ui.TemperatureChartFragment;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.Objects;

public final class TemperatureNavClickListener implements View.OnClickListener {
    /**
     * A value of 0 opens the chart screen, and any other value opens the filter dialog.
     */
    public final int mode;
    public final GraphFragment screen;

    public TemperatureNavClickListener(GraphFragment graphFragment, int clickType) {
        mode = clickType;
        this.screen = graphFragment;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            default:
                Dialog filterDialog = new Dialog(screen.getContext());
                filterDialog.setContentView(R.layout.date_filter_layout);
                TextView currentWeek = filterDialog.findViewById(R.id.current_week);
                TextView previousWeek = filterDialog.findViewById(R.id.previous_week);
                TextView customWeek = filterDialog.findViewById(R.id.custom_week);
                TextView toDate = filterDialog.findViewById(R.id.todate_txt);
                TextView dateRange = filterDialog.findViewById(R.id.date_txt);
                TextView range = filterDialog.findViewById(R.id.date_range);
                TextView range1 = filterDialog.findViewById(R.id.date_range1);
                ImageView cancel = filterDialog.findViewById(R.id.cross);
                LinearLayout sliderLayout = filterDialog.findViewById(R.id.slider_lay);
                Button apply = filterDialog.findViewById(R.id.apply_btn);
                Button cancel1 = filterDialog.findViewById(R.id.cancel_batn);
                // The custom range row and slider start hidden. They are shown only when the
                // custom tab is preselected or clicked.
                range.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.GONE);
                String status = screen.statusText.getText().toString();
                // The status values are the ones WeekSelectClickListener writes. Any other text
                // leaves all three tabs unstyled and the label as laid out.
                switch (status) {
                    case "Previous":
                        screen.setSelectedStyle(previousWeek);
                        screen.setUnselectedStyle(customWeek);
                        screen.setUnselectedStyle(currentWeek);
                        toDate.setText("Previous Week Date");
                        range.setVisibility(View.GONE);
                        sliderLayout.setVisibility(View.GONE);
                        String prevWeek = GraphFragment.getDateRange(1);
                        dateRange.setText(prevWeek);
                        break;
                    case "Current":
                        screen.setSelectedStyle(currentWeek);
                        screen.setUnselectedStyle(customWeek);
                        screen.setUnselectedStyle(previousWeek);
                        toDate.setText("Current Week Date");
                        range.setVisibility(View.GONE);
                        sliderLayout.setVisibility(View.GONE);
                        String currAccMonth = GraphFragment.getDateRange(0);
                        dateRange.setText(currAccMonth);
                        break;
                    case "Custom":
                        screen.setSelectedStyle(customWeek);
                        screen.setUnselectedStyle(currentWeek);
                        screen.setUnselectedStyle(previousWeek);
                        toDate.setText("After Seven Days");
                        range.setVisibility(View.VISIBLE);
                        sliderLayout.setVisibility(View.VISIBLE);
                        // Code 3 goes to dateRange and code 2 to range1. This matches
                        // CustomWeekClickListener, which receives range1 as its start view and
                        // dateRange as its end view.
                        String sdate = GraphFragment.getDateRange(3);
                        dateRange.setText(sdate);
                        String ldate = GraphFragment.getDateRange(2);
                        range1.setText(ldate);
                        break;
                }
                cancel.setOnClickListener(new ActionClickListener(screen, range1, dateRange, 4));
                // All three tab listeners share toDate, range, sliderLayout and dateRange, so each
                // tab click rewrites the same label and dates that Apply reads. The clicked tab is
                // passed first and the other two tabs after it.
                currentWeek.setOnClickListener(new RangeResetClickListener(screen, currentWeek, customWeek,
                        previousWeek, toDate, range, sliderLayout, dateRange, 0));
                previousWeek.setOnClickListener(new RangeResetClickListener(screen, previousWeek, customWeek,
                        currentWeek, toDate, range, sliderLayout, dateRange, 1));
                customWeek.setOnClickListener(new CustomWeekClickListener(screen, customWeek, currentWeek,
                        previousWeek, toDate, range, sliderLayout, range1, dateRange));
                // Apply receives range1 as its start view and dateRange as its end view, the same
                // pairing as the custom tab.
                apply.setOnClickListener(new WeekSelectClickListener(screen, toDate, filterDialog, range1, dateRange));
                cancel1.setOnClickListener(new DialogDismissListener(filterDialog, 2));

                filterDialog.show();
                Window window = filterDialog.getWindow();
                // getWindow is checked only after show. The window's background is transparent, so only
                // the layout's own background is drawn.
                Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;

            case 0:
                // The chart fragment replaces the container and is added to the back stack, so
                // Back returns to this screen. The bottom navigation is hidden through
                // Homescreen's static field.
                TemperatureChartFragment bFragment = new TemperatureChartFragment();
                FragmentManager manager = screen.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, bFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                Homescreen.bottomNavigation.setVisibility(View.GONE);

                break;

        }
    }
}
