/*
 * Turns the time picked in the dialog from ReminderFragment.showTimePicker into a stored,
 * scheduled reminder. It rejects times before now, appends a new request code to the "code" array
 * and the formatted time to the "Reminder" array of the "Remind_Time" preferences, and sets an
 * alarm-clock alarm that sends a broadcast to AlertReminder at that moment. Each accepted time
 * adds one entry to both arrays, which keeps them matched by index for loadReminders; the fragment
 * then reloads and redraws its list.
 */
package app.chart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TimePicker;

import com.nt.bodytemperature.Notification.AlertReminder;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import util.AppUtils;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Created in showTimePicker as now plus one minute; only its hour, minute and second are
     * changed here.
     */
    public final Calendar calendar;
    public final ReminderFragment fragment;

    public ReminderTimeSetListener(ReminderFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
        Locale locale = Locale.US;
        DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", locale);
        Calendar now = Calendar.getInstance();
        // The date is kept from showTimePicker, so an earlier time is rejected, not moved to the
        // next day.
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        // Example: the picker opened at 10:30:45, so the calendar held 10:31:45; accepting 10:31
        // sets 10:31:00, which is still after a current time of 10:30:50, so the reminder passes
        // the check.
        calendar.set(Calendar.SECOND, 0);
        long millis1 = calendar.getTimeInMillis();
        long millis2 = now.getTimeInMillis();
        if (millis1 < millis2) {
            AppUtils.showToast(fragment.getContext(), "Choose reminder for future..");
            return;
        }
        // This fixed US-format string, date included, is what the "Reminder" array stores and
        // loadReminders reads back.
        String time = dateFormat.format(calendar.getTime());
        Log.d("TimeTAG", "onTimeSet: <..... TIME .....> " + new SimpleDateFormat("hh:mm a", locale).format(calendar.getTime()));
        fragment.newReminder.time = time;
        Bundle b = new Bundle();
        b.putString("ReminderAdded", new SimpleDateFormat("hh:mm a", locale).format(calendar.getTime()));
        Homescreen.analytics.logEvent("ReminderAdded", b);
        // The alarm request code is derived from the current time
        int code = (int) System.currentTimeMillis();
        try {
            fragment.reminderPrefs = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            JSONArray ja;
            // "Null" is the default for a missing key, so the first reminder starts a fresh array.
            if (fragment.reminderPrefs.getString("code", "Null").equals("Null")) {
                ja = new JSONArray();
            } else {
                ja = new JSONArray(fragment.reminderPrefs.getString("code", "Null"));
            }
            ja.put(code);
            fragment.reminderPrefs = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = fragment.reminderPrefs.edit();
            editor2.putString("code", String.valueOf(ja));
            editor2.apply();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        AlarmManager alarmManager = (AlarmManager) fragment.requireActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(fragment.getContext(), AlertReminder.class);
        // The extras carry the fire time and code to AlertReminder; FLAG_UPDATE_CURRENT replaces
        // the extras of any matching PendingIntent already held.
        intent.putExtra("notification_time", calendar.getTimeInMillis());
        intent.putExtra("notification_code", code);
        // The request code must equal the stored code for cancelling to work.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getContext(), code, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager.AlarmClockInfo clockInfo = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent);
        // setAlarmClock fires at the exact time and relies on the exact-alarm grant that
        // scheduleReminderIfAllowed checks on API 31 and later.
        alarmManager.setAlarmClock(clockInfo, pendingIntent);
        try {
            JSONArray ja2;
            fragment.reminderPrefs = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            // As with the codes, a missing "Reminder" key starts a new array; otherwise the time
            // is appended at the end, the same position the code took.
            if (fragment.reminderPrefs.getString("Reminder", "Null").equals("Null")) {
                ja2 = new JSONArray();
                ja2.put(fragment.newReminder.time);
            } else {
                ja2 = new JSONArray(fragment.reminderPrefs.getString("Reminder", "Null"));
                ja2.put(fragment.newReminder.time);
            }
            fragment.reminderPrefs = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = fragment.reminderPrefs.edit();
            editor.putString("Reminder", String.valueOf(ja2));
            editor.apply();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // loadReminders sorts both arrays, including the new entry, and writes them back.
        fragment.reminders = fragment.loadReminders();
        fragment.showReminders(fragment.reminders);
        fragment.refreshReminders();
    }


}
