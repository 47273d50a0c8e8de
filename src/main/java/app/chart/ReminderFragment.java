/*
 * Shows the stored reminders in a list and lets the user add or delete them. Reminders live in the
 * "Remind_Time" preferences as two JSON arrays matched by index: "Reminder" holds formatted times
 * and "code" holds alarm request codes. loadReminders pairs them into FamilyMember objects, and
 * refreshReminders shows the result and switches between the list and an empty label. Adding runs
 * from the add button through the permission checks to showTimePicker, whose
 * ReminderTimeSetListener stores the reminder, schedules its alarm and calls back into this
 * fragment.
 */
package app.chart;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bodytemp.ReminderAdapter;
import model.FamilyMember;
import app.model.FragmentHolder;
import app.dralenex.BillingHelper;
import app.dralenex.ItemComparator;

import com.nt.bodytemperature.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class ReminderFragment extends Fragment {
    public RecyclerView reminderList;
    /**
     * Receives the chosen time from ReminderTimeSetListener before that time is appended to the
     * stored array.
     */
    public FamilyMember newReminder;
    public ImageView addButton;
    public ImageView deleteButton;
    public View rootView;
    /**
     * Latest result of loadReminders, also handed to the adapter as its items.
     */
    public ArrayList reminders;
    public TextView emptyLabel;
    public ImageView premiumButton;
    public ReminderAdapter reminderAdapter;
    /**
     * Reassigned by this fragment and its listeners each time they open the "Remind_Time" file.
     */
    public SharedPreferences reminderPrefs;

    public ReminderFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.reminder_fragment, container, false);
        addButton = rootView.findViewById(R.id.iv_add_reminder);
        deleteButton = rootView.findViewById(R.id.delete_reminder);
        premiumButton = rootView.findViewById(R.id.premium);
        emptyLabel = rootView.findViewById(R.id.empty_tv);
        reminderList = rootView.findViewById(R.id.reminder_recycler_view);
        ((View) deleteButton.getParent()).setVisibility(View.INVISIBLE);
        newReminder = new FamilyMember();

        premiumButton.setOnClickListener(new ReminderButtonListener(this, 0));
        addButton.setOnClickListener(new ReminderButtonListener(this, 1));
        deleteButton.setOnClickListener(new ReminderButtonListener(this, 2));
        // Must follow the findViewById calls, since refreshReminders uses emptyLabel, deleteButton
        // and reminderList.
        refreshReminders();
        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 is the one ReminderButtonListener uses; a denial or an empty result does
        // nothing, so the user must tap add again.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scheduleReminderIfAllowed();
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // premiumButton is assigned in onCreateView, which runs before onResume.
        if (BillingHelper.noInternet) {
            ((View) premiumButton.getParent()).setVisibility(View.INVISIBLE);
            premiumButton.setClickable(false);
        }
    }

    public final void scheduleReminderIfAllowed() {
        AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
        // From API 31 exact alarms can be denied, and setAlarmClock in ReminderTimeSetListener
        // needs them; without the grant the user is shown a prompt leading to settings through
        // DeleteRemindersListener in mode 1, not the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                showTimePicker();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
                alertDialog.setMessage("You need to give reminder permission to use this feature");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "GO TO SETTINGS", new DeleteRemindersListener(this, 1));
                alertDialog.show();
            }
        } else {
            showTimePicker();
        }
    }

    // Sorts the stored reminders and writes them back in the new order.
    public final ArrayList loadReminders() {
        // Stays empty when the stored arrays are missing: the "" defaults are not valid JSON, so
        // the first parse throws and nothing is read or written back.
        ArrayList arrayList = new ArrayList();
        try {
            reminderPrefs = requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            JSONArray arrayTime = new JSONArray(reminderPrefs.getString("Reminder", ""));
            JSONArray arrayCode = new JSONArray(reminderPrefs.getString("code", ""));
            for (int i = 0; i < arrayTime.length(); i++) {
                String reminderTime = arrayTime.getString(i);
                int reminderCode;
                // A "code" array shorter than "Reminder" makes getInt throw, which returns the
                // reminders read so far and skips the write-back.
                reminderCode = arrayCode.getInt(i);
                FamilyMember reminder = new FamilyMember();
                reminder.time = reminderTime;
                // position records the index before sorting.
                reminder.position = i;
                reminder.code = reminderCode;
                arrayList.add(reminder);
            }

            Collections.sort(arrayList, new ItemComparator(3));

            // put(i, ...) overwrites index i, so both arrays keep their length and are reordered
            // together. Example: if the comparator puts the second entry first, times [B, A] with
            // codes [2, 1] become [A, B] and [1, 2].
            for (int i = 0; i < arrayList.size(); i++) {
                arrayTime.put(i, ((FamilyMember) arrayList.get(i)).time);
                arrayCode.put(i, ((FamilyMember) arrayList.get(i)).code);
            }
            reminderPrefs = requireActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = reminderPrefs.edit();
            editor.putString("Reminder", String.valueOf(arrayTime));
            editor.putString("code", String.valueOf(arrayCode));
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public final void refreshReminders() {
        // The list is reread from preferences on each call rather than updated in place.
        reminders = loadReminders();
        showReminders(reminders);
        // Both the empty label and the delete button's parent follow whether any reminder was
        // loaded.
        if (reminders.isEmpty()) {
            emptyLabel.setVisibility(View.VISIBLE);
            ((View) deleteButton.getParent()).setVisibility(View.INVISIBLE);
            reminderList.setVisibility(View.GONE);
        } else {
            emptyLabel.setVisibility(View.GONE);
            ((View) deleteButton.getParent()).setVisibility(View.VISIBLE);
            reminderList.setVisibility(View.VISIBLE);
        }
    }

    public final void showReminders(ArrayList arrayList) {
        RecyclerView recyclerView = this.reminderList;
        // A new layout manager and adapter are built on every call, replacing the previous ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReminderAdapter adapter = new ReminderAdapter(1);
        adapter.items = arrayList;
        reminderAdapter = adapter;
        reminderList.setAdapter(adapter);
        reminderAdapter.notifyDataSetChanged();
        // The adapter gets a FragmentHolder built from this fragment, assigned after the adapter
        // is attached.
        reminderAdapter.context = new FragmentHolder(this);
    }

    public final void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens one minute ahead so accepting its default passes the future-time check.
        calendar.add(Calendar.MINUTE, 1);
        ReminderTimeSetListener listener = new ReminderTimeSetListener(this, calendar);

        // false selects the 12-hour picker; it opens at the hour and minute of the shifted
        // calendar, whose date the listener keeps.
        TimePickerDialog dialog = new TimePickerDialog(getContext(), listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.show();
    }

}
