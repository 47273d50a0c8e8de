/*
 * Click handler for the custom-week tab in the date filter dialog. It highlights that tab through
 * the host fragment and unhighlights the other two. It sets the shared label to the custom-range
 * text that WeekSelectClickListener later matches, reveals the range row and layout, and fills the
 * start and end views from GraphFragment.getDateRange codes 2 and 3.
 */
package app.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CustomWeekClickListener implements View.OnClickListener {
    public final TextView selectedView;
    public final TextView  firstOption;
    public final TextView  secondOption;
    public final TextView rangeHeader;
    public final TextView rangeRow;
    public final LinearLayout rangeLayout;
    public final TextView startValueView;
    public final TextView endValueView;
    public final GraphFragment host;

    public CustomWeekClickListener(GraphFragment host, TextView selectedView, TextView firstOption, TextView secondOption, TextView rangeHeader, TextView rangeRow, LinearLayout rangeLayout, TextView startValueView, TextView endValueView) {
        this.host = host;
        this.selectedView = selectedView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.rangeHeader = rangeHeader;
        this.rangeRow = rangeRow;
        this.rangeLayout = rangeLayout;
        this.startValueView = startValueView;
        this.endValueView = endValueView;
    }

    @Override
    public final void onClick(View view) {
        host.setSelectedStyle(selectedView);
        host.setUnselectedStyle(firstOption);
        host.setUnselectedStyle(secondOption);
        rangeHeader.setText("After Seven Days");
        rangeRow.setVisibility(View.VISIBLE);
        rangeLayout.setVisibility(View.VISIBLE);
        // Code 2 goes to the start view and code 3 to the end view. TemperatureNavClickListener
        // fills the same two views in the same pairing when it preselects this tab, so both paths
        // show one range.
        String sdate = GraphFragment.getDateRange(2);
        startValueView.setText(sdate);
        String ldate = GraphFragment.getDateRange(3);
        endValueView.setText(ldate);
    }
}
