/*
 * Handles the buttons of the two dialogs the reminder screen builds with this listener, chosen by
 * the int given at construction. With 0 it cancels each alarm whose request code is listed under
 * "code" in the "Remind_Time" preferences, clears that preference file and has the fragment redraw
 * its now empty list. Any other value opens the system screen where this package can be granted
 * exact-alarm permission.
 */
package app.chart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;


import com.nt.bodytemperature.Notification.AlertReminder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class DeleteRemindersListener implements DialogInterface.OnClickListener {
    /**
     * 0 means delete all reminders; any other value opens the exact-alarm settings screen.
     */
    public final int actionType;
    public final ReminderFragment fragment;

    public DeleteRemindersListener(ReminderFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionType) {
            case 0:
                dialogInterface.dismiss();
                // Request codes are read before the stored data is wiped, so each alarm can still
                // be found and cancelled.
                ArrayList arrayList = new ArrayList();
                SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
                try {
                    // With no stored "code" the default "Null" is not a JSON array, so parsing
                    // throws and the exception is caught; nothing is cancelled, but the
                    // preferences are still cleared below.
                    JSONArray jsonArray = new JSONArray(sharedPreferences.getString("code", "Null"));
                    int i1 = 0;
                    while (i1 < jsonArray.length()) {
                        arrayList.add(jsonArray.getInt(i1));
                        i1++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Context context = fragment.requireActivity().getApplicationContext();
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    // Each request code is cancelled in turn; an empty list skips the loop.
                    int requestCode = (Integer) iterator.next();
                    // To cancel, the PendingIntent must match the scheduled one: same receiver and
                    // same request code. Extras do not take part in the match.
                    Intent intent = new Intent(fragment.getContext(), AlertReminder.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntent);
                }
                fragment.reminderPrefs = fragment.requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.reminderPrefs.edit();
                // clear() removes every key in "Remind_Time", both the times under "Reminder" and
                // the codes, so the two parallel arrays stay in step at zero length.
                editor.clear();
                editor.apply();
                // The reload finds no stored arrays and switches the screen to its empty label.
                fragment.refreshReminders();
                break;
            default:
                // Reached with actionType 1, from the exact-alarm prompt in
                // ReminderFragment.scheduleReminderIfAllowed; the package URI opens the setting
                // for this app only.
                Intent intent = new Intent();
                String action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM";
                intent.setAction(action);
                Context fragmentContext = fragment.requireContext();
                String packageName = fragmentContext.getPackageName();
                Uri uriFromParts = Uri.fromParts("package", packageName, null);
                intent.setData(uriFromParts);
                fragment.startActivity(intent);
                dialogInterface.dismiss();
        }
    }
}
