/*
 * Resets one part of a screen, chosen by mode. Modes 0 and 1 select the current-week or
 * previous-week tab of the date filter dialog, and any other mode restores the temperature base
 * line. The base-line reset stores four default Celsius thresholds as JSON in the "BodyTemp"
 * preferences and reads them back. It converts them to Fahrenheit when the "F_degree" flag is set,
 * then writes five band labels and four slider thumbs from them. The host and slider are held
 * under general types and cast per mode, so the constructor used must match the host and view
 * types that mode expects.
 */
package app.chart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.apptik.widget.MultiSlider;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class RangeResetClickListener implements View.OnClickListener {
    public final TextView titleView;
    public final Fragment host;
    /**
     * Values 0 and 1 pick a week tab, and every other value runs the base-line reset. The
     * GraphFragment constructor stores its argument as given, while the TempSettingsFragment
     * constructor fixes it at 2.
     */
    public final int mode;
    /**
     * A LinearLayout in the week modes, where it is only hidden, and a MultiSlider in the reset
     * mode, where it gets four thumbs.
     */
    public final View slider;
    public final TextView rangeView5;
    public final TextView rangeView4;
    public final TextView rangeView3;
    public final TextView rangeView2;
    public final TextView rangeView1;

    /**
     * In the week modes, titleView is the tab being selected and rangeView1 and rangeView2 are the
     * other two tabs. rangeView3 is the shared label, rangeView4 the range row and rangeView5 the
     * date view.
     */
    public RangeResetClickListener(GraphFragment graphFragment, TextView titleView, TextView rangeView1, TextView rangeView2, TextView rangeView3, TextView rangeView4, LinearLayout slider, TextView rangeView5, int i) {
        this.mode = i;
        this.host = graphFragment;
        this.titleView = titleView;
        this.rangeView1 = rangeView1;
        this.rangeView2 = rangeView2;
        this.rangeView3 = rangeView3;
        this.rangeView4 = rangeView4;
        this.slider = slider;
        this.rangeView5 = rangeView5;
    }

    @Override
    public final void onClick(View view) {
        TextView secondSlidersview;
        TextView thirdSlidersview;
        TextView fourthSlidersview;
        TextView fivthSlidersview;
        switch (mode) {
            case 0:
                GraphFragment graphFragment = (GraphFragment) host;
                graphFragment.setSelectedStyle(titleView);
                graphFragment.setUnselectedStyle(rangeView1);
                graphFragment.setUnselectedStyle(rangeView2);
                // This label text is the key WeekSelectClickListener switches on when Apply is
                // pressed.
                this.rangeView3.setText("Current Week Date");
                // The custom range row and the slider layout belong only to the custom tab, so
                // both are hidden here.
                this.rangeView4.setVisibility(View.GONE);
                ((LinearLayout) slider).setVisibility(View.GONE);
                String currAccMonth = GraphFragment.getDateRange(0);
                rangeView5.setText(currAccMonth);
                return;

            case 1:
                GraphFragment graphFragment1 = (GraphFragment) host;
                graphFragment1.setSelectedStyle(titleView);
                graphFragment1.setUnselectedStyle(rangeView1);
                graphFragment1.setUnselectedStyle(rangeView2);
                this.rangeView3.setText("Previous Week Date");
                this.rangeView4.setVisibility(View.GONE);
                ((LinearLayout) slider).setVisibility(View.GONE);
                String preWeek = GraphFragment.getDateRange(1);
                rangeView5.setText(preWeek);
                return;

            default:
                double defaultFirstValue=36;
                double defaultSecondValue=37.3;
                double defaultThirdValue=37.7;
                double defaultFourthValue=38.7;
                String tempRangeKey = "Temp_Range";
                // The cast fails with a ClassCastException if this branch is reached through the
                // GraphFragment constructor with a mode other than 0 or 1.
                TempSettingsFragment tempSettingsFragment = (TempSettingsFragment) host;
                // Store the default base line, then read it back for display
                JSONObject tempRangeJson = new JSONObject();
                try {
                    tempRangeJson.put("thumb1", defaultFirstValue);
                    tempRangeJson.put("thumb2", defaultSecondValue);
                    tempRangeJson.put("thumb3", defaultThirdValue);
                    tempRangeJson.put("thumb4", defaultFourthValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tempSettingsFragment.prefs = tempSettingsFragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                tempSettingsFragment.prefsEditor = tempSettingsFragment.prefs.edit();
                // The JSON is stored as a string. apply updates the in-memory preferences at once
                // and writes to disk in the background, so the read below already sees these
                // values.
                tempSettingsFragment.prefsEditor.putString(tempRangeKey, String.valueOf(tempRangeJson));
                tempSettingsFragment.prefsEditor.apply();
                double thumb1 = 0.0;
                double thumb2 = 0.0;
                double thumb3 = 0.0;
                double thumb4 = 0.0;
                tempSettingsFragment.prefs = tempSettingsFragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                try {
                    // If the key is missing, the "Null" fallback is not valid JSON. The catch logs
                    // the error and all four thumbs stay 0.0.
                    JSONObject tepValjson = new JSONObject(tempSettingsFragment.prefs.getString(tempRangeKey, "Null"));
                    thumb1 = tepValjson.getDouble("thumb1");
                    thumb2 = tepValjson.getDouble("thumb2");
                    thumb3 = tepValjson.getDouble("thumb3");
                    thumb4 = tepValjson.getDouble("thumb4");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When F_degree is true the display is in Fahrenheit. The stored values stay
                // Celsius and are converted only for the labels and slider positions.
                boolean state=tempSettingsFragment.prefs.getBoolean("F_degree", false);
                double min_axis;
                double max_axis;
                secondSlidersview = this.rangeView2;
                thirdSlidersview = this.rangeView3;
                fourthSlidersview = this.rangeView4;
                fivthSlidersview = this.rangeView5;
                if (state) {
                    min_axis = AppUtils.celsiusToFahrenheit(24.0);
                    max_axis = AppUtils.celsiusToFahrenheit(47.0);
                    titleView.setText("Temperature\nBase Line (℉)");
                    thumb1 = AppUtils.celsiusToFahrenheit(thumb1);
                    thumb2 = AppUtils.celsiusToFahrenheit(thumb2);
                    thumb3 = AppUtils.celsiusToFahrenheit(thumb3);
                    thumb4 = AppUtils.celsiusToFahrenheit(thumb4);

                    rangeView1.setText(min_axis + " to " + thumb1);
                    secondSlidersview.setText(thumb1 + " to " + thumb2);
                    thirdSlidersview.setText(thumb2 + " to " + thumb3);
                    fourthSlidersview.setText(thumb3 + " to " + thumb4);
                    fivthSlidersview.setText(thumb4 + " to " + max_axis);
                } else {
                    min_axis = 24;
                    max_axis = 47;
                    titleView.setText("Temperature\nBase Line (℃)");
                    // The five labels form adjoining bands split at the thumbs. With the Celsius
                    // defaults they read "24.0 to 36.0", "36.0 to 37.3", "37.3 to 37.7", "37.7 to
                    // 38.7" and "38.7 to 47.0", because the double values print with a decimal
                    // point.
                    rangeView1.setText(min_axis + " to " + thumb1);
                    secondSlidersview.setText(thumb1 + " to " + thumb2);
                    thirdSlidersview.setText(thumb2 + " to " + thumb3);
                    fourthSlidersview.setText(thumb3 + " to " + thumb4);
                    fivthSlidersview.setText(thumb4 + " to " + max_axis);
                }
                // The slider works in steps of 0.1 degree
                int max = (int) ((max_axis - min_axis) / 0.1);

                MultiSlider multiSlider = ((MultiSlider) slider);
                multiSlider.setMax(max);
                // Thumbs 0 to 3 take thumb1 to thumb4, each converted against min_axis by
                // AppUtils.toSliderValue.
                for (int i = 0; i < 4; i++) {
                    (multiSlider).getThumb(0).setValue(AppUtils.toSliderValue(thumb1, min_axis));
                    (multiSlider).getThumb(1).setValue(AppUtils.toSliderValue(thumb2, min_axis));
                    multiSlider.getThumb(2).setValue(AppUtils.toSliderValue(thumb3, min_axis));
                    multiSlider.getThumb(3).setValue(AppUtils.toSliderValue(thumb4, min_axis));
                }
                AppUtils.showToast(tempSettingsFragment.getContext(), "Temperature base line reset.");
                return;
        }
    }

    /**
     * Base-line reset constructor. The mode is fixed at 2, so onClick always takes the default
     * branch and casts host to TempSettingsFragment and slider to MultiSlider.
     */
    public RangeResetClickListener(TempSettingsFragment tempSettingsFragment, TextView titleView, TextView rangeView1, TextView rangeView2, TextView rangeView3, TextView rangeView4, TextView rangeView5, MultiSlider slider) {
        this.mode = 2;
        this.host = tempSettingsFragment;
        this.titleView = titleView;
        this.rangeView1 = rangeView1;
        this.rangeView2 = rangeView2;
        this.rangeView3 = rangeView3;
        this.rangeView4 = rangeView4;
        this.rangeView5 = rangeView5;
        this.slider = slider;
    }
}
