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

/**
 * Handles the picked time: it stores the reminder, schedules its alarm and refreshes the list.
 */
public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final ReminderFragment fragment;

    public ReminderTimeSetListener(ReminderFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
        Locale locale = Locale.US;
        // Locale.US keeps day, month and AM/PM names in English whatever the device language.
        DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", locale);
        Calendar now = Calendar.getInstance();
        Calendar cal = this.calendar;
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. The date is kept from
        // showTimePicker, so an earlier time is rejected, not moved to the next day.
        cal.set(11, selectedHour);
        cal.set(12, selectedMinute);
        cal.set(13, 0);
        long millis1 = cal.getTimeInMillis();
        long millis2 = now.getTimeInMillis();
        ReminderFragment reminderFragment = this.fragment;
        if (millis1 < millis2) {
            AppUtils.showToast(reminderFragment.getContext(), "Choose reminder for future..");
            return;
        }
        String time = dateFormat.format(cal.getTime());
        Log.d("TimeTAG", "onTimeSet: <..... TIME .....> " + new SimpleDateFormat("hh:mm a", locale).format(cal.getTime()));
        reminderFragment.newReminder.time = time;
        Bundle b = new Bundle();
        b.putString("ReminderAdded", new SimpleDateFormat("hh:mm a", locale).format(cal.getTime()));
        Homescreen.analytics.logEvent("ReminderAdded", b);
        // The alarm request code is derived from the current time
        int code = (int) System.currentTimeMillis();
        String str = "Null";
        String key2 = "Remind_Time";
        try {
            reminderFragment.reminderPrefs = reminderFragment.requireActivity().getSharedPreferences(key2, Context.MODE_PRIVATE);
            JSONArray ja;
            // "code" and "Reminder" are parallel arrays. Entry i of one belongs to entry i of the
            // other, which loadReminders relies on, so each append here has a matching append
            // below.
            if (reminderFragment.reminderPrefs.getString("code", str).equals(str)) {
                ja = new JSONArray();
            } else {
                ja = new JSONArray(reminderFragment.reminderPrefs.getString("code", str));
            }
            ja.put(code);
            reminderFragment.reminderPrefs = reminderFragment.requireActivity().getSharedPreferences(key2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = reminderFragment.reminderPrefs.edit();
            editor2.putString("code", String.valueOf(ja));
            editor2.apply();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        AlarmManager alarmManager = (AlarmManager) reminderFragment.requireActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(reminderFragment.getContext(), AlertReminder.class);
        intent.putExtra("notification_time", cal.getTimeInMillis());
        intent.putExtra("notification_code", code);
        // The request code must equal the stored code for cancelling to work.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(reminderFragment.getContext(), code, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager.AlarmClockInfo clockInfo = new AlarmManager.AlarmClockInfo(cal.getTimeInMillis(), pendingIntent);
        // An exact alarm clock. On API 31 and above this needs the exact-alarm permission, which
        // is checked before the picker opens.
        alarmManager.setAlarmClock(clockInfo, pendingIntent);
        String key4 = "Reminder";
        try {
            JSONArray ja2;
            reminderFragment.reminderPrefs = reminderFragment.requireActivity().getSharedPreferences(key2, Context.MODE_PRIVATE);
            if (reminderFragment.reminderPrefs.getString(key4, str).equals(str)) {
                ja2 = new JSONArray();
                ja2.put(reminderFragment.newReminder.time);
            } else {
                ja2 = new JSONArray(reminderFragment.reminderPrefs.getString(key4, str));
                ja2.put(reminderFragment.newReminder.time);
            }
            reminderFragment.reminderPrefs = reminderFragment.requireActivity().getSharedPreferences(key2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = reminderFragment.reminderPrefs.edit();
            editor.putString(key4, String.valueOf(ja2));
            editor.apply();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Reloading sorts both arrays and writes them back in the new order.
        reminderFragment.reminders = reminderFragment.loadReminders();
        reminderFragment.showReminders(reminderFragment.reminders);
        reminderFragment.refreshReminders();
    }


}
