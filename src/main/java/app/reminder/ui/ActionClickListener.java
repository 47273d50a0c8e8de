/*
 * Deletes one row from a list when its button is clicked, in one of two modes picked by type. Type
 * 1 removes a reminder: it drops the row from the fragment's list, cancels the alarm broadcast
 * stored under the same index, and rewrites the "Reminder" and "code" arrays in the "Remind_Time"
 * preferences. Any other type removes a temperature reading: it finds the reading in the "Add"
 * array of the "BodyTemp" preferences, saves the shortened array, and rebuilds the log list from
 * storage. The row holder's position is used as the index into both the on-screen list and the
 * stored arrays, so those must stay in the same order.
 */
package app.reminder.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.nt.bodytemperature.Notification.AlertReminder;

import org.json.JSONArray;
import org.json.JSONException;

import app.chart.LogsFragment;
import app.chart.ReminderFragment;
import app.bodytemp.RecordAdapter;
import app.bodytemp.RecordViewHolder;
import app.bodytemp.ReminderAdapter;
import app.bodytemp.ReminderRowHolder;
import model.FamilyMember;
import app.model.FragmentHolder;
import util.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Type 1 selects reminder deletion; every other value selects log deletion.
     */
    public final int type;
    /**
     * The adapter that owns the row, cast to ReminderAdapter or RecordAdapter to match type.
     */
    public final Object target;
    /**
     * The row's view holder; its position is the index that gets deleted.
     */
    public final Object listener;

    public ActionClickListener(Object target, int type, Object listener) {
        this.type = type;
        this.target = target;
        this.listener = listener;
    }


    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                FragmentHolder adapterListener = (FragmentHolder) ((ReminderAdapter) target).context;
                int position = ((ReminderRowHolder) listener).getPosition();
                ReminderFragment fragment = (ReminderFragment) adapterListener.fragment;
                // The row leaves the in-memory list before storage is touched, so if the JSON step
                // fails below, the list is shorter than the stored arrays until refreshReminders
                // runs.
                fragment.reminders.remove(position);
                fragment.reminderAdapter.notifyItemRemoved(position);
                fragment.reminderPrefs = fragment.requireContext().getSharedPreferences("Remind_Time", android.content.Context.MODE_PRIVATE);
                try {
                    // A missing key gives the default "Null", which is not a JSON array, so
                    // parsing throws and the catch below skips all storage changes and the alarm
                    // cancel.
                    JSONArray array = new JSONArray(fragment.reminderPrefs.getString("Reminder", "Null"));
                    JSONArray idArray = new JSONArray(fragment.reminderPrefs.getString("code", "Null"));
                    array.remove(position);
                    // The id is read before idArray loses that index; it is the request code the
                    // alarm's PendingIntent was created with.
                    int id = idArray.getInt(position);
                    AlarmManager alarmManager = (AlarmManager) fragment.requireContext().getSystemService(android.content.Context.ALARM_SERVICE);

                    Intent intent = new Intent(fragment.getContext(), AlertReminder.class);
                    // cancel matches an existing PendingIntent by request code and an equal
                    // intent, here one aimed at AlertReminder with that id.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getContext(), id, intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager.cancel(pendingIntent);
                    AppUtils.showToast(fragment.getContext(), "Alarm Canceled");

                    idArray.remove(position);

                    fragment.reminderPrefs = fragment.requireContext().getSharedPreferences("Remind_Time", android.content.Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = fragment.reminderPrefs.edit();
                    // String.valueOf on a JSONArray gives its JSON text, which the next JSONArray
                    // parse of this key reads back.
                    editor.putString("Reminder", String.valueOf(array));
                    editor.putString("code", String.valueOf(idArray));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the JSON work succeeded.
                fragment.refreshReminders();
                break;
            default:
                // This local shadows the listener field, so the row holder is reached through
                // this.listener on the next line.
                FragmentHolder listener = ((RecordAdapter) target).host;
                int position1 = ((RecordViewHolder) this.listener).getPosition();
                LogsFragment logsFragment = (LogsFragment) listener.fragment;
                logsFragment.prefs =logsFragment.requireContext().getSharedPreferences("BodyTemp",
                        Context.MODE_PRIVATE);
                // With Tag 1, the person's array is found by matching entry 0 against the row's
                // name. Any other Tag value is used directly as the index into the outer array.
                if(logsFragment.prefs.getInt("Tag", 0)==1){
                    logsFragment.prefs =logsFragment.requireContext().getSharedPreferences("BodyTemp",
                            Context.MODE_PRIVATE);
                    try {
                        JSONArray array = new JSONArray(logsFragment.prefs.getString("Add", "Null"));
                        int tab = 0;
                        for (int i1 = 0; i1 < array.length(); i1++) {
                            if(((FamilyMember) logsFragment.entries.get(position1)).name.equals(array.getJSONArray(i1).getString(0))){
                                tab = i1;
                                break;
                            }
                        }
                        // If no name matched, tab is still 0, so the first person's array is
                        // edited.
                        JSONArray array1 = array.getJSONArray(tab);
                        // Only rows from index 6 on are searched and removed
                        int listIndex = 0;
                        for (int i1 = 6; i1 < array1.length(); i1++) {
                            if(((FamilyMember) logsFragment.entries.get(position1)).time.equals(array1.getJSONArray(i1).getString(0)) &&
                                    ((FamilyMember) logsFragment.entries.get(position1)).bodyTemp.equals(array1.getJSONArray(i1).getString(1))){
                                listIndex = i1;
                                break;
                            }
                        }
                        // listIndex stays 0 when nothing matched, and a match is always at 6 or
                        // above, so this test tells the two apart. For example, a match at index 8
                        // removes that reading, while no match removes nothing.
                        if(listIndex>5){
                            array1.remove(listIndex);
                        }
                        // Writes the edited person array back at the same index of the outer array
                        // before saving.
                        array.put(tab, array1);

                        logsFragment.prefs =logsFragment.requireContext().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = logsFragment.prefs.edit();

                        editor.putString("Add",String.valueOf(array));
                        editor.apply();
                        // Entries are removed for the animation, then reloaded from storage and
                        // given a fresh adapter, so the list ends up matching what was saved.
                        logsFragment.entries.remove(position1);

                        logsFragment.adapter.notifyItemRemoved(position1);

                        logsFragment.entries = logsFragment.loadEntries();
                        logsFragment.setupAdapter(logsFragment.entries);
                        // Only hides the list when it becomes empty; a non-empty result leaves the
                        // views as they were.
                        if (logsFragment.entries.isEmpty()) {
                            logsFragment.emptyText.setVisibility(View.VISIBLE);
                            logsFragment.recyclerView.setVisibility(View.GONE);
                            logsFragment.rateButton.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else{
                    logsFragment.prefs =logsFragment.requireContext().getSharedPreferences("BodyTemp",
                            Context.MODE_PRIVATE);
                    // Tag is the outer-array index here. For example, Tag 2 edits the third stored
                    // array, and an index out of range throws a JSONException that is caught
                    // below.
                    int tab = logsFragment.prefs.getInt("Tag", 0);
                    try {
                        JSONArray array = new JSONArray(logsFragment.prefs.getString("Add", "Null"));
                        JSONArray array1 = array.getJSONArray(tab);
                        // Only rows from index 6 on are searched and removed
                        int listIndex = 0;
                        for (int i1 = 6; i1 < array1.length(); i1++) {
                            if(((FamilyMember) logsFragment.entries.get(position1)).time.equals(array1.getJSONArray(i1).getString(0)) &&
                                    ((FamilyMember) logsFragment.entries.get(position1)).bodyTemp.equals(array1.getJSONArray(i1).getString(1))){
                                listIndex = i1;
                                break;
                            }
                        }
                        if(listIndex>5){
                            array1.remove(listIndex);
                        }
                        array.put(tab, array1);

                        logsFragment.prefs =logsFragment.requireContext().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = logsFragment.prefs.edit();

                        editor.putString("Add",String.valueOf(array));
                        editor.apply();
                        logsFragment.entries.remove(position1);

                        logsFragment.adapter.notifyItemRemoved(position1);

                        logsFragment.entries = logsFragment.loadEntries();
                        logsFragment.setupAdapter(logsFragment.entries);
                        if (logsFragment.entries.isEmpty()) {
                            logsFragment.emptyText.setVisibility(View.VISIBLE);
                            logsFragment.recyclerView.setVisibility(View.GONE);
                            logsFragment.rateButton.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }
}
