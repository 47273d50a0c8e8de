/*
 * Receives a date chosen in a DatePickerDialog and continues according to mode. Modes 0 and 1
 * write the date into the shared Calendar and open a 12-hour time picker whose TimeSetListener
 * gets this listener, so the time step works on the same Calendar. Any other mode treats owner as
 * the ActionClickListener that opened a graph date picker and calendar as the latest allowed
 * start. It then fills in a seven-day start and end label, or shows a toast.
 */
package app.bodytemp.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.chart.GraphFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Object owner;
    public final Calendar calendar;

    public DateSetListener(Object owner, Calendar calendar, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (mode) {
            case 0:
                TemperatureFragment temperatureFragment = (TemperatureFragment) owner;

                // Only year, month and day are set. Hour and minute keep their earlier values and
                // seed the time picker below.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                TimeSetListener timeSetListener = new TimeSetListener(this, 0);

                TimePickerDialog timePickerDialog = new TimePickerDialog(temperatureFragment.getContext(), timeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.show();
                break;

            case 1:
                TemperatureFragment2 temperatureFragment2= (TemperatureFragment2) owner;

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                TimeSetListener timeSetListener2 = new TimeSetListener(this, 1);

                TimePickerDialog timePickerDialog2 = new TimePickerDialog(temperatureFragment2.getContext(), timeSetListener2,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog2.show();
                break;
            default:
                // The picker's month is zero-based, hence the + 1. For example, day 5 with month
                // index 2 gives "5/3/" plus the year, which the "dd/MM/yyyy" pattern still parses.
                String inputDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date startDate = null;

                try {
                    startDate = dateFormat.parse(inputDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A failed parse leaves startDate null, and the method returns without changing
                // any field.
                if (startDate == null) return;

                Calendar selectedDate = Calendar.getInstance();
                // The parsed date is at midnight, while calendar keeps the time of day it was
                // created with. Picking the limit day itself is therefore not after it and is
                // accepted.
                selectedDate.setTime(startDate);

                // Reject dates later than the allowed latest start date
                if (selectedDate.after(calendar)) {
                    Toast.makeText(((GraphFragment) ((ActionClickListener) owner).host).getContext(),
                            "Please select a date at least 7 days before today",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Format and set the start date
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                    String formattedStartDate = outputFormat.format(startDate);
                    ((ActionClickListener) owner).editText.setText(formattedStartDate);

                    // Calculate and set the end date (six days after the selected date)
                    selectedDate.add(Calendar.DAY_OF_YEAR, 6);
                    // Adding six days gives an inclusive seven-day span; for example, a start on
                    // the 1st ends on the 7th.
                    Date endDate = selectedDate.getTime();
                    String formattedEndDate = outputFormat.format(endDate);
                    ((TextView) ((ActionClickListener) owner).dialog).setText(formattedEndDate);
                }
        }
    }
}
