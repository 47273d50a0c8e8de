/*
 * Lets the user schedule daily repeating reminder alarms from a time picker, list them, swipe one
 * away, or clear them all. Reminder labels and alarm request codes are kept as two parallel JSON
 * arrays under the "Reminder" and "code" keys of the "Remind_Time" preferences, where index i of
 * one belongs to index i of the other. Each add appends to both arrays. screenView then rebuilds
 * the list through createArrayList, which sorts by time and writes the sorted order back, so
 * adapter positions match array indexes when a row is deleted. The swipe listener is attached in
 * onResume and removed in onPause.
 */
package com.nt.bodytemperature.bodytemp2.MainFrag;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.nt.bodytemperature.Notification.AlertReminder;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Recycler_adapter.ReminderRecyclerAdapter;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReminderFrag extends Fragment implements RecyclerTouchListener.RecyclerTouchListenerHelper {

    OnActivityTouchListener touchListener;
    ImageView addRemIv, ivResetRem, ivPrem;
    RecyclerView recyclerViewReminder;
    ReminderRecyclerAdapter reminderTimeAdapter;
    ArrayList<User> reminderTimeArrayList;
    View view;
    SharedPreferences sp;
    User user;
    TextView tvRemMsg;
    /**
     * Swipe handler built once in onCreateView and attached to the list only while the fragment is
     * resumed.
     */
    private RecyclerTouchListener onTouchListener;

    public ReminderFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reminder, container, false);
        addRemIv = view.findViewById(R.id.addReminderIv);
        ivResetRem = view.findViewById(R.id.resetReminderIv);
        ivPrem = view.findViewById(R.id.premRemIv);
        tvRemMsg = view.findViewById(R.id.reminderMsgTv);
        recyclerViewReminder = view.findViewById(R.id.recyclerViewReminder);

        // Stays hidden until screenView finds at least one stored reminder.
        ivResetRem.setVisibility(View.INVISIBLE);
        user = new User();

        ivPrem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen only when no purchase is recorded; once purchased,
                // onResume also hides this icon.
                if(!formula.isPurchased(getContext())){
                    Intent intent = new Intent(getContext(), PurchaseActivity.class);
                    startActivity(intent);
                }
            }
        });

        addRemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });

        ivResetRem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alarms are cancelled before the preferences are cleared because their request
                // codes live in those preferences; clearing first would leave the alarms running
                // with no codes to cancel them by.
                resetAllRem();

                sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.apply();

                // With the preferences now empty, screenView shows the empty message and hides the
                // list and this button.
                screenView();

            }
        });


        screenView();

        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerViewReminder);

        onTouchListener
                .setSwipeOptionViews(R.id.rem_delete_task)
                .setSwipeable(R.id.rem_rowFG, R.id.rem_rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // position is the adapter position, which equals the index in both stored
                        // arrays because createArrayList keeps them in the same sorted order as
                        // the list.
                        if (viewID == R.id.rem_delete_task) {
                            deleteReminder(position);
                        }
                    }
                });

        return view;
    }

    private void showTimeDialog() {

        // Calendar class is used to get the current time
        final Calendar calendar = Calendar.getInstance();
        // At 23:59 this addition rolls the calendar to the next day, so the picked time is then
        // applied to that next day.
        calendar.add(Calendar.MINUTE, 1);

        // Listener for the time picked in the dialog
        TimePickerDialog.OnTimeSetListener timePickerDialog = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                // This pattern, including the two spaces before the hour, must match the one in
                // sortDates, or parsing stored labels fails during sorting.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy  " + "h:mm a");

                Calendar nowCal = Calendar.getInstance();
                // Only hour and minute are replaced and the date is kept, so an earlier time is
                // rejected rather than moved to tomorrow: at 14:30, picking 9:00 gives today
                // 09:00, which fails the check below.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 00);

                if (calendar.getTimeInMillis() >= nowCal.getTimeInMillis()) {

                    String selectedDateTime = dateFormat.format(calendar.getTime());
                    user.setmReminderTime(selectedDateTime);


                    // Scheduling stores the request code and the next call stores the label, so
                    // both arrays grow by one in step.
                    preferredNotificationAlarm(calendar);

                    addReminderToSharePrefrence();

                    reminderTimeArrayList = createArrayList();
                    setRecyclerView(reminderTimeArrayList);

                    screenView();

                } else {
                    formula.toast(getContext(), "Choose reminder for future..");
                }
            }
        };

        // The dialog starts at one minute past the current time
        TimePickerDialog tpd = new TimePickerDialog(getContext(), timePickerDialog, calendar.get(Calendar.HOUR_OF_DAY)
                , calendar.get(Calendar.MINUTE), false);

        tpd.show();

    }

    /**
     * Appends the label held in user to the stored JSON array, creating the array when the key is
     * absent and reads as the "Null" default.
     */
    private void addReminderToSharePrefrence() {
        try {
            JSONArray reminderTime;
            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            String reminderTimeJsonString = sp.getString("Reminder", "Null");
            if (reminderTimeJsonString.equals("Null")) {
                reminderTime = new JSONArray();

                reminderTime.put(user.getmReminderTime());

            } else {
                reminderTime = new JSONArray(sp.getString("Reminder", "Null"));
                reminderTime.put(user.getmReminderTime());
            }
            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Reminder", String.valueOf(reminderTime));
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void preferredNotificationAlarm(Calendar calendar) {

        // The current time in milliseconds, cast to an int, becomes the request code; a different
        // code gives a separate PendingIntent, so earlier alarms are not overwritten, and the
        // saved code is what cancelAlarm and resetAllRem rebuild later.
        int num = (int)System.currentTimeMillis();
        requestCodeJsonArray(num);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(getContext(), AlertReminder.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), num, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Repeat the reminder every day from the chosen time
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Appends requestCode to the "code" array the same way labels are appended, creating the array
     * on first use.
     */
    private void requestCodeJsonArray(int requestCode) {
        try {
            JSONArray codeArray;
            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            String reminderTimeJsonString = sp.getString("code", "Null");
            if (reminderTimeJsonString.equals("Null")) {
                codeArray = new JSONArray();

                codeArray.put(requestCode);

            } else {
                codeArray = new JSONArray(sp.getString("code", "Null"));
                codeArray.put(requestCode);
            }
            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("code", String.valueOf(codeArray));
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels each alarm whose code is stored by rebuilding a PendingIntent with that request code
     * and an Intent for the same receiver class. With no codes stored, parsing "Null" throws, the
     * exception is caught and nothing is cancelled.
     */
    private void resetAllRem() {
        ArrayList<Integer> codeList = new ArrayList<>();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(sharedPreferences.getString("code", "Null"));
            for (int i = 0; i < jsonArray.length(); i++) {
                codeList.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlarmManager alarmManager = (AlarmManager) getActivity().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < codeList.size(); i++) {
            int code = codeList.get(i);
            Intent intent1 = new Intent(getContext(), AlertReminder.class);
            PendingIntent intent = PendingIntent.getBroadcast(getContext(), code, intent1, 0);
            alarmManager.cancel(intent);
        }
    }

    /**
     * Removes the row from the in-memory list and adapter first, then drops the same index from
     * both stored arrays.
     */
    private void deleteReminder(int position) {
        reminderTimeArrayList.remove(position);
        reminderTimeAdapter.notifyItemRemoved(position);

        sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);

        try {
            JSONArray timeArray = new JSONArray(sp.getString("Reminder", "Null"));
            JSONArray codeArray = new JSONArray(sp.getString("code", "Null"));

            timeArray.remove(position);
            // The code is read before removal; after removal this index would point at the next
            // reminder's code.
            cancelAlarm(codeArray.getInt(position));
            codeArray.remove(position);

            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Reminder", String.valueOf(timeArray));
            editor.putString("code", String.valueOf(codeArray));
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        screenView();

    }

    private void cancelAlarm(int code) {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getContext(), AlertReminder.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), code, intent, 0);
        alarmManager.cancel(pendingIntent);
        formula.toast(getContext(), "Alarm Canceled");
    }


    /**
     * Creates a new adapter over the given list on each call instead of updating the existing one.
     */
    public void setRecyclerView(ArrayList<User> reminderTimeArrayList) {
        recyclerViewReminder.setLayoutManager(new LinearLayoutManager(getContext()));
        reminderTimeAdapter = new ReminderRecyclerAdapter(reminderTimeArrayList, getContext());
        recyclerViewReminder.setAdapter(reminderTimeAdapter);
        reminderTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds User items from the two arrays, each tagged with its unsorted index and its request
     * code, sorts them by time and writes both arrays back in that order. When nothing is stored,
     * parsing the "Null" default throws JSONException, which is caught, and an empty list is
     * returned.
     */
    private ArrayList<User> createArrayList() {
        ArrayList<User> reminders = new ArrayList<>();
        try {
            JSONArray reminderTime, codeArray;
            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            reminderTime = new JSONArray(sp.getString("Reminder", "Null"));
            codeArray = new JSONArray(sp.getString("code", "Null"));

            for (int i = 0; i < reminderTime.length(); i++) {
                reminders.add(new User(reminderTime.getString(i), i, codeArray.getInt(i)));

            }
            sortDates(reminders);
            for (int i = 0; i < reminders.size(); i++) {
                // Overwrites index i in place, so both arrays keep their length and labels stay
                // paired with their codes.
                reminderTime.put(i, reminders.get(i).getmReminderTime());
                codeArray.put(i, reminders.get(i).getmCode());
            }

            sp = getActivity().getSharedPreferences("Remind_Time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Reminder", String.valueOf(reminderTime));
            editor.putString("code", String.valueOf(codeArray));
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reminders;
    }

    /**
     * Sorts in place, earliest first, by parsing each label with the pattern used when saving. A
     * label that does not parse throws IllegalArgumentException, which the JSONException handler
     * in createArrayList does not catch.
     */
    private void sortDates(List<User> reminders) {

        Collections.sort(reminders, new Comparator<User>() {
            DateFormat f = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a");
            @Override
            public int compare(User o1, User o2) {

                try {
                    return f.parse(o1.getmReminderTime()).compareTo(f.parse(o2.getmReminderTime()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    /**
     * Reloads from preferences, then shows either the empty message or the list with the reset
     * button, depending on whether any reminder is stored.
     */
    private void screenView() {

        reminderTimeArrayList = createArrayList();
        setRecyclerView(reminderTimeArrayList);

        if (reminderTimeArrayList.isEmpty()) {
            tvRemMsg.setVisibility(View.VISIBLE);
            ivResetRem.setVisibility(View.INVISIBLE);
            recyclerViewReminder.setVisibility(View.GONE);
        } else {
            tvRemMsg.setVisibility(View.GONE);
            ivResetRem.setVisibility(View.VISIBLE);
            recyclerViewReminder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so swipes are handled only while the fragment is in
        // the foreground.
        recyclerViewReminder.addOnItemTouchListener(onTouchListener);
        if (formula.isPurchased(getContext())){
            ivPrem.setVisibility(View.INVISIBLE);
            ivPrem.setClickable(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerViewReminder.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        touchListener = listener;
    }
}
