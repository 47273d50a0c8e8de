package app.bodytemp.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Second step of the date-time picker: the chosen time completes the date picked before, and the
 * form shows it in the stored pattern (mode 0 add form, mode 1 edit form).
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DateSetListener dateListener;
    public final int mode;

    public TimeSetListener(DateSetListener dateListener, int mode) {
        this.dateListener = dateListener;
        this.mode = mode;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = dateListener.calendar;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        String text = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US).format(calendar.getTime());
        if (mode == 0) {
            ((TemperatureFragment) dateListener.owner).timeText.setText(text);
        } else {
            ((TemperatureFragment2) dateListener.owner).timeText.setText(text);
        }
    }
}
