/*
 * Reacts to movement of a four-thumb MultiSlider by turning thumb positions into temperatures,
 * showing the moved value and refreshing the range labels. Each thumb position counts tenths of a
 * degree above baseTemp, and the moved thumb's rounded value is written into the values array the
 * caller passed in. The five band labels are rebuilt from that array, with baseTemp and baseValue
 * as the outer ends.
 */
package app.chart;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import io.apptik.widget.MultiSlider;

import task.DelayedAction;
import util.AppUtils;

public final class SliderChangeListener implements MultiSlider.OnThumbValueChangeListener {
    public final TempSettingsFragment settings;
    public final double baseTemp, baseValue;
    /**
     * Field names differ from constructor names: rangeView1 holds the rangeView argument,
     * rangeView2 holds rangeInfo, and range1View to range3View hold rangeView1 to rangeView3.
     */
    public final TextView tempView, rangeView1, rangeView2, range1View, range2View, range3View;
    public final double[] values;
    public final double[] defaults;

    public SliderChangeListener(TempSettingsFragment settings, double baseTemp, TextView tempView, double[] currentValues, double[] defaultValues, TextView rangeView, TextView rangeInfo, double baseLine, TextView rangeView1, TextView rangeView2, TextView rangeView3) {
        this.settings = settings;
        this.baseTemp = baseTemp;
        this.tempView = tempView;
        this.values = currentValues;
        this.defaults = defaultValues;
        this.rangeView1 = rangeView;
        this.rangeView2 = rangeInfo;
        this.baseValue = baseLine;
        this.range1View = rangeView1;
        this.range2View = rangeView2;
        this.range3View = rangeView3;
    }

    public final void onValueChanged(MultiSlider slider, MultiSlider.Thumb sliderValue, int notchIndex, int value) {
        // Example: with baseTemp 35.0, a thumb at position 13 gives 35.0 + 1.3 = 36.3 before
        // rounding. All four thumbs are read on every call, so the slider needs four.
        double currentTemp = baseTemp + ((double) sliderValue.getValue() * 0.1);
        double notchData1 = (double) slider.getThumb(0).getValue() * 0.1;
        double temp1 = baseTemp + notchData1;
        double notchData2 = (double) slider.getThumb(1).getValue() * 0.1;
        double temp2 = baseTemp + notchData2;
        double notchData3 = (double) slider.getThumb(2).getValue() * 0.1;
        double temp3 = baseTemp + notchData3;
        int notchData4 = slider.getThumb(3).getValue();
        double temp4 = baseTemp + (double) notchData4 * 0.1;

        double tempDigit = AppUtils.round(currentTemp);
        double temp1Digit = AppUtils.round(temp1);
        double temp2Digit = AppUtils.round(temp2);
        double temp3Digit = AppUtils.round(temp3);
        double temp4Digit = AppUtils.round(temp4);

        tempView.setVisibility(View.VISIBLE);
        tempView.setText("" + tempDigit);
        // Posts a DelayedAction with code 22 to run 500 ms later on this thread's looper; each
        // move posts another one.
        new Handler().postDelayed(new DelayedAction(this, 22), 500);

        // Only the slot of the thumb that moved is updated; the other slots keep their earlier
        // values, and an index outside 0 to 3 changes nothing.
        if (notchIndex == 0) {
            values[0] = temp1Digit;
        } else if (notchIndex == 1) {
            values[1] = temp2Digit;
        } else if (notchIndex == 2) {
            values[2] = temp3Digit;
        } else if (notchIndex == 3) {
            values[3] = temp4Digit;
        }

        // A slot still at 0.0 counts as unset and takes its default, so labels show 0.0 only when
        // that default is 0.0.
        for (int index = 0; index < values.length; index++) {
            if (values[index] == 0.0) {
                values[index] = defaults[index];
            }
        }

        // The outer bands run from baseTemp to the first value and from the fourth value to
        // baseValue; the stored unit flag leaves this text the same.
        if(settings.prefs.getBoolean("F_degree", false)) {

            rangeView1.setText(baseTemp + " to " + values[0]);
            rangeView2.setText(values[3] + " to " + baseValue);

        } else {

            rangeView1.setText(baseTemp + " to " + values[0]);
            rangeView2.setText(values[3] + " to " + baseValue);

        }

        // Inner bands join neighbouring values; for example, 36.0, 37.3, 37.7 and 38.7 give "36.0
        // to 37.3", "37.3 to 37.7" and "37.7 to 38.7".
        range1View.setText("" + values[0] + " to " + values[1]);
        range2View.setText("" + values[1] + " to " + values[2]);
        range3View.setText("" + values[2] + " to " + values[3]);

    }
}
