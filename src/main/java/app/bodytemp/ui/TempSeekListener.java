/*
 * Turns slider progress into a one-decimal reading and writes it into the add or edit form's
 * model. It then colours the slider track, the thumb, and the form's value, unit and status texts
 * by the band the reading falls in. The owner must be a TemperatureFragment for mode 0 and a
 * TemperatureFragment2 for any other mode, because it is cast on every change.
 */
package app.bodytemp.ui;

import android.graphics.PorterDuff;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nt.bodytemperature.R;

/**
 * The reading slider: progress p means min + p * 0.1 in the unit shown. Mode 0 updates the add
 * form, mode 1 the edit form; both colour the slider and texts by the range band (t1..t4).
 */
public final class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final double min, t1, t2, t3, t4;
    public final int mode;

    public TempSeekListener(Object owner, double min, double t1, double t2, double t3, double t4, int mode) {
        this.owner = owner;
        this.min = min;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rounding to one decimal drops the floating-point tail that progress * 0.1 can leave;
        // with min 35.0 and progress 23 the value is 37.3.
        double value = Math.round((min + progress * 0.1) * 10) / 10.0;
        TextView valueText, unitText, statusText;
        if (mode == 0) {
            TemperatureFragment fragment = (TemperatureFragment) owner;
            valueText = fragment.tempText;
            unitText = fragment.unitText;
            statusText = fragment.rangeText;
            fragment.tempRecord.tempValue = value;
        } else {
            TemperatureFragment2 fragment = (TemperatureFragment2) owner;
            valueText = fragment.tempValueText;
            unitText = fragment.unitText;
            statusText = fragment.statusText;
            fragment.tempModel.tempValue = value;
        }
        int color;
        String label;
        // Bands are checked in order, using <= against t1, t2 and t3 but < against t4, so a value
        // equal to t3 is Mild Fever while a value equal to t4 is High Fever.
        if (value <= t1) {
            color = R.color.lowTemp;
            label = "Cold";
        } else if (value <= t2) {
            color = R.color.noTemp;
            label = "Normal";
        } else if (value <= t3) {
            color = R.color.mildTemp;
            label = "Mild Fever";
        } else if (value < t4) {
            color = R.color.modTemp;
            label = "Moderate Fever";
        } else {
            color = R.color.highTemp;
            label = "High Fever";
        }
        int c = ContextCompat.getColor(seekBar.getContext(), color);
        // SRC_ATOP tints only the pixels the drawables already draw, so the track and thumb keep
        // their shape in the band colour.
        seekBar.getProgressDrawable().setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        seekBar.getThumb().setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        valueText.setTextColor(c);
        unitText.setTextColor(c);
        statusText.setTextColor(c);
        valueText.setText("" + value);
        statusText.setText(label);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
