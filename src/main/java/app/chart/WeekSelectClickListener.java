/*
 * Apply handler for the date filter dialog. It reads the label set by the tab listeners and
 * updates the graph fragment's status and date text. It then clears the chart, loads a graph for
 * the chosen period and closes the dialog.
 */
package app.chart;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class WeekSelectClickListener implements View.OnClickListener {
    public final TextView startView;
    public final TextView endView;
    public final GraphFragment host;
    public final TextView selectionView;
    public final Dialog dialog;

    public WeekSelectClickListener(GraphFragment host, TextView selectionView, Dialog dialog, TextView startView, TextView endView) {
        this.host = host;
        this.selectionView = selectionView;
        this.dialog = dialog;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public final void onClick(View view) {
        // Only the three labels below are accepted. Any other text returns early, leaving the
        // dialog open and the chart unchanged.
        String selected = selectionView.getText().toString();
        String graphKey;
        switch (selected) {
            case "Current Week Date":
                host.statusText.setText("Current");
                String currAccMonth = GraphFragment.getDateRange(0);
                host.dateText.setText(currAccMonth);
                host.chart.clear();
                graphKey = "cur";
                break;
            case "Previous Week Date":
                host.statusText.setText("Previous");
                String preWeek = GraphFragment.getDateRange(1);
                host.dateText.setText(preWeek);
                host.chart.clear();
                graphKey = "pre";
                break;
            case "After Seven Days":
                // The status words written here are what TemperatureNavClickListener matches to
                // preselect a tab the next time the dialog opens.
                host.statusText.setText("Custom");
                host.chart.clear();
                String startDate = startView.getText().toString();
                String endDate = endView.getText().toString();
                host.dateText.setText((startDate + " - " + endDate));
                String customDate = startView.getText().toString();
                // For a custom range, the graph key is the start date text itself, while the
                // current and previous weeks use the fixed keys "cur" and "pre".
                graphKey = customDate;
                break;
            default:
                return;
        }
        host.setGraph(graphKey);
        dialog.cancel();
    }
}
